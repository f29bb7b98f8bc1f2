/*
 * Checks searching through the telefon helper, which writes book files from record texts, opens
 * them and runs searches. Each check compares the reading position bas() and the highlight range
 * with where the word sits. The cases cover repeated search, Turkish case mapping, the two ignore
 * options, a word split across records, and two words in one sentence.
 */
package rnk;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class aramaTest {

    /**
     * kelimenin kitaptaki konumu: kayıt numarası, kaydın yazısı içindeki yeri
     */
    static int yer(int kayit, String yazi, String kelime) {
        // The 3 skips the record header. Example: record 1 with the word at text index 0 gives
        // 4099.
        return kayit * 4096 + 3 + yazi.indexOf(kelime);
    }

    static int boyaBas() {
        return Okuma.fBoyama.basRecNo * 4096 + Okuma.fBoyama.basIndx;
    }

    static int boyaSon() {
        return Okuma.fBoyama.sonRecNo * 4096 + Okuma.fBoyama.sonIndx;
    }

    @Test
    public void kelimeSonrakiKayittaBulunurBoyanirTekrarAraninca() throws Exception {
        // 4089 filler bytes put "kita" at 4092..4095, the last bytes of record 0, so its rest
        // begins record 1.
        String[] k = {telefon.dolgu(4089) + "kita", "bın bahçesi güzel. Gül bahçede açar.\n", "Bahçe kapısı."};
        telefon.kitap("arama.rnk", k);
        okumaCanvas e = telefon.ac("arama.rnk");
        // ara gives null on a hit and the alert text otherwise.
        assertNull(telefon.ara("bahçe", "", false, false));
        assertEquals(yer(1, k[1], "bahçesi"), e.bas());
        assertTrue(e.sayfaYazi.startsWith("bahçesi güzel."));
        assertEquals(e.bas(), boyaBas());
        // "bahçe" is five letters, and the end is inclusive, so it is bas + 4.
        assertEquals(e.bas() + 4, boyaSon());
        // The first pixel carries the text colour because the first highlighted letter is drawn
        // reversed.
        assertEquals(e.yaziRengi, telefon.resim(e)[0]);//ilk harf ters boyalı
        assertNull(telefon.ara("bahçe", "", false, false));
        assertEquals(yer(1, k[1], "bahçede"), e.bas());
        assertNull(telefon.ara("bahçe", "", false, false));
        assertEquals(yer(2, k[2], "Bahçe"), e.bas());
        // A failed search leaves the position on the last hit.
        assertEquals("Bulunamadı", telefon.ara("bahçe", "", false, false));
        assertEquals(yer(2, k[2], "Bahçe"), e.bas());
    }

    @Test
    public void buyukKucukTurkceHarflerVeKelimeIci() throws Exception {
        String k = "Bir IŞIK yandı, İSTANBUL'a kitaplar geldi.";
        telefon.kitap("harfler.rnk", new String[] {k});
        okumaCanvas e = telefon.ac("harfler.rnk");
        assertNull(telefon.ara("ışık", "", false, false));
        assertEquals(yer(0, k, "IŞIK"), e.bas());
        assertNull(telefon.ara("istanbul", "", false, false));
        assertEquals(yer(0, k, "İSTANBUL"), e.bas());
        // "tap" appears only inside "kitaplar", so a match inside a word is expected to fail.
        assertEquals("Bulunamadı", telefon.ara("tap", "", false, false));
        assertEquals(yer(0, k, "İSTANBUL"), e.bas());
    }

    @Test
    public void kesmeVeSapkaIhmali() throws Exception {
        String k = "Ali'nin kâinat kitabı.";
        telefon.kitap("ihmal.rnk", new String[] {k});
        okumaCanvas e = telefon.ac("ihmal.rnk");
        // The apostrophe is ignored only with the first option and the circumflex only with the
        // second.
        assertEquals("Bulunamadı", telefon.ara("alinin", "", false, false));
        assertNull(telefon.ara("alinin", "", true, false));
        assertEquals(yer(0, k, "Ali"), e.bas());
        assertEquals("Bulunamadı", telefon.ara("kainat", "", false, false));
        assertNull(telefon.ara("kainat", "", false, true));
        assertEquals(yer(0, k, "kâinat"), e.bas());
    }

    @Test
    public void kayittanKaydaTasanKelime() throws Exception {
        String[] k = {telefon.dolgu(4089) + "kita", "bın sonu."};
        telefon.kitap("tasan.rnk", k);
        okumaCanvas e = telefon.ac("tasan.rnk");
        assertNull(telefon.ara("kitabın", "", false, false));
        // 4092 is 3 + 4089, where "kita" starts; "bın" fills record 1 at indexes 3 to 5, so the
        // end is 4096 + 5.
        assertEquals(4092, e.bas());
        assertEquals(4092, boyaBas());
        assertEquals(4096 + 5, boyaSon());
        assertTrue(e.sayfaYazi.startsWith("kitabın sonu."));
    }

    @Test
    public void ikiKelimeAyniCumlede() throws Exception {
        String k = "Bir gül ile bülbül bahçede. Gece oldu\nsabah geldi.";
        telefon.kitap("cumle.rnk", new String[] {k});
        okumaCanvas e = telefon.ac("cumle.rnk");
        assertNull(telefon.ara("gül", "bülbül", false, false));
        assertEquals(yer(0, k, "gül"), boyaBas());
        // The highlight runs from the first word to the last letter of the second, just before "
        // bahçede".
        assertEquals(yer(0, k, " bahçede") - 1, boyaSon());
        // Reopening the book puts the position back at the start.
        telefon.ac("cumle.rnk");
        // A second word in the next sentence, or after a line break, does not count.
        assertEquals("Bulunamadı", telefon.ara("bahçede", "gece", false, false));
        assertEquals("Bulunamadı", telefon.ara("oldu", "sabah", false, false));
    }
}
