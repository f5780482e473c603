package unnamed;

public final class Util {

    public static boolean differs(int a, int b) {
        return a != b;
    }

    private Util() { }
}
