/*
 * Checks Arabic search: words are typed letter by letter through the Arabic list, the list title
 * and the typed word are compared, and the position and highlight are checked after a search. The
 * cases cover a word split across records, deleting a letter, matches inside a joined word with a
 * hareke byte between letters, and a hemze kept joined.
 */
package rnk;

import javax.microedition.lcdui.List;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class arapcaTest {

    /**
     * arapcaYazma ile harf harf yazılmış kelime (0 kelime arası)
     */
    static String yaz(int... harfler) {
        // A fresh index array for each word; letter 0 is the space at list index 0.
        int[] tuslar = new int[64];
        String s = "";
        for (int i = 0; i < harfler.length; i++) {
            s = arapcaYazma.arapcaYaz(s, harfler[i], tuslar);
        }
        return s;
    }

    /**
     * Arapça kodlar, kitaba Türkçe harf sanılmadan yazılsın diye
     */
    static String kitapta(String s) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < s.length(); i++) {
            sb.append((char) (0xE000 + s.charAt(i)));
        }
        return sb.toString();
    }

    /**
     * Arapça harf listesinde harfleri seçer
     */
    static void sec(int... harfler) {
        Okuma o = telefon.okuma;
        for (int i = 0; i < harfler.length; i++) {
            // Selecting the index and then sending SELECT_COMMAND is what picking a list entry on
            // the device does.
            o.arapca.setSelectedIndex(harfler[i], true);
            telefon.erisim().commandAction(List.SELECT_COMMAND, o.arapca);
        }
    }

    /**
     * Kitabı açıp Arapça harf listesine geçer, önceki aramadan kalan kelimeyi siler
     */
    static okumaCanvas arapcaAc(String ad, String[] kayitlar) throws Exception {
        telefon.kitap(ad, kayitlar);
        okumaCanvas e = telefon.ac(ad);
        telefon.komut(e, "Arapça Ara");
        telefon.bekle(telefon.okuma.arapca);
        // The typed word is kept on the shared Okuma between tests, so it is deleted letter by
        // letter.
        while (telefon.okuma.arapKelime.length() > 0) {
            telefon.erisim().commandAction(telefon.okuma.silID, telefon.okuma.arapca);
        }
        return e;
    }

    static String ara() {
        telefon.erisim().commandAction(telefon.okuma.araID, telefon.okuma.arapca);
        return telefon.sonuc();
    }

    @Test
    public void harfHarfYazilanKelimeBulunur() throws Exception {
        String k = kitapta(yaz(0, 22, 3, 1, 2, 28, 0));//كتابة, son harfi sonraki kayıtta
        // The filler length puts the first five characters at the end of record 0 and the rest
        // into record 1, which is why the expected end is 4096 + 3.
        okumaCanvas e = arapcaAc("arapca.rnk", new String[] {telefon.dolgu(4093 - 5) + k.substring(0, 5), k.substring(5) + " son."});
        sec(22, 3, 1, 2, 28);
        assertEquals("Arapça: كتابة", telefon.okuma.arapca.getTitle());
        assertNull(ara());
        assertEquals(4092, e.bas());
        assertEquals(4092, aramaTest.boyaBas());
        assertEquals(4096 + 3, aramaTest.boyaSon());
    }

    @Test
    public void geriAlmaBitisikKelimeVeHareke() throws Exception {
        String elkitab = kitapta(yaz(0, 1, 23, 22, 3, 1, 2, 0)), ilim = kitapta(yaz(0, 18, 23, 24, 0));
        // The hareke byte goes after the first two characters of ilim, so the four-position
        // highlight checked below covers it.
        String k = "bir " + elkitab + " ve " + ilim.substring(0, 2) + kitapta("" + (char) 246) + ilim.substring(2) + " var.";//hareke (246)
        okumaCanvas e = arapcaAc("bitisik.rnk", new String[] {k});
        Okuma o = telefon.okuma;
        sec(22, 3, 2);
        // Deleting removes only the last letter, leaving the word typed from 22 and 3.
        telefon.erisim().commandAction(o.silID, o.arapca);
        assertEquals(yaz(22, 3), o.arapKelime);
        assertEquals("Arapça: كت", o.arapca.getTitle());
        sec(1, 2);
        assertNull(ara());
        // One past where elkitab begins, skipping its leading space.
        assertEquals(aramaTest.yer(0, k, elkitab) + 1, e.bas());
        telefon.komut(e, "Arapça Ara");
        // Four deletes clear the four letters typed before this search.
        for (int i = 0; i < 4; i++) {
            telefon.erisim().commandAction(o.silID, o.arapca);
        }
        sec(18, 23, 24);
        assertNull(ara());
        int bas = aramaTest.yer(0, k, ilim.substring(0, 2)) + 1;
        assertEquals(bas, e.bas());
        assertEquals(bas + 3, aramaTest.boyaSon());
    }

    @Test
    public void ikinciHarfHemzeyseKelimeBitisikKalir() throws Exception {
        String k = kitapta(yaz(0, 23, 31, 24, 0));//لءم, kitapta boşlukla başlar
        okumaCanvas e = arapcaAc("hemze.rnk", new String[] {"bir" + k + "var."});
        sec(23, 31, 24);
        // Typed without a leading space, the word equals the spaced form minus its first
        // character.
        assertEquals(yaz(0, 23, 31, 24).substring(1), telefon.okuma.arapKelime);
        assertNull(ara());
        // The word starts after the 3 header bytes, "bir" and one space.
        assertEquals(3 + 3 + 1, e.bas());
    }
}
