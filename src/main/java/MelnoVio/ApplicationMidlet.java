package MelnoVio;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.AdLoader;

/**
 * The start: makes the menu and the game canvas once, starts the banners' ad loader and shows
 * the menu.
 */
public final class ApplicationMidlet extends MIDlet {

    private AdsData menu;
    GameCanvas gameCanvas;

    protected final void startApp() {
        // startApp runs again on every resume; the null check keeps a single menu, a single game
        // canvas and a single ad fetch.
        if (menu == null) {
            // The game canvas comes first: the menu takes its banner bands' offset from it.
            gameCanvas = new GameCanvas(this);
            menu = new AdsData(this);
            // The banners are screen-wide and 50 pixels tall; the game canvas puts them in both bands.
            new AdLoader(this, GameConfig.adZone, GameConfig.screenWidth, 50, gameCanvas, GameConfig.adLinkTemplate, "true").fetch();
        }
        // Every start and every resume shows the menu.
        returnToMenu();
    }

    protected final void pauseApp() {
    }

    protected final void destroyApp(boolean unconditional) {
    }

    final void returnToMenu() {
        Display.getDisplay(this).setCurrent(menu);
    }
}
