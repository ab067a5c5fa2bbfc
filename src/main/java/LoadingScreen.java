/*
 * Draws a full-screen loading canvas: a centred background image on white, with a status line just
 * under it. The constructor loads the image once and turns on full-screen mode. On each repaint,
 * paint reads loadingStep, showBackground and loadingText to decide what to draw, so changes to
 * those fields show up on the next repaint.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class LoadingScreen extends Canvas {
    
    Display display;
    private Image backgroundImage;
    /**
     * Selects the status text: 1 to 6 give a dotted Loading label, and any other value, including
     * this starting 7, draws loadingText.
     */
    int loadingStep = 7;
    private boolean showBackground = true;
    private String loadingText = "";
    
    public LoadingScreen(Display display) {
            this.display = display;
            if(display == null){
                System.out.println("Null display");
            }
            try {
                    backgroundImage = Image.createImage("/res/mbg.png");
            } catch (Exception e) {
                    System.out.println("RaxError "+e.toString());
                    e.printStackTrace();
            }
            this.setFullScreenMode(true);
    }
    
    public final void paint(Graphics graphics) {
            graphics.setColor(255, 255, 255); // White background for loading screen
            graphics.fillRect(0, 0, getWidth(), getHeight());
            
            // Centres the image; for example, a 240-pixel-wide screen and a 200-pixel-wide image
            // give imageX = 20.
            int imageX = (getWidth() - backgroundImage.getWidth()) / 2;
            int imageY = (getHeight() - backgroundImage.getHeight()) / 2;
            
            if (this.showBackground){
                    graphics.drawImage(backgroundImage, imageX, imageY, Graphics.TOP | Graphics.LEFT);
            }
            // The status line starts at the image's bottom edge whether or not the image is drawn.
            int textY =  imageY + backgroundImage.getHeight();
            
            graphics.setColor(126, 230, 255);
            
            // Indents the text 20 pixels from the image's left edge, which is 40 in the example
            // above.
            imageX = imageX + 20;
            if (loadingStep == 1) {
                    graphics.drawString("Loading .", imageX, textY, Graphics.TOP | Graphics.LEFT);
            } else if (loadingStep == 2) {
                    graphics.drawString("Loading ..", imageX, textY, Graphics.TOP | Graphics.LEFT);
            }else if (loadingStep == 3) {
                    graphics.drawString("Loading ...", imageX, textY, Graphics.TOP | Graphics.LEFT);
            }else if (loadingStep == 4) {
                    graphics.drawString("Loading .", imageX, textY, Graphics.TOP | Graphics.LEFT);
            }else if (loadingStep == 5) {
                    graphics.drawString("Loading ..", imageX, textY, Graphics.TOP | Graphics.LEFT);
            }else if (loadingStep == 6) {
                    graphics.drawString("Loading ...", imageX, textY, Graphics.TOP | Graphics.LEFT);
            }else{
                graphics.drawString(loadingText, imageX, textY, Graphics.TOP | Graphics.LEFT);
            }
    }
    
}
