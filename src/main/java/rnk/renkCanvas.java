/*
 * Lets the user pick a lighter or darker shade of a base colour on a scale from -9 to 9. Step 0 is
 * the base, each positive step adds a tenth of each component's distance to 255, and each negative
 * step subtracts a tenth of the component. The constructor splits the incoming colours into
 * components and works out the current step. keyPressed moves the step and the working colour
 * newRed/newGreen/newBlue, and paint redraws the marker, a preview swatch and a sample text.
 */
package rnk;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class renkCanvas extends Canvas implements CommandListener{
    int screenW;
    int screenH;
    public int red, green, blue, baseRed, baseGreen, baseBlue;//seçilen rengin ve taban rengin bileşenleri
    int newRed, newGreen, newBlue, otherRGB;
    int rStep1, gStep1, bStep1, rStep2, gStep2, bStep2;//açma (1) ve koyulaştırma (2) adım değerleri
    int step=0;
    /**
     * Set when the Tamam command confirms the shade; until then red, green and blue hold the
     * incoming colour.
     */
    boolean kullanildi=false;
    /**
     * False until the first key press; paint draws the full palette only while it is false.
     */
    boolean tusBasildi;
    boolean backMi;
    Font font;
    private Command tamamID=new Command("Tamam", Command.ITEM, 1);
    Display myDisplay;
    Displayable nextDisplayable;

    /**
     * Renk tonu ayar ekranı
     * @param display Bölümde kullanılan nesnenin alınması
     * @param nextDisplayable Bundan sonraki alınacak nesne
     * @param RGBDegeri Mevcut rengin RGB değeri
     * @param tabanRGBDegeri Taban rengin RGB değeri
     * @param digerRGBDegeri Örnek yazıdaki diğer rengin RGB değeri
     * @param backMi Ayarlanan renk arka plan rengi mi
     */
    public renkCanvas(Display display, Displayable nextDisplayable, int RGBDegeri, int tabanRGBDegeri, int digerRGBDegeri, boolean backMi) {
        screenW=getWidth();
        screenH=getHeight();
        newRed=(RGBDegeri&0xff0000)>>16;//gelen bilgiden çıkarıyoruz
        newGreen=(RGBDegeri&0xff00)>>8;
        newBlue=(RGBDegeri&0xff);
        red=newRed;
        green=newGreen;
        blue=newBlue;
        tusBasildi=false;
        baseRed=(tabanRGBDegeri&0xff0000)>>16;
        baseGreen=(tabanRGBDegeri&0xff00)>>8;
        baseBlue=(tabanRGBDegeri&0xff);
        // Each step is a tenth of the room above or below the base, rounded down, so nine darker
        // steps never go below 0 and ten lighter ones never pass 255, as Graphics.setColor
        // requires. For example, baseRed 200 gives rStep1 5 and rStep2 20, so the extremes are
        // 200-9*20=20 and 200+10*5=250.
        rStep1 = (255-baseRed)/10;
        gStep1 = (255-baseGreen)/10;
        bStep1 = (255-baseBlue)/10;
        rStep2 = baseRed/10;
        gStep2 = baseGreen/10;
        bStep2 = baseBlue/10;
        setTitle("Ton Ayarı Yapın");
        // Blue is checked first, then red, then green: the first channel that differs from the
        // base and has a nonzero step size decides the step, truncated toward zero, and if none
        // does the step stays 0. For example, base blue 100 and current blue 161 give bStep1 15
        // and step 61/15=4.
        if (newBlue-baseBlue>0&&bStep1>0){//mevcut rengin taban renge göre adımını buluyoruz
            step=(newBlue-baseBlue)/bStep1;
        }
        else if (newBlue-baseBlue<0&&bStep2>0){
            step=(newBlue-baseBlue)/(bStep2);

        }
        else if (newRed-baseRed>0&&rStep1>0){
            step=(newRed-baseRed)/rStep1;
        }
        else if (newRed-baseRed<0&&rStep2>0){
            step=(newRed-baseRed)/(rStep2);

        }
        else if (newGreen-baseGreen>0&&gStep1>0){
            step=(newGreen-baseGreen)/gStep1;
        }
        else if (newGreen-baseGreen<0&&gStep2>0){
            step=(newGreen-baseGreen)/(gStep2);

        }

        this.myDisplay=display;
        this.nextDisplayable=nextDisplayable;
        this.backMi=backMi;
        this.otherRGB=digerRGBDegeri;
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        this.setCommandListener(this);
        this.addCommand(tamamID);
    }

    public void commandAction(Command cmnd, Displayable displayable) {
        red = newRed;
        green = newGreen;
        blue = newBlue;
        kullanildi = true;
        myDisplay.setCurrent(nextDisplayable);
    }


    public void keyPressed(int keyCode) {
        tusBasildi = true;
        // The working colour is moved by adding or subtracting step sizes from its current value,
        // so a starting colour between two palette cells keeps that offset until the step reaches
        // 0, where it is reset exactly to the base.
        switch (getGameAction(keyCode)) {
            case UP :
            case LEFT :
                if (step > -9) {//dokuz adımla sınırlıyoruz
                    step--;
                    if (step == 0) {
                        newRed = baseRed;
                        newGreen = baseGreen;
                        newBlue = baseBlue;
                    } else if (step > 0) {
                        newRed -= rStep1;
                        newGreen -= gStep1;
                        newBlue -= bStep1;
                    } else {
                        newRed -= rStep2;
                        newGreen -= gStep2;
                        newBlue -= bStep2;
                    }
                    repaint();
                }
                break;
            case DOWN :
            case RIGHT :
                if (step < 9) {
                    step++;
                    if (step == 0) {
                        newRed = baseRed;
                        newGreen = baseGreen;
                        newBlue = baseBlue;
                    } else if (step > 0) {
                        newRed += rStep1;
                        newGreen += gStep1;
                        newBlue += bStep1;
                    } else {
                        newRed += rStep2;
                        newGreen += gStep2;
                        newBlue += bStep2;
                    }
                    repaint();
                }
                break;
            default :
                //do nothing! user pressed another key!
        }
    }


    protected void paint(Graphics g) {
        // The palette, arrow triangles and font are set up only before the first key press; later
        // paints redraw just the marker strip, preview and sample, reusing the font created here.
        if (!tusBasildi) {
            g.setColor(255, 255, 255);
            g.fillRect(0, 0, screenW, screenH);
            g.setColor(0);
            g.fillTriangle(screenW / 2 - 30, screenH - 40, screenW / 2 - 60, screenH - 25, screenW / 2
                           - 30, screenH - 10);
            g.fillTriangle(screenW / 2 + 30, screenH - 40, screenW / 2 + 60, screenH - 25, screenW / 2
                           + 30, screenH - 10);
            for (int i = 0; i < 10; i++) {//negative colors
                g.setColor(baseRed - (9 - i) * rStep2, baseGreen - (9 - i) * gStep2, baseBlue -
                           (9 - i) * bStep2);
                g.fillRect(10 + i * (screenW - 20) / 19, screenH / 6, (screenW - 20) / 19 + 5,
                           screenH / 6);
            }
            g.setColor(baseRed, baseGreen, baseBlue);
            g.fillRect(10 + 9 * (screenW - 20) / 19, screenH / 6, screenW / 16 + 10, screenH /
                       6);

            for (int i = 0; i < 10; i++) {//positive colors
                g.setColor(baseRed + (i + 1) * rStep1, baseGreen + (i + 1) * gStep1, baseBlue + (i + 1) * bStep1);
                g.fillRect(10 + (i + 11) * (screenW - 20) / 19, screenH / 6, (screenW - 20) / 19 + 5,
                           screenH / 6);
            }
            font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_LARGE);
            g.setFont(font);
        }
        g.setColor(255, 255, 255);
        // Clears the strip under the palette before the marker is drawn into it, so the previous
        // marker does not remain.
        g.fillRect(0, screenH / 3 + 2, screenW, 25);
        g.setColor(newRed,newGreen,newBlue);
        g.fillRect((screenW / 2) - 20, screenH - 40, 40,30);
        g.setFont(font);
        // Step s maps to column s+9 of 19 equal columns across the width minus 20 pixels, with the
        // tip at that column's centre. For a 210-pixel screen the columns are 10 wide, so step 0
        // spans x 100 to 110 with its tip at 105.
        g.fillTriangle(10 + (step + 9) * (screenW - 20) / 19, screenH / 3 + 20,
                       (10 + (step + 10) * (screenW - 20) / 19), screenH / 3 + 20,
                       (10 + (2 * step + 19) * (screenW - 20) / 38), screenH / 3 + 5);
        // For a background colour, the sample band takes the working colour and the text takes the
        // other colour; otherwise the roles are swapped, so the sample shows the working colour in
        // the role being set.
        if(backMi){
            g.setColor(newRed,newGreen,newBlue);
            g.fillRect(0,screenH-50-font.getHeight(),screenW,font.getHeight()+5);
            g.setColor(otherRGB);
            g.drawString("Risale-i Nur" ,screenW / 2,screenH-48-font.getHeight() ,
                         Graphics.HCENTER | Graphics.TOP);
        }else{
            g.setColor(otherRGB);
            g.fillRect(0,screenH-50-font.getHeight(),screenW,font.getHeight()+5);
            g.setColor(newRed,newGreen,newBlue);
            g.drawString("Risale-i Nur" ,screenW / 2,screenH-48-font.getHeight() ,
                         Graphics.HCENTER | Graphics.TOP);
        }
    }
}
