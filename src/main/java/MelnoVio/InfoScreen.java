/*
 * Draws a word-wrapped disclaimer below the top ad band, markers for the ad bands that have
 * images, and a back icon. Keys and taps either open the bottom ad link through the owner's midlet
 * or restore the owner's previous state. Position and state come from the owner's topOffset, state
 * and previousState fields.
 */
package MelnoVio;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class InfoScreen {

    private AdsData owner;
    int screenHeight;
    private int screenWidth;
    private int lineIndex;
    private int lineY;
    private String disclaimerText;
    private String lines[];
    private Font textFont;

    public InfoScreen(AdsData owner) {
        screenHeight = GameConfig.screenHeight;
        screenWidth = GameConfig.screenWidth;
        disclaimerText = "The results are for entertainment purposes only, and as such, they come with no guarantee of accuracy or usability of the information and advice contained within.";
        textFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        this.owner = owner;
    }

    final void drawScreen(Graphics g) {
        g.setColor(0, 0, 0);
        // The text is wrapped again on every paint, to the screen width less the 2-pixel margin it
        // is drawn at.
        lines = wrapText(disclaimerText, textFont, screenWidth - 2);
        // The text starts 5 pixels below the top ad band, and each line moves down by the font
        // height.
        lineY = 55 - owner.topOffset;
        g.setFont(textFont);
        for (lineIndex = 0; lineIndex < lines.length; lineIndex++) {
            g.drawString(lines[lineIndex], 2, lineY, 0);
            lineY += textFont.getHeight();
        }

        try {
            // Yellow markers appear only for bands whose ad image has arrived.
            if (AdsData.topAdImage != null) {
                g.setColor(246, 234, 46);
                g.fillRect(0, 50 - owner.topOffset, screenWidth, 2);
            }
            if (AdsData.bottomAdImage != null) {
                g.setColor(246, 234, 46);
                g.fillRect(0, (screenHeight - 50 - 2) + owner.topOffset, screenWidth, 2);
            }
        } catch (Exception exception) {
        }

        g.drawImage(ImageScaler.backIcon, screenWidth - ImageScaler.backIcon.getWidth(), screenHeight - ImageScaler.backIcon.getHeight(), Graphics.TOP | Graphics.LEFT);
    }

    /**
     * -7 restores the owner's previous state, -5 opens the bottom ad link, and any other code is
     * ignored.
     */
    protected final void handleKey(int keyCode) {
        switch (keyCode) {
            case -7:
                owner.state = owner.previousState;
                break;

            case -5:
                try {
                    owner.midlet.platformRequest(AdsData.bottomAdLink);
                } catch (Exception exception) {
                    System.out.println("Add");
                }
                break;
        }
    }

    protected final void handlePointer(int x, int y) {
        // A tap in the bottom 50-pixel band outside the back-icon corner, or in the top 50 pixels,
        // opens the ad; a tap in the back-icon corner goes back.
        if (x > 0 && x < screenWidth && y > screenHeight - 50 && y < screenHeight - ImageScaler.backIcon.getHeight() || x > 0 && x < screenWidth - ImageScaler.backIcon.getWidth() && y > screenHeight - 50 && y < screenHeight) {
            handleKey(-5);
        } else if (x > 0 && x < screenWidth && y > 0 && y < 50) {
            handleKey(-5);
        } else if (x > screenWidth - ImageScaler.backIcon.getWidth() && y > screenHeight - ImageScaler.backIcon.getHeight()) {
            owner.state = owner.previousState;
        }
    }

    // Splits the text into lines no wider than the given width; a word followed by a "!" word ends its line
    public static String[] wrapText(String s, Font font, int i) {
        String s1 = "";
        String s2 = "!";
        Vector vector = new Vector();
        StringBuffer stringbuffer = new StringBuffer();
        int j = 0;
        int k;
        // k marks the end of the current word: the next space, or the end of the text when no
        // space remains.
        if ((k = s.indexOf(' ')) == -1) {
            k = s.length();
        }
        int l = 0;
        // l is the pixel width of the line being built, counting one space width between words.
        int i1 = font.stringWidth(" ");
        while (k != -1) {
            String s3 = s.substring(j, k);
            // s1 is the first character of the next word, read while one follows the space;
            // after the last word it keeps its previous value.
            if (k < s.length() - 1) {
                s1 = s.substring(k + 1, k + 2);
            }
            int j1 = font.stringWidth(s3);
            l += j1;
            if (stringbuffer.length() > 0) {
                l += i1;
            }
            // A line closes when the new word would exceed the width, or when the next word starts
            // with "!". The first word on a line never triggers the width check, so an overlong
            // word gets a line of its own.
            if (stringbuffer.length() > 0 && l > i || s2.equalsIgnoreCase(s1)) {
                if (s2.equalsIgnoreCase(s1)) {
                    stringbuffer.append(s3);
                }
                vector.addElement(stringbuffer.toString());
                stringbuffer.setLength(0);
                if (!s2.equalsIgnoreCase(s1)) {
                    stringbuffer.append(s3);
                }
                // The width starts again from the word that opens the new line; after a "!" break
                // that line is empty, so it starts from zero.
                l = s2.equalsIgnoreCase(s1) ? 0 : j1;
            } else {
                if (stringbuffer.length() > 0) {
                	stringbuffer.append(' ');
                }
                stringbuffer.append(s3);
            }
            if (k == s.length()) {
                break;
            }
            // After a "!" break the scan skips both the space and the "!", so "a !b" yields the
            // lines "a" and "b".
            if (s2.equalsIgnoreCase(s1)) {
            	j = k + 2;
            } else {
            	j = k + 1;
            }
            if ((k = s.indexOf(' ', j)) == -1) {
                k = s.length();
            }
        }
        // The last partial line is added after the loop; an empty text produces an empty array.
        if (stringbuffer.length() > 0) {
            vector.addElement(stringbuffer.toString());
        }
        String as[] = new String[vector.size()];
        vector.copyInto(as);
        return as;
    }
}
