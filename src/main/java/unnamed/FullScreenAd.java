package unnamed;

import MelnoVio.ApplicationMidlet;
import MelnoVio.GameCanvas;
import MelnoVio.GameConfig;
import MelnoVio.ImageScaler;

import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Full-screen interstitial ad display component.
 * Manages ad fetching, image display, and handles user clicks
 * for navigation to the ad's target URL.
 */
public final class FullScreenAd
        implements AdListener {

    private AdLoader adLoader;
    
    /** The currently displayed ad image (public for game integration) */
    public static Image adImage = null;
    
    /** Pending ad image waiting to be promoted to display */
    private static Image pendingAdImage = null;
    
    private static Image clickIcon;
    private static Image closeIcon;
    private static Image clickIconPressed;
    private static Image closeIconPressed;
    
    /** Pending ad target URL */
    private String pendingAdLink = "";
    
    /** Active ad target URL */
    private String adLink = "";
    
    /** Reference to the game midlet for platform-level operations */
    private ApplicationMidlet midlet;
    
    /** Selected button (1 = open link, 2 = close) */
    private int adState = 1;
    
    /** The width of the ad display area */
    private int screenWidth;
    
    /** The height of the ad display area */
    private int screenHeight;

    public FullScreenAd(ApplicationMidlet midlet) {

        this.midlet = midlet;

        // screenWidth and screenHeight are still 0 here, because setScreenSize runs later. The
        // loader therefore receives a size of 0x0.
        this.adLoader = new AdLoader(this.midlet, GameConfig.adZone, screenWidth,
                screenHeight, this, GameConfig.adLinkTemplate, "true");
        
        // Fetch ads periodically in the background
        Thread fetchThread = new Thread(new AdRefreshRunnable(this));
        fetchThread.start();
    }

    public final void requestAd() {
        // A fetch happens whenever either slot is empty. This keeps one ad on display and one
        // queued.
        if (adImage == null || pendingAdImage == null) {
            adLoader.fetch();
            System.out.println("IN GETAD");
        }
    }

    /**
     * Sets the screen dimensions for the ad display and loads action icons.
     *
     * @param width  the screen width
     * @param height the screen height
     */
    public final void setScreenSize(int width, int height) {
        this.screenHeight = height;
        this.screenWidth = width;
        
        try {
            int iconSize = 50;
            clickIcon = ImageScaler.scale(Image.createImage("/res/FullAdIcon/click.png"), iconSize, iconSize);
            closeIcon = ImageScaler.scale(Image.createImage("/res/FullAdIcon/close.png"), iconSize, iconSize);
            clickIconPressed = ImageScaler.scale(Image.createImage("/res/FullAdIcon/click1.png"), iconSize, iconSize);
            closeIconPressed = ImageScaler.scale(Image.createImage("/res/FullAdIcon/close1.png"), iconSize, iconSize);
        } catch (Exception e) {
            System.out.println("Full Screen Ad Image Load Error");
        }
    }

    public final void drawAd(Graphics g) {
        System.out.println("IN AD DRAW");
        
        try {
            // Draw the ad image centered
            int centerX = screenWidth / 2;
            int centerY = screenHeight / 2;
            g.drawImage(adImage, centerX, centerY, Graphics.HCENTER | Graphics.VCENTER);
            
            if (adState == 1) {
                // Draw click icon
                g.drawImage(clickIcon, screenWidth, (screenHeight + adImage.getHeight() - clickIcon.getHeight()) / 2,
                        Graphics.RIGHT | Graphics.TOP);
                
                // Draw close icon
                g.drawImage(closeIconPressed, 0, (screenHeight - adImage.getHeight() + clickIcon.getHeight()) / 2,
                        Graphics.LEFT | Graphics.BOTTOM);
            } else {
                // Draw click icon
                g.drawImage(clickIconPressed, screenWidth, (screenHeight + adImage.getHeight() - clickIcon.getHeight()) / 2,
                        Graphics.RIGHT | Graphics.TOP);
                
                // Draw close icon
                g.drawImage(closeIcon, 0, (screenHeight - adImage.getHeight() + clickIcon.getHeight()) / 2,
                        Graphics.LEFT | Graphics.BOTTOM);
            }
        } catch (Exception e) {
            System.out.println("Error in Full screen Add= " + e);
        }
    }

    /**
     * Handles keyboard interaction with the ad screen.
     *
     * @param keyCode the key code pressed
     */
    public final void handleKey(int keyCode) {
        // Soft keys are ignored on purpose, so the only ways to leave the ad are Fire on close or
        // a tap on close.
        if (keyCode == -7) { // Right soft key
            return;
        }
        
        if (keyCode == -6) { // Left soft key
            return;
        }
        
        if (keyCode == -5) { // Fire / select
            if (adState == 1) {
                openLink();
            } else {
                closeAd();
            }
            return;
        }
        
        // Up and down both toggle between the two buttons, since there are only two.
        if (keyCode == -2) { // Down arrow
            if (adState == 1) {
                adState = 2;
            } else {
                adState = 1;
            }
            return;
        }
        
        if (keyCode == -1) { // Up arrow
            if (adState == 1) {
                adState = 2;
            } else {
                adState = 1;
            }
        }
    }

    /**
     * Handles touch/pointer interaction with the ad screen.
     * Detects clicks on the click icon (opens link) and close icon (closes ad).
     *
     * @param x the x-coordinate of the touch
     * @param y the y-coordinate of the touch
     */
    public final void handlePointer(int x, int y) {
        // Check if click is on the "open link" icon (right side)
        if (x < screenWidth && x > screenWidth - clickIcon.getWidth()) {
            // This band must match the click-icon placement in drawAd. If adImage is null, a
            // NullPointerException is thrown.
            if (y > (screenHeight + adImage.getHeight() - clickIcon.getHeight()) / 2
                    && y < (screenHeight + adImage.getHeight() + clickIcon.getHeight()) / 2) {
                openLink();
            }
        }
        
        // Check if click is on the "close" icon (left side)
        if (x < closeIconPressed.getWidth() && x > 0) {
            if (y > (screenHeight - adImage.getHeight() - clickIcon.getHeight()) / 2
                    && y < (screenHeight - adImage.getHeight()) / 2 + clickIcon.getHeight()) {
                closeAd();
            }
        }
    }

    /**
     * Opens the ad's target link through the platform.
     */
    private void openLink() {
        try {
            GameCanvas.overlayState = 3;
            GameCanvas.state = GameCanvas.optionsState;
            // Clearing adImage after the request lets the next adsReceived promote the queued ad.
            midlet.platformRequest(adLink);
            adImage = null;
        } catch (ConnectionNotFoundException e) {
            System.out.println("Error " + e);
        }
    }

    /**
     * Closes the current ad.
     */
    private static void closeAd() {
        GameCanvas.overlayState = 3;
        GameCanvas.state = GameCanvas.optionsState;
        adImage = null;
    }

    /**
     * Called when new ads are received from the AdLoader.
     * Stores the pending ad and promotes it to display if the slot is empty.
     *
     * @param ads a vector containing [image, link] for the ad data
     */
    public final void adsReceived(Vector ads) {
        // Store the first ad as pending
        if (pendingAdImage == null) {
            pendingAdImage = (Image) ads.elementAt(0);
            pendingAdLink = (String) ads.elementAt(1);
        }
        
        // Promote pending ad to display if current slot is empty
        if (pendingAdImage != null && adImage == null) {
            adImage = pendingAdImage;
            adLink = pendingAdLink;
            pendingAdImage = null;
            pendingAdLink = "";
        }
        
        System.out.println("addImg :" + adImage);
        System.out.println("addImg1 :" + pendingAdImage);
    }

    public final void adsReceivedError(int errorCode) {
    }
}
