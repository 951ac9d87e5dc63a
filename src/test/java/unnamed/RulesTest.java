/*
 * Checks the rules rounds rest on, outside real play: bullet aim, hits and the score they give,
 * score milestones, and line wrapping on the disclaimer. A level is built here and driven by
 * direct paint and advance calls on an offscreen screen, since painting runs the hit tests. Before
 * each test, @Before resets the shared static play state and places bomber 0 afresh, so the tests
 * do not depend on their order.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import MelnoVio.GameCanvas;
import MelnoVio.Host;
import MelnoVio.InfoScreen;

/**
 * The rules the rounds rest on: aim, hits, score and milestones, and the disclaimer's wrapping.
 */
public class RulesTest {

    private static GameLevel level;
    private static Bomber bomber;
    private static Graphics screen;

    @BeforeClass
    public static void boot() {
        Host.boot();
        screen = Image.createImage(240, 320).getGraphics();
        // Built here on the booted canvas and moved only by these tests' own calls.
        level = new GameLevel(Host.canvas(), Host.midlet);
        level.loadSprites();
        level.player.reset();
        bomber = ((Bomber[]) Host.field(level, "bombers"))[0];
    }

    @Before
    public void playing() {
        GameCanvas.state = 1;
        GameCanvas.overlayState = 1;
        for (int i = 0; i < 5; i++) {
            // Only bomber 0 is enabled, so any hit or milestone comes from it alone.
            GameCanvas.bomberEnabled[i] = i == 0;
        }
        placeBomber();
    }

    /** A new plane, standing where the bullets meet it. */
    private static void placeBomber() {
        bomber.spawn(3, 0);
        bomber.posX = 100;
        bomber.posY = 50;
        // Made visible because a downed plane is hidden, and the next test reuses it.
        bomber.planeSprite.setVisible(true);
        level.paint(screen);
    }

    /** Puts the bullet inside the plane, paints, and lets the bullet's next tick retire it. */
    private static void shoot(Ball bullet) {
        bullet.reset();
        // (120, 70) lies inside the plane placed at (100, 50).
        bullet.posX = 120;
        bullet.posY = 70;
        level.paint(screen);
        bullet.launched = true;
        // The paint just before marks the bullet exploded, and this one advance then retires it.
        bullet.advance();
        assertFalse(bullet.active);
    }

    @Test
    public void bulletFliesAlongThePoseAndRetiresOffScreen() {
        Ball bullet = level.bullets[0];
        // Each row is pose, dx, dy. For pose 4 the angle is pi/4: 12 * cos gives 8.49, which
        // rounds to 8, so the bullet moves (8, -8). Pose 8 moves (0, -12).
        int[][] poses = {{0, 12, 0}, {4, 8, -8}, {8, 0, -12}};
        for (int[] pose : poses) {
            Shooter.pose = pose[0];
            bullet.reset();
            bullet.launched = true;
            int x = bullet.posX;
            int y = bullet.posY;
            bullet.advance();
            assertEquals(x + pose[1], bullet.posX);
            assertEquals(y + pose[2], bullet.posY);
        }
        // From pose 8, thirty steps of 12 pixels cover 360, more than the 320-pixel screen, so the
        // bullet must leave and retire.
        for (int tick = 0; tick < 30 && bullet.launched; tick++) {
            bullet.advance();
        }
        assertFalse(bullet.active || bullet.launched);
    }

    @Test
    public void fourHitsFromAnySlotBringABomberDownForTen() {
        GameCanvas.score = 10;
        for (int hit = 1; hit <= 4; hit++) {
            // Slots 19 down to 16, so the hits count whichever bullet makes them.
            shoot(level.bullets[20 - hit]);
            // Health drops 2, 1, 0 and then -1. The fourth hit downs the bomber, hides it and adds
            // 10.
            assertEquals(3 - hit, bomber.health);
        }
        assertEquals(1, bomber.destroyed);
        assertFalse(bomber.planeSprite.isVisible());
        assertEquals(20, GameCanvas.score, 0);
    }

    @Test
    public void milestonesEnableMoreBombersAndShowALoadedAd() {
        FullScreenAd.adImage = null;
        for (int milestone = 1; milestone <= 4; milestone++) {
            // Each downed bomber adds 10, taking the score from milestone * 100 - 10 up to the
            // milestone, with health 0 so one hit is enough.
            GameCanvas.score = milestone * 100 - 10;
            bomber.health = 0;
            shoot(level.bullets[0]);
            assertTrue(GameCanvas.bomberEnabled[milestone]);
            // With no ad loaded, a milestone only enables the next bomber, and play goes on.
            assertEquals(1, GameCanvas.state);
            placeBomber();
        }
        GameCanvas.score = 490;
        bomber.health = 0;
        // At 500, with an ad loaded, the milestone opens the full-screen ad and leaves the overlay
        // paused.
        FullScreenAd.adImage = Image.createImage(240, 200);
        shoot(level.bullets[0]);
        assertEquals(GameCanvas.fullScreenAdState, GameCanvas.state);
        assertEquals(0, GameCanvas.overlayState);
    }

    @Test
    public void disclaimerWrapsAtTheWidthAndBreaksBeforeAnExclamationWord() {
        // 32, 0 and 8 are MIDP's monospace face, plain style and small size.
        Font font = Font.getFont(32, 0, 8);
        assertArrayEquals(new String[] {"one two three", "four five six"},
                InfoScreen.wrapText("one two three four five six", font, font.stringWidth("one two three")));
        // A word starting with ! begins a new line, and the ! is dropped.
        assertArrayEquals(new String[] {"first", "second"}, InfoScreen.wrapText("first !second", font, 240));
        // A word wider than the limit is kept whole on a line of its own.
        assertArrayEquals(new String[] {"overlong"}, InfoScreen.wrapText("overlong", font, 5));
    }
}
