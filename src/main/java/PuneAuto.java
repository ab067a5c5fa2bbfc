import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class PuneAuto extends MIDlet implements Runnable {

    private Display display;
    private LoadingScreen loadingScreen;

    public void startApp() {
        if (display != null) {
            return; // resumed after a pause: loading or splash goes on where it was
        }
        display = Display.getDisplay(this);
        loadingScreen = new LoadingScreen(display);
        display.setCurrent(loadingScreen);
        // startApp returns at once; the loading ticks run on their own thread.
        new Thread(this).start();
    }

    public final void run() {
        // Animate the loading screen for six ticks, then hand over to the splash
        for (int step = 1; step <= 6; step++) {
            loadingScreen.loadingStep = step;
            loadingScreen.repaint();
            try {
                Thread.sleep(900);
            } catch (Exception e) {
            }
        }
        // Runs once, after the last tick.
        new SplashScreen(display).start(this);
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
    }

}
