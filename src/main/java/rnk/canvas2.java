package rnk;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Shows an image either revealed line by line (dalga) or shifted up by tekerrur. Any key moves on
 * to nextCanvas.
 */
public class canvas2 extends Canvas {
    Image buff;//paint işlemi yapacağımız değer
    Image buff2;//paint işlemine geçmemiş kısım
    Canvas nextCanvas;//geçeceğimiz canvas
    Display myDisplay;
    int y ;
    int tekerrur;//yukarı kaydırma miktarı
    int genislik;//çizim alanının genişliği
    int yukseklik;//çizilen kısmın yüksekliği
    int fontH;//fontun yüksekliği
    int dalgaRenk;//dalganın rengi
    boolean dalga;//dalgalı çizim yapılıp yapılmayacağı
    int screenW;//cihazın ekran genişliği
    int screenH;//cihazın ekran yüksekliği

    public void initCanvas2(Display display, Canvas nextCanvas, int fontH, boolean dalga, int dalgaRenk) {
        //Canvasın başlangıç ayarları
        this.myDisplay = display;
        this.nextCanvas = nextCanvas;
        this.setFullScreenMode(true);//tam ekrana getir
        y=0;//başlama noktasını verdik
        genislik = getWidth();
        this.fontH = fontH;
        yukseklik = getHeight();
        this.dalga = dalga;
        screenW = getWidth();
        screenH = getHeight();
        this.dalgaRenk = dalgaRenk;
        tekerrur = 0;
    }

    public void buffDoldur(Image buff) {
        //paint edilecek değeri nesne içine yükledik
        this.buff = buff;
        genislik = screenW;
        repaint();
    }

    public void ikinciBuffDoldur(Image buff2, int yukseklik) {
        //ileride paint edilecek verinin yüklenmesi
        this.buff = buff2;
        this.yukseklik = yukseklik;
    }

    public void yukariPaint(int tekerrur) {
        //yukarı kaydırma işlemi için
        this.tekerrur = tekerrur;
        // Clips five pixels short of the right edge, so that strip keeps what was drawn before.
        // buffDoldur restores the full width.
        genislik = screenW - 5;
    }

    public void paint(Graphics g) {
        if (dalga) {//dalgalı ekranın çizilmesi için
            // Each paint reveals one more fontH line and draws the wave line at the reveal edge.
            // Once the next line would reach the bottom, the whole image is drawn.
            if (yukseklik + fontH >= screenH) {//dalgadan sonraki satıra bakıyoruz çıkacaksa dokunma
                g.setClip(0, 0, screenW, screenH);
                g.drawImage(buff, 0, 0, Graphics.LEFT | Graphics.TOP);
            } else {//yoksa çizdiğimiz kadarını çizip dalgayı çizdiriyoruz
                g.setClip(0, 0, screenW, yukseklik + 1);
                g.drawImage(buff, 0, 0, Graphics.LEFT | Graphics.TOP);
                g.setColor(dalgaRenk);
                g.drawLine(0, yukseklik, screenW, yukseklik);
            }
            // Advancing here means every repaint, including ones the system triggers, uncovers
            // another line.
            yukseklik += fontH;
        } else {//sayfayı yukarı kaydırma için ekranda olması gerekeni çizdir
            g.setClip(0, 0, genislik, screenH);
            // A negative y moves the image up by tekerrur pixels.
            g.drawImage(buff, 0, -1 * tekerrur, Graphics.LEFT | Graphics.TOP);
        }

    }

    public void keyPressed(int keyCode) {
        //herhangi bir tuşa basılmışsa sıradakini çağırıyoruz
        myDisplay.setCurrent(nextCanvas);
    }
}
