/*
 * Stand-in for the ad network's client, which can't be had here: it asks no server. fetch() runs
 * an AdFetchThread, and runFetch hands the listener a blank image of the size asked with a link
 * made from the link template and the zone, or adsReceivedError when the zone is empty.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import MelnoVio.GameConfig;

public final class AdLoader {

    private String zone;
    private int width;
    private int height;
    private AdListener listener;
    private String linkTemplate;

    public AdLoader(MIDlet midlet, String zone, int width, int height, AdListener listener,
            String linkTemplate, String testMode) {
        this.zone = zone;
        this.width = width;
        this.height = height;
        this.listener = listener;
        this.linkTemplate = linkTemplate;
    }

    public final void fetch() {
        new AdFetchThread(this).start();
    }

    static void runFetch(AdLoader loader) {
        if (loader.zone.length() == 0) {
            loader.listener.adsReceivedError(1);
            return;
        }
        Vector ads = new Vector();
        // A size of 0x0 leaves the size to the network: the screen's width by 200.
        if (loader.width == 0 && loader.height == 0) {
            ads.addElement(Image.createImage(GameConfig.screenWidth, 200));
        } else {
            ads.addElement(Image.createImage(loader.width, loader.height));
        }
        ads.addElement(loader.linkTemplate + loader.zone);
        loader.listener.adsReceived(ads);
    }
}
