/*
 * Numeric helpers for matching carrier frequencies: a comparison within a tolerance and a
 * conversion from hertz to megahertz.
 */
package app.gnss;

public class FrequencyUtil {
    static double requireNonNegative(String argName, double value) {
        // The test is written negated so that NaN is rejected too.
        if (!(value >= 0)) {
            throw new IllegalArgumentException(argName + " (" + value + ") must be >= 0");
        }
        return value;
    }

    public static boolean nearlyEquals(double a, double b, double epsilon) {
        requireNonNegative("tolerance", epsilon);

        final double absDelta = Math.copySign(a - b, +1.0);

        // The a == b test covers equal infinities, whose difference is NaN.
        return absDelta <= epsilon || a == b || (Double.isNaN(a) && Double.isNaN(b));
    }

    public static double hzToMhz(double carrierFrequency) {
        return carrierFrequency / 1000000;
    }
}
