/*
 * Shows a closing splash, a centred image on white with a short Closing label, and then shuts the
 * MIDlet down. start stores the PuneAuto MIDlet and runs this canvas on a new thread. run makes
 * the canvas current and steps closingStep while paint picks the label from it. start must come
 * first, since run uses the stored MIDlet at the end.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SplashScreen extends Canvas implements Runnable{
    
    private Display display;

    private Image splashImage;
    /**
     * Before run sets it to 1, this is 7, so any early paint shows message.
     */
    private int closingStep = 7;
    private boolean showImage = true; 
    private String message = "Happy journey!!!";
    private PuneAuto midlet;
    
    
    public SplashScreen(Display display) {
        this.display = display;
        try {
            splashImage = Image.createImage("/res/mbg.png");
        } catch (Exception e) {
        }
        this.setFullScreenMode(true);
    }
    
    public final void start(PuneAuto midlet){
        this.midlet = midlet;
        new Thread(this).start();
    }

    public final void paint(Graphics graphics) {
        graphics.setColor(255, 255, 255); // White background for splash screen
        graphics.fillRect(0, 0, getWidth(), getHeight());
        
        int imageX = (getWidth() - splashImage.getWidth()) / 2;
        int imageY = (getHeight() - splashImage.getHeight()) / 2;
        
        if (this.showImage){
            graphics.drawImage(splashImage, imageX, imageY, Graphics.TOP | Graphics.LEFT);
        }
        int textY =  imageY + splashImage.getHeight();
        
        graphics.setColor(226, 100, 255);
        
        imageX = imageX + 20;
        // Only steps 1 and 2 get a Closing label; every later step falls back to message.
        if (closingStep == 1) {
            graphics.drawString("Closing .", imageX, textY, Graphics.TOP | Graphics.LEFT);
        } else if (closingStep == 2) {
            graphics.drawString("Closing ..", imageX, textY, Graphics.TOP | Graphics.LEFT);
        }else {
            graphics.drawString(message, imageX, textY, Graphics.TOP | Graphics.LEFT);
        }
    }

    public final void run() {
        this.display.setCurrent(this);
        closingStep = 1;
        
        // Repaint once per tick for seven ticks, then shut the MIDlet down
        while (closingStep <= 7) {
            
            try {
                // Seven passes of 900 ms keep the splash up for about 6.3 seconds before shutdown.
                Thread.sleep(900);
                repaint();
            } catch (Exception e) {
            }
            closingStep++;
        }

        // destroyApp is called with unconditional set to false, then notifyDestroyed tells the
        // platform the MIDlet has ended.
        midlet.destroyApp(false);
        midlet.notifyDestroyed();
    }

}
