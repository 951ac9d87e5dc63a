package unnamed;

/**
 * Background runnable that requests a new ad every 10 seconds.
 */
final class AdRefreshRunnable implements Runnable {

    /** Reference to the ad screen to refresh */
    private final FullScreenAd adScreen;

    /**
     * @param adScreen the ad display to refresh
     */
    AdRefreshRunnable(FullScreenAd adScreen) {
        this.adScreen = adScreen;
    }

    public final void run() {
        while (true) {
            try {
                this.adScreen.requestAd();
                // Exceptions are caught inside the loop, so the 10 s refresh keeps running
                // indefinitely.
                Thread.sleep(10000L);
            } catch (Exception e) {
                // Ignore fetch or sleep exceptions
            }
        }
    }
}
