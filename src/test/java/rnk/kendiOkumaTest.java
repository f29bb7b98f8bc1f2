/*
 * Runs both self-reading modes with a short hiz and waits until the reading position moves. It
 * then checks that the position landed on the next page start worked out for canvas2's screen
 * size, and that a key press returns to the reader, clears the timer and stops any further moves.
 */
package rnk;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class kendiOkumaTest {

    @Test
    public void dalgaliVeKaydirarakSonrakiSayfayaGecerTusDurdurur() throws Exception {
        telefon.kitap("kendi.rnk", new String[] {telefon.dolgu(3000)});
        okumaCanvas e = telefon.ac("kendi.rnk");
        // With 30 ms the scroll period is max(30 / fontH, 1), so a page passes quickly.
        e.hiz = 30;
        String[] komutlar = {"Dalgalı Oku", "Kaydırarak Oku"};
        for (int i = 0; i < komutlar.length; i++) {
            int bas = e.bas();
            telefon.komut(e, komutlar[i]);
            canvas2 c = e.kendiOkuma;
            telefon.bekle(c);
            int sonraki = e.sayfaCiz(null, c.screenW, c.screenH, bas);
            for (int j = 0; j < 500 && e.bas() == bas; j++) {
                telefon.uyu(10);
            }
            assertEquals(sonraki, e.bas());
            telefon.tus(Canvas.FIRE);
            telefon.bekle(e);
            assertNull(e.zamanlayici);
            telefon.uyu(300);
            assertEquals(sonraki, e.bas());
        }
    }
}
