// Stand-in for the ad SDK's ad listener.
package adcallback;

public interface AdListener {
    void onAdClosed();

    void onAdFailed(String msg);

    void onAdSkip();

    /** Milliseconds left. */
    void onCountdown(long countdown);

    void onAdClick();
}
