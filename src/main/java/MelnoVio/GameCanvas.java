/*
 * Runs the play, options and full-screen ad screens on one canvas. The constructor loads and
 * scales every image to the screen size, and startGame resets the level and starts a repeating
 * ScoreTask on a Timer. paint, keyPressed and the pointer handlers branch on the static state
 * field. Play-screen input changes selectedItem and overlayState, which drawHud reads to pick the
 * overlay image and the pressed control buttons. gameOver switches to the ad screen when an ad
 * image exists and stores the best score that startGame reads back. Ad images and links arrive
 * through the AdListener callbacks into AdsData statics that paint draws.
 */
package MelnoVio;

import java.util.Timer;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import unnamed.AdListener;
import unnamed.FullScreenAd;
import unnamed.GameLevel;
import unnamed.GroundTiles;
import unnamed.Shooter;

/**
 * Canvas for play, the options screen and the full-screen ad: it loads and scales every image up
 * front and routes keys and pointer events by the static state value.
 */
public final class GameCanvas extends Canvas implements AdListener {

    /**
     * Shared bold monospace font for the score line; its height also serves as the left margin of
     * the score text.
     */
    private static Font scoreFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
    private String maxScoreText;
    private int screenHeight = GameConfig.screenHeight;
    private int screenWidth = GameConfig.screenWidth;
    /**
     * State codes compared against state: play is 1, options 2 and full-screen ad 3, and state
     * starts in play.
     */
    private static int playState = 1;
    public static int optionsState = 2;
    public static int fullScreenAdState = 3;
    public static int state = playState;
    /**
     * lastItem is the play item; with both ad slots enabled, selectedItem ranges from firstItem 0
     * (top ad band) to lastSelectable 2 (bottom ad band).
     */
    private int lastItem = 1;
    int selectedItem;
    private int firstItem;
    private int lastSelectable;
    /**
     * Enables the two ad slots: index 0 gates the top-edge ad draw and sets firstItem, and index 1
     * gates the bottom-edge draw and sets lastSelectable.
     */
    private static boolean[] optionEnabled = {
        true, true
    };
    /**
     * False while the canvas size differs from the configured size; paint then shows only a
     * message, and the key and pointer handlers do nothing.
     */
    private boolean orientationOk;
    /**
     * Overlay code read by drawHud: 2 shows the ready image, 0 the pause image (not on the ad
     * screen) and 3 the game-over image. 1 draws no overlay and lets a key or pointer release stop
     * the shooter.
     */
    public static int overlayState;
    private Image backgroundImage;
    private Image adFallbackImage;
    private static Image readyImage;
    private static Image gameOverImage;
    public static Image controlImage;
    private static Image controlPressedImage;
    private static Image pauseImage;
    public static Image tankImage;
    public static Image bgImage;
    public static Image bulletImage;
    public static Image platformImage;
    public static Image enemyShipImage;
    public static Image enemyShipBlastImage;
    public static Image tankBlastImage;
    public static Image missileImage;
    public static Image lifeImage;
    private Sprite controlSprite;
    private Sprite controlPressedSprite;
    /**
     * On screens 320 pixels high or less, the 15-pixel offset moves both 50-pixel ad bands partly
     * off screen: the top band ends at y = 35 and the bottom one starts 15 pixels lower.
     */
    public static int topOffset;
    public static double score;
    public static double maxScore;
    private Timer gameTimer;
    ApplicationMidlet midlet;
    private OptionsScreen optionsScreen;
    private GameLevel gameLevel;
    public static int bulletSlot;
    private GroundTiles gameField;
    private int shortSide;
    private int longSide;
    /**
     * Period in milliseconds of the ScoreTask timer started in startGame.
     */
    public static int tickPeriod = 100;
    /**
     * startGame resets this so that only the first two entries are true.
     */
    public static boolean bomberEnabled[] = {
        true, false, false, false, false
    };
    private FullScreenAd fullScreenAd;

    /**
     * Any size other than the configured one disables play; returning to exactly that size enables
     * it again.
     */
    protected final void sizeChanged(int width, int height) {
        if (width == GameConfig.screenWidth && height == GameConfig.screenHeight) {
            orientationOk = true;
        } else {
            orientationOk = false;
        }
    }

    public GameCanvas(ApplicationMidlet midlet) {
        maxScoreText = "";
        selectedItem = 1;
        orientationOk = true;
        shortSide = 0;
        longSide = 0;
        setFullScreenMode(true);
        if (screenHeight <= 320) {
            topOffset = 15;
        } else {
            topOffset = 0;
        }
        // shortSide and longSide make the sprite sizes independent of orientation; on a 240x320
        // screen, shortSide is 240 and longSide is 320.
        if (screenWidth < screenHeight) {
            shortSide = screenWidth;
            longSide = screenHeight;
        } else {
            shortSide = screenHeight;
            longSide = screenWidth;
        }
        this.midlet = midlet;
        optionsScreen = new OptionsScreen(this, midlet);
        gameLevel = new GameLevel(this, midlet);
        gameField = new GroundTiles();
        fullScreenAd = new FullScreenAd(midlet);
        bulletSlot = 0;
        // Each image load has its own try, so a missing or unreadable resource leaves only that
        // image null and the rest still load.
        try {
            bgImage = ImageScaler.scale(Image.createImage("/res/item/background/bg.png"), screenWidth, screenHeight);
        } catch (Exception exception) {
        }
        try {
            // The overlay images are 5/6 of the screen width by a quarter of its height, for
            // example 200 x 80 on a 240x320 screen.
            readyImage = ImageScaler.scale(Image.createImage("/res/item/decorator/ready.png"), (int) (0.8333333333333334D * screenWidth), (int) (0.25D * screenHeight));
        } catch (Exception exception) {
        }
        try {
            gameOverImage = ImageScaler.scale(Image.createImage("/res/item/decorator/gameover.png"), (int) (0.8333333333333334D * screenWidth), (int) (0.25D * screenHeight));
        } catch (Exception exception) {
        }
        try {
            pauseImage = ImageScaler.scale(Image.createImage("/res/item/decorator/pause.png"), (int) (0.8333333333333334D * screenWidth), (int) (0.25D * screenHeight));
        } catch (Exception exception) {
        }
        try {
            adFallbackImage = ImageScaler.scale(Image.createImage("/res/add.png"), screenWidth, 50);
        } catch (Exception exception) {
        }
        try {
            backgroundImage = ImageScaler.scale(Image.createImage("/res/background.png"), screenWidth, screenHeight);
        } catch (Exception exception) {
        }
        try {
            platformImage = ImageScaler.scale(Image.createImage("/res/item/background/platform.png"), screenWidth, screenHeight / 5);
        } catch (Exception exception) {
            System.out.println("THERE IS AN EXCPETION WHILE LOADING THIS IMAGE");
        }
        try {
            missileImage = ImageScaler.scale(Image.createImage("/res/item/gameObjects/missile.png"), (int) (0.04166666666666666D * shortSide), (int) (0.046875D * shortSide));
        } catch (Exception exception) {
        }
        fullScreenAd.setScreenSize(shortSide, longSide);
        loadTankImages();
        loadControlImages();
        loadBulletImage();
        loadEnemyImages();
        loadLifeImage();
        gameLevel.loadSprites();
        gameField.loadTiles();
        // Each Sprite frame is one fifth of the strip's width; drawHud uses frames 0 to 2 from
        // both strips.
        controlSprite = new Sprite(controlImage, controlImage.getWidth() / 5, controlImage.getHeight());
        controlPressedSprite = new Sprite(controlPressedImage, controlPressedImage.getWidth() / 5, controlPressedImage.getHeight());
        orientationOk = true;
        // The selection bounds follow the enabled ad slots; with both enabled, selectedItem cycles
        // through 0, 1 and 2.
        if (optionEnabled[0]) {
            firstItem = 0;
        } else {
            firstItem = 1;
        }
        if (optionEnabled[1]) {
            lastSelectable = lastItem + 1;
        } else {
            lastSelectable = lastItem;
        }
    }

    /**
     * Resets to the play screen with the ready overlay and reloads the stored best score; the
     * timer is made only once, so calling this again does not add a second tick task.
     */
    final void startGame() {
        overlayState = 2;
        state = playState;
        bulletSlot = 0;
        for (int i = 0; i < 5; i++) {
            bomberEnabled[i] = false;
        }

        // The first two bombers are enabled at the start of each game.
        bomberEnabled[0] = true;
        bomberEnabled[1] = true;
        // An empty stored value means there is no best score yet; a value that fails to parse
        // leaves maxScore as it was.
        maxScoreText = Storage.load("MAXscore");
        if (maxScoreText.length() == 0) {

            maxScore = 0.0D;
        } else {

            try {
                maxScore = Integer.parseInt(maxScoreText);
            } catch (Exception exception) {
            }
        }
        // Each game starts with a score of 10.
        score = 10D;
        gameLevel.reset();
        gameField.layoutTiles();
        if (gameTimer == null) {
            gameTimer = new Timer();
            gameTimer.schedule(new ScoreTask(this), 1L, tickPeriod);
        }
    }

    /**
     * When the canvas is hidden, overlayState 0 makes the next play-screen paint show the pause
     * image.
     */
    protected final void hideNotify() {
        super.hideNotify();
        overlayState = 0;
    }

    private void loadBulletImage() {
        try {
            // The bullet strip is ten squares wide, each with side shortSide / 22.5 truncated;
            // when shortSide is 240 the side is 10, so the strip is 100 x 10.
            int i = (int) (shortSide * 0.13333333333333333D / 3.0D);
            bulletImage = ImageScaler.scale(Image.createImage("/res/item/gameObjects/bullet_aniamtion.png"), i * 10, i);
        } catch (Exception exception) {
        }
    }

    private void loadTankImages() {
        try {
            // The sheet is four times i wide and three times j high; on a 240x320 screen, i = 70
            // and j = 40, giving 280 x 120. Both the tank and the blast image get this size.
            int i = (int) (shortSide * 0.2916666666666667D);
            int j = (int) (longSide * 0.125D);
            int k = i << 2;
            int l = j * 3;
            if (k % 4 != 0) {
                k -= k % 4;
            }
            if (l % 3 != 0) {
                l -= l % 3;
            }
            tankImage = ImageScaler.scale(Image.createImage("/res/item/gameObjects/tank.png"), k, l);
            tankBlastImage = ImageScaler.scale(Image.createImage("/res/item/gameObjects/tank_blast.png"), k, l);
        } catch (Exception exception) {
            System.out.println("Error In Image Load= " + exception);
        }
    }

    private void loadEnemyImages() {
        try {
            // The sheet is five times i wide and j high, with i taken from shortSide and j from
            // longSide, and the blast image is scaled to the same size as the ship.
            int i = (int) (shortSide * 0.26666666666666666D);
            int j = (int) (longSide * 0.19375D);
            int k = i * 5;
            int l = j;
            if (k % 5 != 0) {
                k -= k % 5;
            }
            enemyShipImage = ImageScaler.scale(Image.createImage("/res/item/gameObjects/enemy_ship.png"), k, l);
            enemyShipBlastImage = ImageScaler.scale(Image.createImage("/res/item/gameObjects/enemy_ship_blast.png"), k, l);
        } catch (Exception exception) {
        }
    }

    private void loadControlImages() {
        try {
            // Both control strips are five squares of side shortSide / 8 in a row, for example 150
            // x 30 when shortSide is 240. Equal sizes keep the pressed and normal frames aligned.
            int i = (int) (shortSide * 0.125D);
            int k = i * 5;
            int l = i;
            controlImage = ImageScaler.scale(Image.createImage("/res/item/controls/control.png"), k, l);
            controlPressedImage = ImageScaler.scale(Image.createImage("/res/item/controls/control_pressed.png"), k, l);
        } catch (Exception exception) {
        }
    }

    private void loadLifeImage() {
        try {
            // Eight squares of side shortSide / 15 in a row: 128 x 16 when shortSide is 240.
            int i = (int) (shortSide * 0.06666666666666667D);
            int j = (int) (shortSide * 0.06666666666666667D);
            int k = i << 3;
            int l = j;
            if (k % 8 != 0) {
                k -= k % 8;
            }
            lifeImage = ImageScaler.scale(Image.createImage("/res/item/gameObjects/life.png"), k, l);
        } catch (Exception exception) {
        }
    }

    public final void paint(Graphics g) {
        // While the size is wrong, only the message is drawn, and overlayState 0 makes play show
        // the pause image once the size is restored.
        if (!orientationOk) {
            overlayState = 0;
            int width = getWidth();
            int height = getHeight();
            g.setColor(25, 25, 25);
            g.fillRect(0, 0, width, height);
            g.setColor(255, 255, 255);
            g.drawString("screen orientation change", width / 2, 55, Graphics.TOP | Graphics.HCENTER);
            g.drawString("is not supported", width / 2, 75, Graphics.TOP | Graphics.HCENTER);
            g.drawString("Please switch back to", width / 2, 95, Graphics.TOP | Graphics.HCENTER);
            g.drawString("previous screen orientation", width / 2, 115, Graphics.TOP | Graphics.HCENTER);
            return;
        }
        // The background fill and image are drawn first, so each screen draws over them.
        g.setColor(25, 25, 25);
        g.fillRect(0, 0, screenWidth, screenHeight);
        g.drawImage(backgroundImage, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
        g.setClip(0, 0, screenWidth, screenHeight);
        g.setColor(255, 255, 255);
        if (state == playState) {
            drawHud(g);
        } else if (state == optionsState) {
            optionsScreen.drawScreen(g);
        } else if (state == fullScreenAdState) {
            drawHud(g);
            fullScreenAd.drawAd(g);
        }
        // Ad banners and the highlight of the selected one
        try {
            // The try lets paint finish while the ad images are still null before any ads arrive.
            // The yellow bar is 2 pixels high under the top band, and at the bottom it is as tall
            // as the ad image.
            if (selectedItem == 0) {
                g.setColor(246, 234, 46);
                g.fillRect(0, 50 - topOffset, AdsData.topAdImage.getWidth(), 2);
            }
            if (selectedItem == lastItem + 1) {
                g.setColor(246, 234, 46);
                g.fillRect(0, (screenHeight - 50 - 2) + topOffset, AdsData.bottomAdImage.getWidth(), AdsData.bottomAdImage.getHeight());
            }
            if (optionEnabled[0]) {
                g.drawImage(AdsData.bottomAdImage, 0, 50 - topOffset, Graphics.BOTTOM | Graphics.LEFT);
            }
            if (optionEnabled[1]) {
                g.drawImage(AdsData.topAdImage, 0, (screenHeight - 50) + topOffset, Graphics.TOP | Graphics.LEFT);
            }
        } catch (Exception exception) {
        }
        // The back icon sits in the bottom-right corner; both pointer handlers test the same
        // rectangle to leave for the menu.
        g.drawImage(ImageScaler.backIcon, screenWidth - ImageScaler.backIcon.getWidth(), screenHeight - ImageScaler.backIcon.getHeight(), Graphics.TOP | Graphics.LEFT);
        g.setColor(25, 25, 25);
    }

    private void drawHud(Graphics g) {
        gameField.paint(g);
        gameLevel.paint(g);
        int fontHeight = scoreFont.getHeight();
        g.setFont(scoreFont);
        g.setColor(25, 25, 25);
        // The score is cast to int for display and drawn just below the top ad band.
        g.drawString("SCORE :" + (int) score, fontHeight, 50 - topOffset, Graphics.TOP | Graphics.LEFT);
        if (overlayState == 2) {
            g.drawImage(readyImage, screenWidth / 2, screenHeight / 2 - gameOverImage.getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
        } else if (overlayState == 0) {
            if (state != fullScreenAdState) {
                g.drawImage(pauseImage, screenWidth / 2, screenHeight / 2 - pauseImage.getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
            }
        } else if (overlayState == 3) {
            try {
                g.drawImage(gameOverImage, screenWidth / 2, screenHeight / 2 - gameOverImage.getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
            } catch (Exception exception) {
                System.out.println("Hello error");
            }
        }
        // Three on-screen control buttons, drawn pressed while the shooter is in the matching state
        int j = screenHeight - 50 + topOffset - controlImage.getHeight();
        // Frame 1 is drawn at the left edge, frame 0 centred and frame 2 at the right edge. Each
        // is drawn from the pressed strip while Shooter.state is 5, 3 or 4 respectively.
        if (Shooter.state == 5) {
            controlPressedSprite.setFrame(1);
            controlPressedSprite.setPosition(0, j);
            controlPressedSprite.paint(g);
        } else {
            controlSprite.setFrame(1);
            controlSprite.setPosition(0, j);
            controlSprite.paint(g);
        }
        // A frame is a fifth of the strip's width, so this offset centres one frame horizontally.
        int k = screenWidth / 2 - (controlImage.getWidth() / 5) / 2;
        if (Shooter.state == 3) {
            controlPressedSprite.setFrame(0);
            controlPressedSprite.setPosition(k, j);
            controlPressedSprite.paint(g);
        } else {
            controlSprite.setFrame(0);
            controlSprite.setPosition(k, j);
            controlSprite.paint(g);
        }
        int l = screenWidth - controlImage.getWidth() / 5;
        if (Shooter.state == 4) {
            controlPressedSprite.setFrame(2);
            controlPressedSprite.setPosition(l, j);
            controlPressedSprite.paint(g);
        } else {
            controlSprite.setFrame(2);
            controlSprite.setPosition(l, j);
            controlSprite.paint(g);
        }
        g.setColor(255, 255, 255);
    }

    /**
     * With a full-screen ad image present, the game-over overlay is skipped and the screen
     * switches to the full-screen ad state, where the ad handles input.
     */
    public final void gameOver() {
        // Vibrates for 1000 milliseconds, one second.
        Display.getDisplay(midlet).vibrate(1000);
        if (FullScreenAd.adImage != null) {
            overlayState = 0;
            state = fullScreenAdState;
            System.out.println("NOT DRAW");
        } else {
            overlayState = 3;
            System.out.println("NOT DRAW");
        }
        // The best score is saved as a whole number, the form Integer.parseInt in startGame reads.
        if (score > maxScore) {
            maxScore = score;
            Storage.save("MAXscore", "" + (int) maxScore);
        }
    }

    final void showOptions() {
        state = optionsState;
    }

    /**
     * serviceRepaints blocks until the queued paint has run, so callers continue only after the
     * screen is updated.
     */
    public final void refresh() {
        repaint();
        serviceRepaints();
    }

    protected final void keyPressed(int keyCode) {
        if (orientationOk) {
            if (state == playState) {
                switch (keyCode) {
                    // Stepping forward, landing on lastItem sets overlayState 1 and any other
                    // value sets 0. The overlay is set before the wrap, so with both ads enabled 2
                    // goes to 3, sets overlay 0, then wraps to 0.
                    case -2:
                        selectedItem++;
                        if (selectedItem != lastItem) {
                            overlayState = 0;
                        }
                        if (selectedItem == lastItem) {
                            overlayState = 1;
                        }
                        if (selectedItem > lastSelectable) {
                            selectedItem = firstItem;
                        }
                        break;

                    // Mirror of the forward step: 0 goes to -1, sets overlay 0, then wraps to
                    // lastSelectable.
                    case -1:
                        selectedItem--;
                        if (selectedItem != lastItem) {
                            overlayState = 0;
                        }
                        if (selectedItem == lastItem) {
                            overlayState = 1;
                        }
                        if (selectedItem < firstItem) {
                            selectedItem = lastSelectable;
                        }
                        break;

                    case -7:
                        exitToMenu();
                        break;

                    case -3:
                        turnTurretDown();
                        break;

                    case -4:
                        turnTurretUp();
                        break;

                    // Shoots first, then acts on the selection; on an ad item this also opens the
                    // ad link.
                    case -5:
                        shootBullet();
                        activateSelected();
                        break;
                }
            } else if (state == optionsState) {
                optionsScreen.handleKey(keyCode);
            } else {
                fullScreenAd.handleKey(keyCode);
            }
            // Every key is followed by an immediate repaint, whichever screen is active.
            refresh();
        }
    }

    protected final void keyReleased(int i) {
        // A released key stops the shooter only in overlay 1.
        if (orientationOk && overlayState == 1) {
            Shooter.stopMoving();
        }
    }

    private void turnTurretDown() {
        // The shooter moves only while the play item 1 is selected, not an ad band.
        if (selectedItem == 1) {
            Shooter.moveDown();
        }
    }

    private void turnTurretUp() {
        if (selectedItem == 1) {
            Shooter.moveUp();
        }
    }

    private void shootBullet() {
        gameLevel.player.launchBall();
    }

    /**
     * Both ad items clear the overlay and open the ad link; the play item sets overlayState 1.
     */
    private void activateSelected() {
        if (selectedItem == 0) {
            overlayState = 0;
            openAdUrl();
        } else if (selectedItem == lastItem + 1) {
            overlayState = 0;
            openAdUrl();
        } else {
            overlayState = 1;
        }
    }

    private void exitToMenu() {
        overlayState = 0;
        midlet.returnToMenu();
    }

    protected final void pointerPressed(int x, int y) {
        if (orientationOk) {
            // Taps are ignored while the game-over overlay shows. Zones are tested in order: back
            // icon, bottom band, top band, then the left, middle and right thirds between the
            // bands for down, shoot and up. On a 240-wide screen, x = 80 or y = 50 matches no
            // zone.
            if (state == playState && overlayState != 3) {
                if (x > screenWidth - ImageScaler.backIcon.getWidth() && y > screenHeight - ImageScaler.backIcon.getHeight()) {
                    overlayState = 0;
                    exitToMenu();
                } else if (y >= (screenHeight - 50) + topOffset) {
                    System.out.println("Bottum ADS");
                    selectedItem = lastItem + 1;
                    activateSelected();
                } else if (y < 50 - topOffset) {
                    System.out.println("top ADS");
                    selectedItem = 0;
                    activateSelected();
                } else if (x > 0 && x < screenWidth / 3 && y > 50 && y < (screenHeight - 50) + topOffset) {
                    turnTurretDown();
                    selectedItem = 1;
                    overlayState = 1;
                } else if (x > screenWidth / 3 && x < screenWidth - screenWidth / 3 && y > 50 && y < (screenHeight - 50) + topOffset) {
                    overlayState = 1;
                    selectedItem = 1;
                    shootBullet();
                } else if (x > screenWidth - screenWidth / 3 && y > 50 && y < (screenHeight - 50) + topOffset) {
                    turnTurretUp();
                    selectedItem = 1;
                    overlayState = 1;
                }
                refresh();
            } else if (state == optionsState) {
                optionsScreen.handlePointer(x, y);
            } else if (state == fullScreenAdState) {
                fullScreenAd.handlePointer(x, y);
            }
        }
    }

    protected final void pointerReleased(int x, int y) {
        if (!orientationOk) {
            return;
        }
        // A release on the back icon returns to the menu from play or options. Otherwise a release
        // in overlay 1 stops the shooter, and on the ad screen the release is also passed to the
        // ad.
        if (state == playState || state == optionsState) {
            if (x > screenWidth - ImageScaler.backIcon.getWidth() && y > screenHeight - ImageScaler.backIcon.getHeight()) {
                overlayState = 0;
                midlet.returnToMenu();
                return;
            }
            if (overlayState == 1) {
                Shooter.stopMoving();
            }
        } else {
            fullScreenAd.handlePointer(x, y);
        }
    }

    protected final void pointerDragged(int i, int j) {
    }

    /**
     * Index 0 carries the ad image and index 1 its link, and both bands take the same ad. A null
     * image falls back to the bundled banner with the default link.
     */
    public final void adsReceived(Vector vector) {
        AdsData.topAdImage = (Image) vector.elementAt(0);
        AdsData.topAdLink = (String) vector.elementAt(1);
        AdsData.bottomAdImage = (Image) vector.elementAt(0);
        AdsData.bottomAdLink = (String) vector.elementAt(1);
        if (AdsData.topAdImage == null) {
            AdsData.topAdImage = adFallbackImage;
            AdsData.topAdLink = "http://www.studio.example";
        }
        if (AdsData.bottomAdImage == null) {
            AdsData.bottomAdImage = adFallbackImage;
            AdsData.bottomAdLink = "http://www.studio.example";
        }
        refresh();
    }

    /**
     * After a failed ad request, both bands use the bundled banner, so paint has images to draw.
     */
    public final void adsReceivedError(int i) {
        try {
            AdsData.topAdImage = adFallbackImage;
            AdsData.topAdLink = "http://www.studio.example";
            AdsData.bottomAdImage = adFallbackImage;
            AdsData.bottomAdLink = "http://www.studio.example";
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Errors from platformRequest are swallowed, so a failed launch leaves the game running.
     */
    private void openAdUrl() {
        try {
            midlet.platformRequest(AdsData.topAdLink);
        } catch (Exception exception) {
        }
    }
}
