package unnamed;

import java.util.Vector;

/**
 * Receives what an AdLoader fetched: element 0 the image, element 1 the link; or an error code.
 */
public interface AdListener {

    void adsReceived(Vector ads);

    /**
     * Called in place of adsReceived when no ad can be given.
     */
    void adsReceivedError(int errorCode);
}
