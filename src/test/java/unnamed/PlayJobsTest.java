/*
 * Plays rounds as a player would, through the booted emulator: turning and firing, losing lives,
 * game over, pausing, the full-screen ad and the options screen. Jobs run in name order on shared
 * static game state, so each one first reaches a known screen through Host.startRound. Hits and
 * losses are forced by placing bombers and missiles directly, then waiting for the game's own tick
 * to react. Links the game asks to open are detected through the host's captured output.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import MelnoVio.AdsData;
import MelnoVio.GameCanvas;
import MelnoVio.Host;
import MelnoVio.Storage;

/**
 * A round as a player plays it, through the booted game: turret, bullets, lives, game over,
 * selection and pause, the full-screen ad, the options screen and back to the menu.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PlayJobsTest {

    @BeforeClass
    public static void boot() {
        Host.boot();
    }

    /** Drops a missile straight onto the tank. */
    private static void hitTank(Missile missile) {
        // Launched at the tank sprite's own position, 5 pixels lower, so the next tick's hit test
        // finds it on the tank.
        missile.launch(Shooter.spriteX, Shooter.spriteY + 5);
        missile.active = true;
    }

    /** Takes the three lives and then the round, with missiles the bombers don't use. */
    private static void loseRound(GameLevel level) {
        for (int i = 0; i < 3; i++) {
            // Lives go from index 2 down, so the flag to watch is 2 - i.
            final int life = 2 - i;
            hitTank(level.missiles[5 + i]);
            Host.waitFor(() -> !Shooter.lifeFlags[life]);
            for (int j = 0; j < life; j++) {
                assertTrue("lives are lost from the last", Shooter.lifeFlags[j]);
            }
        }
        // A fourth hit after the last life has gone ends the round.
        hitTank(level.missiles[8]);
    }

    /** Loses a round once a full-screen ad is loaded, which brings the ad up. */
    private static void loseRoundToTheAd() {
        GameLevel level = Host.startRound();
        // Only a loaded full-screen ad makes game over show it, so the round is lost after the ad
        // has arrived.
        Host.waitFor(() -> FullScreenAd.adImage != null);
        loseRound(level);
        Host.waitFor(() -> GameCanvas.state == GameCanvas.fullScreenAdState);
        Host.printedSince("");
    }

    @Test
    public void job03TurretTurnsAndFourBulletsBringABomberDown() {
        GameLevel level = Host.startRound();
        // Pressed and released separately, not through press, so the key stays held across ticks
        // while the turret turns. Pose 8 is straight up.
        Host.display().keyPressed(-4);
        Host.waitFor(() -> Shooter.pose == 8);
        Host.display().keyReleased(-4);
        Host.display().keyPressed(-3);
        Host.waitFor(() -> Shooter.pose < 8);
        Host.display().keyReleased(-3);
        Host.waitFor(() -> Shooter.state == 0);
        int pose = Shooter.pose;
        Host.pause(300);
        assertEquals("the turret stops on release", pose, Shooter.pose);
        Host.display().keyPressed(-4);
        Host.waitFor(() -> Shooter.pose == 8);
        Host.display().keyReleased(-4);

        Bomber bomber = ((Bomber[]) Host.field(level, "bombers"))[0];
        // Health 3, so the fourth hit brings the bomber down, as RulesTest also shows.
        bomber.spawn(3, 0);
        bomber.posX = 30;
        bomber.posY = 140;
        double score = GameCanvas.score;
        for (int shot = 0; shot < 4; shot++) {
            // Read before each shot: the slot the next fire will use.
            final Ball bullet = level.bullets[GameCanvas.bulletSlot];
            Host.press(-5);
            Host.waitFor(() -> bullet.launched);
            Host.waitFor(() -> !bullet.active);
            // A bullet that leaves the screen is retired without exploded set, so this shows a
            // real hit.
            assertTrue("the bullet hit", bullet.exploded);
        }
        Host.waitFor(() -> bomber.destroyed == 1);
        // A delta of 0 because score is a double.
        assertEquals(score + 10, GameCanvas.score, 0);
    }

    @Test
    public void job04LivesGoThenGameOverStoresTheBestScore() {
        GameLevel level = Host.startRound();
        assertTrue(Shooter.lifeFlags[0] && Shooter.lifeFlags[1] && Shooter.lifeFlags[2]);
        // Zeroed so that this round's score becomes the stored best.
        GameCanvas.maxScore = 0;
        // With no ad loaded, game over stays in state 1 with overlay 3 instead of opening the
        // full-screen ad.
        FullScreenAd.adImage = null;
        loseRound(level);
        Host.waitFor(() -> GameCanvas.overlayState == 3);
        assertEquals(1, GameCanvas.state);
        // The best score is stored as text under this name.
        assertEquals("10", Storage.load("MAXscore"));
        GameCanvas.maxScore = 0;
        Host.startRound();
        assertEquals("the stored best is read back", 10, GameCanvas.maxScore, 0);
        assertTrue("three lives again", Shooter.lifeFlags[0] && Shooter.lifeFlags[1] && Shooter.lifeFlags[2]);
    }

    @Test
    public void job05LeavingThePlayAreaPausesAndFireAsksForTheBannerLink() {
        GameLevel level = Host.startRound();
        Bomber bomber = ((Bomber[]) Host.field(level, "bombers"))[0];
        // The down key leaves the play area and pauses the round (overlay 0).
        Host.press(-2);
        Host.waitFor(() -> GameCanvas.overlayState == 0);
        int x = bomber.posX;
        Host.pause(300);
        // While paused, a bomber's position must not change across several ticks.
        assertEquals("bombers stand still", x, bomber.posX);
        Host.printedSince("");
        Host.press(-5);
        // Fire on the pause overlay asks for the top banner's link.
        Host.waitFor(() -> Host.printedSince(AdsData.topAdLink));
        // The up key resumes and, pressed again, pauses; the down key then resumes as well.
        Host.press(-1);
        Host.waitFor(() -> GameCanvas.overlayState == 1);
        Host.press(-1);
        Host.waitFor(() -> GameCanvas.overlayState == 0);
        Host.press(-2);
        Host.waitFor(() -> GameCanvas.overlayState == 1);
    }

    @Test
    public void job06FullScreenAdAtGameOverClosesToTheOptions() {
        loseRoundToTheAd();
        // Moving around on the ad before fire closes it to the options screen without opening any
        // link.
        Host.press(-2);
        Host.press(-1);
        Host.press(-2);
        Host.press(-5);
        Host.waitFor(() -> GameCanvas.state == GameCanvas.optionsState);
        assertFalse("close asks for no link", Host.printedSince("zone"));
        // Closing the ad clears it, so the next game over waits for a new one.
        assertEquals(null, FullScreenAd.adImage);
    }

    @Test
    public void job07TapOnTheAdOpensItsLinkThenOptionsPlayAgainOrMenu() {
        loseRoundToTheAd();
        // (220, 245) lies on the ad; tapping it opens the ad's link and then goes to the options
        // screen.
        Host.tap(220, 245);
        Host.waitFor(() -> GameCanvas.state == GameCanvas.optionsState);
        Host.waitFor(() -> Host.printedSince("zone=tank"));
        // Play again starts a new round on its ready overlay (overlay 2).
        Host.tapMenuItem(0, 2);
        Host.waitFor(() -> GameCanvas.state == 1 && GameCanvas.overlayState == 2);
        // Forced back to the options screen to try the key path: down selects Menu and fire takes
        // it.
        GameCanvas.state = GameCanvas.optionsState;
        Host.press(-2);
        Host.press(-5);
        Host.waitFor(() -> Host.current() instanceof AdsData);
    }

    @Test
    public void job08BackKeyShowsTheMenuAndPausesTheGame() {
        Host.startRound();
        Host.press(-7);
        Host.waitFor(() -> Host.current() instanceof AdsData);
        // The round is left paused, so it cannot run on behind the menu.
        assertEquals(0, GameCanvas.overlayState);
    }
}
