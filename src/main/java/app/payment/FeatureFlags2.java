/*
 * Flag check whose isActive only rewrites the static counter and always returns false.
 */
package app.payment;

public class FeatureFlags2 extends EnvironmentCheck {
    private static int state = 1;
    private static int counter;

    public static boolean isActive() {
        counter = (state + 103) % 128;
        counter = (state + 97) % 128;
        return false;
    }
}
