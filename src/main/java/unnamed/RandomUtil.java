package unnamed;

import java.util.Random;

public final class RandomUtil {

    private static final Random random = new Random();

    // One of the values, each as likely
    public static int choose(int[] values) {
        // An empty array throws IllegalArgumentException.
        return values[random.nextInt(values.length)];
    }

    // From min to max, both included
    public static int range(int min, int max) {
        // Example: range(1, 6) gives 1 to 6; a max below min throws.
        return min + random.nextInt(max - min + 1);
    }

    private RandomUtil() { }
}
