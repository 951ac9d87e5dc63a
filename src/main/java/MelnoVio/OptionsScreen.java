package MelnoVio;

import javax.microedition.lcdui.Graphics;

/**
 * GameCanvas's state-2 screen, reached after the full-screen ad: play again, or back to the menu.
 */
final class OptionsScreen {

    private static String[] items = {
        "Play again", "Menu"
    };
    private GameCanvas canvas;
    private ApplicationMidlet midlet;
    private int selectedItem;

    OptionsScreen(GameCanvas gamecanvas, ApplicationMidlet applicationmidlet) {
        canvas = gamecanvas;
        midlet = applicationmidlet;
    }

    final void drawScreen(Graphics g) {
        AdsData.drawItems(g, items, selectedItem);
    }

    /**
     * Up and down switch between the two items, fire takes the selected one, -7 goes to the menu.
     */
    final void handleKey(int i) {
        // Keys other than these four are ignored.
        switch (i) {
            case -1:
            case -2:
                // With two items, 1 - selectedItem flips between 0 and 1, so up and down do the
                // same thing.
                selectedItem = 1 - selectedItem;
                break;

            case -5:
                activate(selectedItem);
                break;

            case -7:
                // Goes to the menu whichever item is selected.
                midlet.returnToMenu();
                break;
        }
    }

    final void handlePointer(int i, int j) {
        // The count of 2 must match the count drawItems is given, or taps would land on other
        // rows.
        int item = AdsData.itemAt(j, items.length);
        if (item != -1) {
            selectedItem = item;
            activate(item);
        }
    }

    private void activate(int item) {
        if (item == 0) {
            canvas.startGame();
        } else {
            midlet.returnToMenu();
        }
    }
}
