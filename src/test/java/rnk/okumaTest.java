/*
 * Reads a three-record book page by page to its end and checks the joined page text against the
 * book text. It then walks back through the same page starts, and checks the alert for a book
 * deleted after the list was built.
 */
package rnk;

import java.io.File;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class okumaTest {

    static String duz(String s) {
        return s.replaceAll("\\s+", " ").trim();
    }

    @Test
    public void kitapAcilirSayfalarKayitlarArasindaIleriGeriDoner() throws Exception {
        String[] kayitlar = {telefon.dolgu(4089) + "kita", "bın ikinci kaydı: çiçek, ağaç, ışık, Ali'nin kâğıdı.\n", "Üçüncü kayıt."};
        telefon.kitap("okuma.rnk", kayitlar);
        okumaCanvas e = telefon.ac("okuma.rnk");
        Vector baslar = new Vector();
        StringBuffer yazi = new StringBuffer();
        int bas;
        // Pages forward until DOWN no longer moves the position, collecting each page start and
        // its text.
        do {
            bas = e.bas();
            baslar.addElement(new Integer(bas));
            yazi.append(e.sayfaYazi).append(' ');
            telefon.tus(Canvas.DOWN);
        } while (e.bas() != bas);
        // Whitespace is normalised because layout adds line breaks and drops the spaces where
        // lines break.
        assertTrue("sayfaların yazısı kitabın yazısı değil", duz(yazi.toString()).equals(duz(kayitlar[0] + kayitlar[1] + kayitlar[2])));
        assertTrue(bas / 4096 == 2);
        // Going back pops the history in reverse order and ends at position 3.
        for (int i = baslar.size() - 1; i >= 0; i--) {
            assertEquals(baslar.elementAt(i), new Integer(e.bas()));
            telefon.tus(Canvas.UP);
        }
        assertEquals(3, e.bas());
    }

    @Test
    public void olmayanKitapMesajVerirListeKalir() throws Exception {
        telefon.kitap("silinen.rnk", new String[] {"yazı"});
        telefon.baslat().kitaplariGoster();
        // The file disappears after listing, so choosing it reaches the missing-book alert.
        new File(telefon.DIZIN, "silinen.rnk").delete();
        Okuma o = telefon.sec("silinen.rnk");
        assertEquals("silinen.rnk bulunamadı", telefon.mesaj(o.kitaplar));
    }
}
