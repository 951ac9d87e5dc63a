/*
 * Drives the menu, the disclaimer, the banners, the orientation notice and exit through the one
 * booted emulator. NAME_ASCENDING runs the jobs in number order, and each starts from the screen
 * the previous one left. Exit must come last because it ends the MIDlet. Screens are checked by
 * painting into offscreen images and reading single pixels.
 */
package MelnoVio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;
import org.microemu.device.DeviceFactory;
import org.microemu.device.impl.Rectangle;
import org.microemu.device.j2se.J2SEDeviceDisplay;

/**
 * The menu, the disclaimer, the banners, the orientation notice and exit, through the booted game.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MenuJobsTest {

    @BeforeClass
    public static void boot() {
        // Boots only on first use, so every test class shares the same emulator and MIDlet.
        Host.boot();
    }

    private static int pixel(Image image, int x, int y) {
        int[] rgb = new int[1];
        image.getRGB(rgb, 0, 1, x, y, 1, 1);
        // Masking off the alpha byte lets colours be compared as plain 0xRRGGBB.
        return rgb[0] & 0xFFFFFF;
    }

    @Test
    public void job01StartShowsTheMenuWithBanners() {
        // The banners arrive on the loader's thread, so the test waits for both before painting.
        Host.waitFor(() -> AdsData.topAdImage != null && AdsData.bottomAdImage != null);
        // The link is the configured template followed by the zone.
        assertEquals("http://ads.example/click?zone=tank", AdsData.topAdLink);
        AdsData menu = (AdsData) Host.current();
        Image screen = Image.createImage(240, 320);
        menu.paint(screen.getGraphics());
        // The fetched banners are new mutable images, which start white. y 20 lies in the top band
        // and y 300 in the bottom band.
        assertEquals("blank banner in the top band", 0xFFFFFF, pixel(screen, 5, 20));
        assertEquals("blank banner in the bottom band", 0xFFFFFF, pixel(screen, 5, 300));
        // x 5 stays clear of the centred item text.
        assertEquals("menu background", 0x191919, pixel(screen, 5, 160));
    }

    @Test
    public void job02DisclaimerOpensAsksForTheLinkAndGoesBack() {
        AdsData menu = (AdsData) Host.current();
        Host.tapMenuItem(1, 3);
        Host.waitFor(() -> menu.state == AdsData.disclaimerState);
        // Searching for the empty string always matches, so this only empties the captured output
        // before the checks below.
        Host.printedSince("");
        Host.press(-5);
        // Fire on the disclaimer must open the link of the banner in the top band, which paint
        // fills with bottomAdImage.
        Host.waitFor(() -> Host.printedSince(AdsData.bottomAdLink));
        // (10, 20) is inside the top band.
        Host.tap(10, 20);
        Host.waitFor(() -> Host.printedSince(AdsData.bottomAdLink));
        Host.press(-7);
        Host.waitFor(() -> menu.state == AdsData.menuState);
        Host.tapMenuItem(1, 3);
        Host.waitFor(() -> menu.state == AdsData.disclaimerState);
        // (235, 315) is the bottom-right corner, where the back icon sits.
        Host.tap(235, 315);
        Host.waitFor(() -> menu.state == AdsData.menuState);
    }

    @Test
    public void job09FailedOrEmptyAdsPutTheFallbackBannerInBothBands() {
        GameCanvas canvas = Host.midlet.gameCanvas;
        Vector ads = new Vector();
        ads.addElement(null);
        ads.addElement("http://other.example");
        // A null image must be replaced by the fallback banner, ignoring the link that came with
        // it.
        canvas.adsReceived(ads);
        assertEquals("http://www.studio.example", AdsData.topAdLink);
        assertSame(AdsData.topAdImage, AdsData.bottomAdImage);
        assertEquals(0xF0F0C8, pixel(AdsData.topAdImage, 0, 0));
        // Cleared so that the next check proves the error path sets the banner again.
        AdsData.topAdImage = null;
        canvas.adsReceivedError(1);
        assertEquals(0xF0F0C8, pixel(AdsData.topAdImage, 0, 0));
        assertEquals("http://www.studio.example", AdsData.bottomAdLink);
    }

    @Test
    public void job10AnotherSizeShowsTheNoticeAndBlocksInput() {
        Host.startRound();
        J2SEDeviceDisplay device = (J2SEDeviceDisplay) DeviceFactory.getDevice().getDeviceDisplay();
        // Turns the display to 320x240. The 200 ms pauses give the emulator time to deliver the
        // size change and the key, since no state can be waited on.
        device.setDisplayRectangle(new Rectangle(0, 0, 320, 240));
        device.setDisplayPaintable(new Rectangle(0, 0, 320, 240));
        Host.display().sizeChanged();
        Host.pause(200);
        Host.press(-7);
        Host.pause(200);
        // While the notice shows, the back key must not leave the game canvas.
        assertTrue(Host.current() instanceof GameCanvas);
        Image screen = Image.createImage(320, 240);
        Host.midlet.gameCanvas.paint(screen.getGraphics());
        assertEquals("notice background", 0x191919, pixel(screen, 300, 200));
        device.setDisplayRectangle(new Rectangle(0, 0, 240, 320));
        device.setDisplayPaintable(new Rectangle(0, 0, 240, 320));
        Host.display().sizeChanged();
        Host.pause(200);
        // After the size is restored, the same key returns to the menu.
        Host.press(-7);
        Host.waitFor(() -> Host.current() instanceof AdsData);
    }

    @Test
    public void job11ExitEndsTheMidlet() {
        Host.tapMenuItem(2, 3);
        // The MIDlet's context disappears once notifyDestroyed has ended it.
        Host.waitFor(() -> MIDletBridge.getMIDletContext(Host.midlet) == null);
    }
}
