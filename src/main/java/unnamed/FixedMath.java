package unnamed;

// Fixed point numbers with 16 fraction bits; angles are in degrees

public final class FixedMath {

    private static final int ONE = 1 << 16;
    private static final int TURN = 360 << 16;

    public static int toFixed(int n) {
        return n << 16;
    }

    // Nearest whole number
    public static int round(int f) {
        // Halves round up. Example: 1.5 is 98304, giving 2; -1.5 gives -1.
        return (f + (ONE >> 1)) >> 16;
    }

    public static int multiply(int a, int b) {
        // The long product keeps the full value before the shift.
        return (int)(((long)a * b) >> 16);
    }

    public static int divide(int a, int b) {
        // A b of 0 throws ArithmeticException.
        return (int)(((long)a << 16) / b);
    }

    public static int sin(int angle) {
        // Takes fixed degrees and gives a fixed result; 90 << 16 gives 65536.
        return (int)(Math.sin(Math.toRadians((double)angle / ONE)) * ONE);
    }

    public static int cos(int angle) {
        return (int)(Math.cos(Math.toRadians((double)angle / ONE)) * ONE);
    }

    // The same angle within one turn, 0 up to 360 degrees
    public static int wrap(int angle) {
        angle %= TURN;
        // % keeps the sign of angle, so a negative remainder gets a turn added: -90 becomes 270.
        return angle < 0 ? angle + TURN : angle;
    }

    private FixedMath() { }
}
