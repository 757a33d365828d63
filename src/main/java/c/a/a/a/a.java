package c.a.a.a;

public final class a {
    /**
     * Scales value by numerator / denominator and adds offset, in int arithmetic: b(720, 5, 720, 0)
     * gives 5, b(1080, 124, 720, 0) gives 186.
     */
    public static int b(int value, int numerator, int denominator, int offset) {
        return value * numerator / denominator + offset;
    }
}
