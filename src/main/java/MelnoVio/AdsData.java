/*
 * Shows the main menu, or the disclaimer page drawn by its InfoScreen, on a full-screen canvas
 * with the two ad banners painted in their bands. The static banner images and links are set from
 * outside and read on every paint, so a banner that arrives later shows on the next timer repaint.
 * Keys and taps go to the InfoScreen while state is disclaimerState; otherwise they move or
 * activate the selection. drawItems and itemAt share one layout, so OptionsScreen and the test
 * host can find items that drawItems placed.
 */
package MelnoVio;

import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The main menu (Play, Disclaimer, Exit), or the disclaimer page it owns, between the two ad
 * banners; it also holds the banners that GameCanvas receives.
 */
public final class AdsData extends Canvas {

    public static Image topAdImage;
    public static Image bottomAdImage;
    public static String topAdLink;
    public static String bottomAdLink;
    static int menuState = 0;
    static int disclaimerState = 1;
    private static String[] items = {
        "Play", "Disclaimer", "Exit"
    };
    /**
     * itemHeight is derived from this font's height, so changing the font also moves every tap
     * target.
     */
    private static Font itemFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
    /**
     * Copied once, so GameCanvas.topOffset must already hold its value when the menu is built.
     * Raising it moves both banners towards the screen's edges.
     */
    int topOffset;
    int state = menuState;
    int previousState = menuState;
    ApplicationMidlet midlet;
    private InfoScreen infoScreen;
    /**
     * Stays in 0..2: keyPressed wraps it with a modulo, and pointerPressed writes only indexes
     * that itemAt accepted.
     */
    private int selectedItem;

    public AdsData(ApplicationMidlet applicationmidlet) {
        setFullScreenMode(true);
        midlet = applicationmidlet;
        // The banner bands sit where the game canvas puts them.
        topOffset = GameCanvas.topOffset;
        infoScreen = new InfoScreen(this);
        // The banners arrive on the ad loader's thread; repainting every second shows them.
        new Timer().schedule(new TimerTask() {
            public void run() {
                repaint();
            }
        }, 1000L, 1000L);
    }

    protected final void paint(Graphics g) {
        int screenWidth = GameConfig.screenWidth;
        int screenHeight = GameConfig.screenHeight;
        // The menu background is 25,25,25, read back as 0x191919.
        if (state == disclaimerState) {
            g.setColor(255, 255, 255);
        } else {
            g.setColor(25, 25, 25);
        }
        g.fillRect(0, 0, screenWidth, screenHeight);
        if (bottomAdImage != null) {
            // Anchored by its bottom edge, so this banner sits in the top band: with topOffset 0,
            // a 50-pixel banner covers y 0 to 49.
            g.drawImage(bottomAdImage, 0, 50 - topOffset, Graphics.BOTTOM | Graphics.LEFT);
        }
        if (topAdImage != null) {
            // Anchored by its top edge, so this banner sits in the bottom band: on the 320-pixel
            // screen with topOffset 0 it covers y 270 to 319.
            g.drawImage(topAdImage, 0, (screenHeight - 50) + topOffset, Graphics.TOP | Graphics.LEFT);
        }
        if (state == disclaimerState) {
            infoScreen.drawScreen(g);
        } else {
            drawItems(g, items, selectedItem);
        }
    }

    /**
     * Draws the items one under another in the middle of the screen, the selected one highlighted.
     */
    static void drawItems(Graphics g, String[] names, int selected) {
        g.setFont(itemFont);
        for (int i = 0; i < names.length; i++) {
            if (i == selected) {
                g.setColor(246, 234, 46);
            } else {
                g.setColor(255, 255, 255);
            }
            // Rows are itemHeight apart, starting at itemTop. Example: three items with a 15-pixel
            // font are 25 apart, starting at (320 - 75) / 2 = 122.
            g.drawString(names[i], GameConfig.screenWidth / 2, itemTop(names.length) + i * itemHeight(), Graphics.TOP | Graphics.HCENTER);
        }
    }

    /**
     * The item drawn at height y by drawItems, or -1.
     */
    static int itemAt(int y, int count) {
        // Integer division rounds towards zero, so a y just above the first row would give 0; the
        // y < itemTop test rejects it. Example, with itemTop 122 and height 25: y 150 gives 1, y
        // 200 gives 3 (too many, so -1), and y 110 gives -1.
        int item = (y - itemTop(count)) / itemHeight();
        if (y < itemTop(count) || item >= count) {
            return -1;
        }
        return item;
    }

    private static int itemHeight() {
        // The extra 10 pixels are the gap between rows. A tap counts anywhere in a row's font
        // height plus that gap.
        return itemFont.getHeight() + 10;
    }

    private static int itemTop(int count) {
        // Splits the screen height left over by count rows evenly above and below them.
        return (GameConfig.screenHeight - count * itemHeight()) / 2;
    }

    protected final void keyPressed(int i) {
        if (state == disclaimerState) {
            infoScreen.handleKey(i);
        } else if (i == -1) {
            // Adding items.length before subtracting keeps the dividend non-negative, so from 0
            // the selection wraps to 2 rather than becoming -1.
            selectedItem = (selectedItem + items.length - 1) % items.length;
        } else if (i == -2) {
            selectedItem = (selectedItem + 1) % items.length;
        } else if (i == -5) {
            activate(selectedItem);
        }
        repaint();
    }

    protected final void pointerPressed(int i, int j) {
        // Computed on both pages but used only on the menu; on the disclaimer the InfoScreen gets
        // the raw coordinates.
        int item = itemAt(j, items.length);
        if (state == disclaimerState) {
            infoScreen.handlePointer(i, j);
        } else if (item != -1) {
            selectedItem = item;
            activate(item);
        }
        repaint();
    }

    private void activate(int item) {
        // The round is set up before the game canvas becomes current.
        if (item == 0) {
            midlet.gameCanvas.startGame();
            Display.getDisplay(midlet).setCurrent(midlet.gameCanvas);
        } else if (item == 1) {
            previousState = state;
            state = disclaimerState;
        } else {
            // Index 2 (Exit), or anything else past 1, ends the MIDlet; the platform then removes
            // its context.
            midlet.notifyDestroyed();
        }
    }
}
