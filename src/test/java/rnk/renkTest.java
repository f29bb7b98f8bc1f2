/*
 * Changes the text and background colours through renkCanvas and checks the painted pixels. It
 * also checks that the copy box receives the current page's laid-out text.
 */
package rnk;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class renkTest {

    static boolean var(int[] rgb, int renk) {
        for (int i = 0; i < rgb.length; i++) {
            if (rgb[i] == renk) {
                return true;
            }
        }
        return false;
    }

    /**
     * Ton ayarını açıp tuşa basar ve onaylar
     */
    static void tonla(okumaCanvas e, String komut, int tus, int kez) {
        telefon.komut(e, komut);
        renkCanvas r = e.renk;
        // Waits until the colour screen is shown before sending key presses.
        telefon.bekle(r);
        for (int i = 0; i < kez; i++) {
            telefon.tus(tus);
        }
        r.commandAction(null, r);//renkCanvas'ın tek komutu: Tamam
        telefon.bekle(e);
        telefon.sirayiBekle();
    }

    @Test
    public void yaziVeArkaPlanRengiTonlanir() throws Exception {
        telefon.kitap("renk.rnk", new String[] {"Renkli bir sayfa."});
        okumaCanvas e = telefon.ac("renk.rnk");
        assertTrue(var(telefon.resim(e), 0x000000));
        tonla(e, "Yazı Rengi", Canvas.DOWN, 3);//siyahtan üç adım açık
        int[] rgb = telefon.resim(e);
        // The expected values imply 25 per step in each channel: 0 + 3 × 25 = 0x4B, and 255 − 2 ×
        // 25 = 0xCD.
        assertTrue(var(rgb, 0x4B4B4B));
        assertTrue(!var(rgb, 0x000000));
        tonla(e, "Arka Plan Rengi", Canvas.UP, 2);//beyazdan iki adım koyu
        rgb = telefon.resim(e);
        // The last pixel of the first row is background, since the short text starts at the left.
        assertEquals(0xCDCDCD, rgb[e.getWidth() - 1]);
        assertTrue(var(rgb, 0x4B4B4B));
    }

    @Test
    public void kopyaKutusuSayfaninYazisi() throws Exception {
        telefon.kitap("kopya.rnk", new String[] {"Çiçekli ağaçlar, güneşli gün.\nİkinci satır."});
        okumaCanvas e = telefon.ac("kopya.rnk");
        telefon.komut(e, "Kopyala");
        for (int i = 0; i < 100 && !(telefon.ekran() instanceof kopyalamaBox); i++) {
            telefon.uyu(50);
        }
        kopyalamaBox k = (kopyalamaBox) telefon.ekran();
        // The final '\n' appears because the layout ends every line with one.
        assertEquals("Çiçekli ağaçlar, güneşli gün.\nİkinci satır.\n", k.getString());
        k.commandAction(null, k);//Tamam
        telefon.bekle(e);
    }
}
