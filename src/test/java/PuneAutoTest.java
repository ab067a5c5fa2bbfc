/*
 * Drives PuneAuto inside a headless MicroEmulator that is started once for the whole class. The
 * lifecycle test polls the current MIDlet and screen every 20 ms and turns each new state into one
 * letter or digit. It pauses and resumes the app once along the way. The other tests paint a
 * LoadingScreen onto an offscreen image and compare pixels, or capture console output from its
 * constructor.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.launcher.Launcher;

// The app's run comes first: it watches PuneAuto from its start in the headless emulator
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PuneAutoTest {

    @BeforeClass
    public static void startEmulator() {
        Headless.main(new String[] {"--usesystemclassloader", "PuneAuto"});
    }

    @Test
    public void appShowsLoadingStepsThenSplashThenEnds() throws Exception {
        StringBuffer seen = new StringBuffer();
        String last = "";
        boolean resumed = false;
        long deadline = System.currentTimeMillis() + 30000;
        // The loop stops once the emulator is back at its launcher ("L") or after 30 s. Loading
        // alone takes about 6 × 900 ms = 5.4 s before the splash.
        while (!last.equals("L") && System.currentTimeMillis() < deadline) {
            MIDlet midlet = MIDletBridge.getCurrentMIDlet();
            Displayable current = Display.getDisplay(midlet).getCurrent();
            String now = midlet instanceof Launcher ? "L"
                    : current instanceof SplashScreen ? "S"
                    : current instanceof LoadingScreen ? "" + ((LoadingScreen) current).loadingStep : "";
            // A state is appended only when it changes, so repeated polls of step 2 add a single
            // "2". Step 7 and polls that match no known screen are never recorded.
            if (!now.equals(last) && !now.equals("7") && !now.equals("")) {
                seen.append(now);
                last = now;
            }
            // The flag limits this to one pause/resume. Because startApp returns early once
            // display is set, no second thread starts. A restart would instead show up as a
            // repeated step, such as "1231…".
            if (now.equals("3") && !resumed) {
                // The platform pauses and resumes the app: it goes on where it was
                MIDletAccess access = MIDletBridge.getMIDletAccess(midlet);
                access.pauseApp();
                access.startApp();
                resumed = true;
            }
            Thread.sleep(20);
        }
        assertEquals("123456SL", seen.toString());
    }

    private static int[] paintLoading(int step) {
        LoadingScreen screen = new LoadingScreen(Display.getDisplay(MIDletBridge.getCurrentMIDlet()));
        screen.loadingStep = step;
        int w = screen.getWidth(), h = screen.getHeight();
        Image image = Image.createImage(w, h);
        screen.paint(image.getGraphics());
        int[] rgb = new int[w * h];
        image.getRGB(rgb, 0, w, 0, 0, w, h);
        return rgb;
    }

    /**
     * Counts pixels whose RGB, with the alpha byte masked off, is exactly 0x7EE6FF.
     */
    private static int textPixels(int[] rgb) {
        int count = 0;
        for (int i = 0; i < rgb.length; i++) {
            if ((rgb[i] & 0xFFFFFF) == 0x7EE6FF) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void loadingPaintDrawsDotsByStepAndLoadingTextOutside() {
        int[] one = paintLoading(1), two = paintLoading(2), three = paintLoading(3);
        // Step 4 must match step 1, while steps 1–3 must all differ, so the picture repeats every
        // three steps.
        assertTrue(Arrays.equals(one, paintLoading(4)));
        assertFalse(Arrays.equals(one, two));
        assertFalse(Arrays.equals(two, three));
        assertFalse(Arrays.equals(one, three));
        assertTrue(textPixels(one) > 0);
        assertEquals(0, textPixels(paintLoading(7)));
    }

    @Test
    public void loadingScreenWithoutDisplayIsStillBuilt() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Console output is captured with autoflush and restored in finally, so output from later
        // tests still reaches the console even if the constructor throws.
        System.setOut(new PrintStream(printed, true));
        try {
            new LoadingScreen(null);
        } finally {
            System.setOut(out);
        }
        assertTrue(printed.toString().contains("Null display"));
        assertFalse(printed.toString().contains("RaxError"));
    }
}
