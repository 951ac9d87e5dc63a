package unnamed;

/**
 * Background thread that runs AdLoader.runFetch() for a loader.
 */
final class AdFetchThread extends Thread {

    private final AdLoader loader;

    AdFetchThread(AdLoader loader) {
        this.loader = loader;
    }

    public final void run() {
        try {
            // Any exception ends the thread without notice, leaving the fetch unfinished.
            AdLoader.runFetch(this.loader);
        } catch (Exception e) {
            // Fetch failures are ignored
        }
    }
}
