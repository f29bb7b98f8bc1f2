/*
 * Lays out and paints pages of the open book. It treats the book as one flat byte position, recNo
 * * 4096 + index, read through bayt, which picks the current record, the next record or an extra
 * buffer. Moving forward pushes page starts onto a history stack. Moving back without history lays
 * pages out again from the previous record's start. The canvas also drives two self-reading modes
 * on canvas2 through a Timer, applies colours picked on renkCanvas when it is shown again, and
 * passes the page text to a copy box.
 */
package rnk;

import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class okumaCanvas extends Canvas implements CommandListener, Runnable {
    /**
     * Also given to renkCanvas as the base colours for text and background.
     */
    static final int VARSAYILAN_YAZI = 0x000000, VARSAYILAN_ARKA = 0xFFFFFF;//ton ayarının taban renkleri
    Okuma okuma;
    bufMngr bMngr;
    int yaziRengi = VARSAYILAN_YAZI, arkaRengi = VARSAYILAN_ARKA;
    int dalgaRenk = 0xFF0000;//kendi kendine okumada dalganın rengi
    /**
     * In wave mode one tick fires every hiz ms. Scrolling moves one pixel per tick at a period of
     * hiz / fontH, so one line takes about hiz ms; for example 1500 / 15 gives 100 ms.
     */
    int hiz = 1500;//kendi kendine okumada bir satırın süresi (ms)
    Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
    int fontH = font.getHeight();
    Okuma.bType ek = new Okuma.bType();//Okuma.b_frw den sonraki kayıtlar için
    /**
     * -1 means ek holds no record yet.
     */
    int ekNo = -1;//ek in hangi kaydı tuttuğu
    String sayfaYazi = "";//son dizilen sayfanın yazısı
    /**
     * Stack of Integer page starts; sonrakiSayfa pushes and oncekiSayfa pops.
     */
    Vector gecmis = new Vector();//geri dönmek için önceki sayfaların başları
    renkCanvas renk;//ton ayarı açıksa
    canvas2 kendiOkuma;
    Timer zamanlayici;
    /**
     * Counted in pixels; it resets to 0 after each full screen height.
     */
    int kaydirma;//kaydırarak okumada sayfanın ne kadar yukarı kaydığı
    Command[] komutlar = {new Command("Ara", Command.SCREEN, 1), new Command("Arapça Ara", Command.SCREEN, 2),
        new Command("Yazı Rengi", Command.SCREEN, 3), new Command("Arka Plan Rengi", Command.SCREEN, 4),
        new Command("Kopyala", Command.SCREEN, 5), new Command("Dalgalı Oku", Command.SCREEN, 6),
        new Command("Kaydırarak Oku", Command.SCREEN, 7), new Command("Kitaplar", Command.BACK, 1),
        new Command("Çıkış", Command.EXIT, 2)};

    public okumaCanvas(Okuma okuma) {
        this.okuma = okuma;
        this.bMngr = okuma.bMngr;
        for (int i = 0; i < komutlar.length; i++) {
            addCommand(komutlar[i]);
        }
        setCommandListener(this);
    }

    /**
     * @return okuma yerinin kitaptaki konumu
     */
    int bas() {
        // Example: record 1 at index 3 gives 4099.
        return bMngr.get_p_recno() * 4096 + Okuma.p_indx;
    }

    /**
     * Okuma yerini verilen konuma götürür
     */
    void git(int konum) {
        // Inverse of bas: 4101 loads record 1 and sets index 5.
        bMngr.b_al(konum / 4096);
        Okuma.p_indx = konum % 4096;
    }

    /**
     * @return konumdaki kod; gösterilmeyen (kaydın ilk üç baytı, & dolgusu) ise 0, kitabın sonuysa -1
     */
    int bayt(int konum) {
        int recNo = konum / 4096, i = konum % 4096;
        // The current record comes from Okuma.b and the next one from the manager's look-ahead;
        // anything further is read into ek. ek is loaded only when ekNo changes. None of this
        // moves the reading position.
        Okuma.bType bb = recNo == bMngr.get_p_recno() ? Okuma.b
                : recNo == bMngr.get_p_recno() + 1 ? bMngr.clever_b_frw_al() : ek;
        if (bb == ek && recNo != ekNo) {//sayfa kısa kayıtlarla daha ileriye uzanıyor
            bMngr.buffer_read(recNo, ek);
            ekNo = recNo;
        }
        if (i >= bb.len) {
            return -1;
        }
        // Masking gives 0..255. Code 38 and the three header bytes of each record read as 0, which
        // layout skips with zero width.
        int c = bb.mem[i] & 0xFF;
        return i < 3 || c == 38 ? 0 : c;
    }

    /**
     * Koddan harf: Türkçe harfler harf olarak, Arapça harfler yer tutucu kutu olarak
     */
    static char harf(int c) {
        // The KODLAR lookup comes first, so those low codes show as Turkish letters. 244 and 245
        // draw as spaces, other codes of 128 and up draw as a box, and the rest draw as
        // themselves.
        int j = Okuma.KODLAR.indexOf(c);
        if (j >= 0) {
            return Okuma.HARFLER.charAt(j);
        }
        return c == 244 || c == 245 ? ' ' : c >= 128 ? '\u25a1' : (char) c;
    }

    int genislik(int c) {
        return c == 0 ? 0 : font.charWidth(harf(c));
    }

    /**
     * konum dan başlayan sayfayı boşluklardan bölerek dizer, g null değilse çizer; yazısı sayfaYazi olur
     * @return sonraki sayfanın başladığı konum (ilk gösterilen harf) ya da kitabın sonu
     */
    public int sayfaCiz(Graphics g, int w, int h, int konum) {
        StringBuffer yazi = new StringBuffer();
        // The highlight ends become flat positions; the range includes both ends.
        int boyaBas = Okuma.fBoyama.basRecNo * 4096 + Okuma.fBoyama.basIndx;
        int boyaSon = Okuma.fBoyama.sonRecNo * 4096 + Okuma.fBoyama.sonIndx;
        if (g != null) {
            g.setColor(arkaRengi);
            g.fillRect(0, 0, w, h);
            g.setFont(font);
        }
        // A line is laid out only if a full font height still fits and text remains.
        for (int y = 0; y + fontH <= h && bayt(konum) != -1; y += fontH) {
            int son = konum, bolme = -1, x = 0, c;
            // Adds widths until the end, a newline, or a character that overflows w, and remembers
            // the last break character. Example with unit widths and w = 5 on "ab cdef": the space
            // sets bolme, and e overflows at x = 6.
            while ((c = bayt(son)) != -1 && c != 10 && (x += genislik(c)) <= w) {
                if (c == 32 || c == 244 || c == 245) {
                    bolme = son;
                }
                son++;
            }
            int sonraki = son;
            // A newline ends the line before it and the next line starts after it. An overflow
            // with a break cuts at the break and skips it; an overflow without a break cuts
            // mid-word. In the example the line is "ab" and the next starts at "cdef".
            if (c == 10) {
                sonraki = son + 1;
            } else if (c != -1 && bolme >= 0) {
                son = bolme;
                sonraki = bolme + 1;
            }
            // Hidden codes are skipped here too, so they take no room and stay out of the page
            // text.
            for (x = 0; konum < son; konum++) {
                if ((c = bayt(konum)) == 0) {
                    continue;
                }
                char ch = harf(c);
                if (g != null) {
                    g.setColor(yaziRengi);
                    if (konum >= boyaBas && konum <= boyaSon) {//bulunan kısım ters boyanır
                        g.fillRect(x, y, font.charWidth(ch), fontH);
                        g.setColor(arkaRengi);
                    }
                    g.drawChar(ch, x, y, Graphics.TOP | Graphics.LEFT);
                }
                x += font.charWidth(ch);
                yazi.append(ch);
            }
            // Every line, the last included, ends with '\n' in sayfaYazi.
            yazi.append('\n');
            konum = sonraki;
        }
        // Skips hidden bytes, such as the next record's header, so the returned start is the first
        // shown character. The -1 of the end stops the loop because it is not 0.
        while (bayt(konum) == 0) {
            konum++;
        }
        sayfaYazi = yazi.toString();
        return konum;
    }

    int metinH() {
        // The bottom line, one font height tall, is reserved for the percentage.
        return getHeight() - fontH;
    }

    protected void paint(Graphics g) {
        sayfaCiz(g, getWidth(), metinH(), bas());
        g.setColor(arkaRengi);
        g.fillRect(0, metinH(), getWidth(), fontH);
        g.setColor(yaziRengi);
        g.setFont(font);
        // Integer percentage of the flat reading position against the file size.
        g.drawString("%" + (bas() * 100 / bMngr.get_f_size()), getWidth(), getHeight(), Graphics.BOTTOM | Graphics.RIGHT);
    }

    /**
     * Sonraki sayfaya geçer; kitabın sonundaysa yerinde kalır
     */
    boolean sonrakiSayfa(int w, int h) {
        // Lays out without drawing only to find the end; the start is pushed only when the page
        // really moves.
        int son = sayfaCiz(null, w, h, bas());
        if (bayt(son) == -1) {
            return false;
        }
        gecmis.addElement(new Integer(bas()));
        git(son);
        return true;
    }

    /**
     * Önceki sayfanın tam başına döner; kitabın başındaysa yerinde kalır
     */
    boolean oncekiSayfa(int w, int h) {
        int bas = bas();
        if (gecmis.size() > 0) {
            git(((Integer) gecmis.lastElement()).intValue());
            gecmis.removeElementAt(gecmis.size() - 1);
            return true;
        }
        // Position 3 is the first text byte of record 0.
        if (bas <= 3) {
            return false;
        }
        //gelinen sayfalar bilinmiyorsa önceki kaydın başından dizip buradan önceki son sayfayı buluyoruz
        int konum = Math.max(bMngr.get_p_recno() - 1, 0) * 4096 + 3, onceki = konum;
        while (konum < bas) {
            onceki = konum;
            // git keeps the record being laid out current, so bayt can reach it before each
            // layout.
            git(konum);
            konum = sayfaCiz(null, w, h, konum);
        }
        git(onceki);
        return true;
    }

    /**
     * Arama sonucunu ya da açılan kitabı okuma yerinden gösterir
     */
    void sayfaAc() {
        // Old page starts belong to the previous position; ekNo is reset so ek is read again for a
        // new book or place.
        gecmis.removeAllElements();
        ekNo = -1;
        okuma.display.setCurrent(this);
        repaint();
    }

    protected void keyPressed(int keyCode) {
        switch (getGameAction(keyCode)) {
            case DOWN:
            case RIGHT:
                sonrakiSayfa(getWidth(), metinH());
                break;
            case UP:
            case LEFT:
                oncekiSayfa(getWidth(), metinH());
                break;
            // Other keys return without a repaint.
            default:
                return;
        }
        repaint();
    }

    protected void showNotify() {
        //kendi kendine okumadan ya da ton ayarından dönüldü
        if (zamanlayici != null) {
            zamanlayici.cancel();
            zamanlayici = null;
        }
        // A colour is applied only if it was used, and only once, since renk is then dropped.
        if (renk != null && renk.kullanildi) {
            // Example: 0x4B in each channel packs to 0x4B4B4B.
            int rgb = (renk.red << 16) | (renk.green << 8) | renk.blue;
            if (renk.backMi) {
                arkaRengi = rgb;
            } else {
                yaziRengi = rgb;
            }
            renk = null;
        }
    }

    /**
     * Kendi kendine okumada gösterilecek resim: okuma yerinden başlayan sayfa sayısı kadar sayfa alt alta
     */
    Image resim(int sayfa) {
        // Draws the pages one below another by translating h each time; konum carries each page's
        // end into the next, and the reading position stays unchanged.
        int w = kendiOkuma.screenW, h = kendiOkuma.screenH, konum = bas();
        Image img = Image.createImage(w, h * sayfa);
        Graphics g = img.getGraphics();
        for (int i = 0; i < sayfa; i++) {
            konum = sayfaCiz(g, w, h, konum);
            g.translate(0, h);
        }
        return img;
    }

    void kendiOku(boolean dalga) {
        kendiOkuma = new canvas2();
        kendiOkuma.initCanvas2(okuma.display, this, fontH, dalga, dalgaRenk);
        kaydirma = 0;
        // Wave mode needs one page, while scrolling needs two so the next page can slide up into
        // view.
        kendiOkuma.buffDoldur(resim(dalga ? 1 : 2));
        okuma.display.setCurrent(kendiOkuma);
        okuma.display.callSerially(this);//zamanlayıcı, okuma ekranı gizlendikten sonra başlar
    }

    /**
     * Kendi kendine okumanın zamanlayıcısını başlatır
     */
    public void run() {
        zamanlayici = new Timer();
        // The first tick fires after hiz ms; the task cancels itself when tik reports the end of
        // the book.
        zamanlayici.schedule(new TimerTask() {
            public void run() {
                if (!tik()) {
                    cancel();
                }
            }
        }, hiz, kendiOkuma.dalga ? hiz : Math.max(hiz / fontH, 1));
    }

    /**
     * Kendi kendine okumanın bir adımı
     * @return kitabın sonuna gelindiyse false
     */
    boolean tik() {
        canvas2 c = kendiOkuma;
        if (c.dalga) {
            // Once the wave has drawn the whole new page, reading moves forward and the next page
            // goes into the second buffer.
            if (c.yukseklik >= c.screenH) {//yeni sayfanın hepsi çizildi
                if (!sonrakiSayfa(c.screenW, c.screenH)) {
                    return false;
                }
                c.ikinciBuffDoldur(resim(1), 0);
            }
        } else {
            // After a full screen height of pixels, reading moves forward and two pages are drawn
            // from the new start.
            if (++kaydirma >= c.screenH) {//bir sayfa geçti
                if (!sonrakiSayfa(c.screenW, c.screenH)) {
                    return false;
                }
                kaydirma = 0;
                c.buffDoldur(resim(2));
            }
            c.yukariPaint(kaydirma);
        }
        c.repaint();
        return true;
    }

    public void commandAction(Command c, Displayable d) {
        int i = 0;
        // The index is the command's place in komutlar, which the cases below follow.
        while (komutlar[i] != c) {
            i++;
        }
        switch (i) {
            case 0:
                okuma.display.setCurrent(okuma.aramaFormu);
                break;
            case 1:
                okuma.display.setCurrent(okuma.arapca);
                break;
            case 2:
                // The last argument chooses text (false) or background (true); showNotify reads
                // backMi to decide which colour to set.
                renk = new renkCanvas(okuma.display, this, yaziRengi, VARSAYILAN_YAZI, arkaRengi, false);
                okuma.display.setCurrent(renk);
                break;
            case 3:
                renk = new renkCanvas(okuma.display, this, arkaRengi, VARSAYILAN_ARKA, yaziRengi, true);
                okuma.display.setCurrent(renk);
                break;
            case 4:
                // Laying out the current page without drawing refreshes sayfaYazi before it is
                // copied.
                sayfaCiz(null, getWidth(), metinH(), bas());
                okuma.display.setCurrent(new kopyalamaBox(okuma.display, this, sayfaYazi));
                break;
            case 5:
            case 6:
                // Index 5 is "Dalgalı Oku", so it selects wave mode.
                kendiOku(i == 5);
                break;
            case 7:
                okuma.kitaplariGoster();
                break;
            default:
                okuma.notifyDestroyed();
        }
    }
}
