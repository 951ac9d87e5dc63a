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
            } catch (Exception e) {
                // Ignore fetch exceptions; the wait below still follows a failed request
            }
            try {
                Thread.sleep(10000L);
            } catch (InterruptedException e) {
                // Ignore sleep exceptions
            }
        }
    }
}
