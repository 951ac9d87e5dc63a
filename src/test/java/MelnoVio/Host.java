package MelnoVio;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.microedition.lcdui.Displayable;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import unnamed.GameLevel;

/**
 * Boots the game in MicroEmulator's headless host, in this JVM, and drives it as a player would.
 */
public final class Host {

    public static ApplicationMidlet midlet;
    private static ByteArrayOutputStream printed = new ByteArrayOutputStream();

    public interface Condition {
        boolean holds();
    }

    public static ApplicationMidlet boot() {
        // Booted once per JVM: every test class drives the same running game, so state carries
        // over from one class to the next.
        if (midlet == null) {
            // Everything printed goes into the buffer, so printedSince can see the URLs the host
            // prints; autoflush sends each println there at once.
            System.setOut(new PrintStream(printed, true));
            // The 240x320 device matches GameConfig. The system class loader makes the statics the
            // tests read, such as AdsData.topAdImage, the same ones the game sets.
            Headless.main(new String[] {"--resizableDevice", "240", "320", "--appclassloader", "system", "MelnoVio.ApplicationMidlet"});
            waitFor(() -> MIDletBridge.getCurrentMIDlet() instanceof ApplicationMidlet && current() instanceof AdsData);
            midlet = (ApplicationMidlet) MIDletBridge.getCurrentMIDlet();
        }
        return midlet;
    }

    public static void waitFor(Condition condition) {
        // Polls every 20 ms for up to 15 s.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.holds()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in 15 s");
            }
            pause(20);
        }
    }

    public static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    public static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    public static Displayable current() {
        return display() == null ? null : display().getCurrent();
    }

    public static void press(int key) {
        // A full key press. Tests that hold a key, as for the turret, call keyPressed alone.
        display().keyPressed(key);
        display().keyReleased(key);
    }

    public static void tap(int x, int y) {
        display().pointerPressed(x, y);
        display().pointerReleased(x, y);
    }

    /** Taps item i of the menu on show. */
    public static void tapMenuItem(int item, int count) {
        int y = 0;
        // item must be below count, or no row matches and the scan never ends.
        while (AdsData.itemAt(y, count) != item) {
            y++;
        }
        // Two pixels below the top of the item's row, so inside it.
        tap(GameConfig.screenWidth / 2, y + 2);
    }

    /** From the menu: Play, then fire on the ready overlay; gives the round's level. */
    public static GameLevel startRound() {
        // Starts from the menu whatever is on show.
        midlet.returnToMenu();
        waitFor(() -> current() instanceof AdsData);
        tapMenuItem(0, 3);
        waitFor(() -> current() instanceof GameCanvas && GameCanvas.overlayState == 2);
        press(-5);
        // Fire leaves the ready overlay for overlay 1, in which the round runs.
        waitFor(() -> GameCanvas.overlayState == 1);
        return (GameLevel) field(midlet.gameCanvas, "gameLevel");
    }

    public static GameCanvas canvas() {
        return midlet.gameCanvas;
    }

    /** A private field's value, for what the game keeps out of reach. */
    public static Object field(Object owner, String name) {
        try {
            // Finds only fields declared on the object's own class, not inherited ones.
            java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Whether the host printed the text since the last time one was found: it prints each URL it is asked to open. */
    public static boolean printedSince(String text) {
        // PrintStream locks on itself while printing, so nothing printed can land between the
        // search and the reset.
        synchronized (System.out) {
            boolean found = printed.toString().indexOf(text) != -1;
            if (found) {
                // Clears all that was printed, not only up to the match; printedSince("")
                // therefore always succeeds and drops earlier output.
                printed.reset();
            }
            return found;
        }
    }
}
