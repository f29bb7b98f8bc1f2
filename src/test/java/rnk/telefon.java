/*
 * Starts the rnk.Okuma MIDlet once inside MicroEmulator's headless mode, with a file system under
 * target/telefon, and then drives it the way a user would. Tests write book files with kitap, open
 * them from the book list with ac or sec, press keys, fire commands, run searches, and read back
 * alert texts or rendered pixels. The steps wait for the emulator by polling the current
 * Displayable or by queuing a callSerially marker. All of them rely on the shared static okuma
 * that baslat sets. The poll loops give up after a fixed count and then fail through assertions.
 */
package rnk;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * Testlerin telefonu: rnk.Okuma'yı MicroEmulator'ün Headless'ı ile bir kez başlatır; kitap yazar, açar, ekranları bekler
 */
class telefon {
    static final File KART = new File("target/telefon");
    /**
     * Book files are written here; it sits under KART, which baslat sets as user.home before the
     * emulator starts.
     */
    static final File DIZIN = new File(KART, ".microemulator/filesystem/root1/rnk");
    static final String HARFLER = "çÇğĞıİöÖşŞüÜâÂîÎûÛ";
    /**
     * KODLAR[i] is the byte written for HARFLER.charAt(i), so both must keep the same length (18);
     * for example 'ş' at index 8 becomes byte 11.
     */
    static final int[] KODLAR = {1, 2, 3, 4, 5, 6, 7, 8, 11, 12, 14, 15, 16, 17, 18, 19, 20, 21};
    static Okuma okuma;

    /**
     * Synchronized so concurrent callers start a single emulator; later calls return the cached
     * instance.
     */
    static synchronized Okuma baslat() {
        if (okuma == null) {
            DIZIN.mkdirs();
            System.setProperty("user.home", KART.getAbsolutePath());
            Headless.main(new String[] {"--appclassloader", "system", "--impl", "org.microemu.cldc.file.FileSystem", "rnk.Okuma"});
            okuma = (Okuma) MIDletBridge.getCurrentMIDlet();
            // Returns only once the book list is actually shown.
            bekle(okuma.kitaplar);
        }
        return okuma;
    }

    /**
     * Kitabı yazar: her kaydın önünde üç bayt, sonuncu dışındaki kayıtlar & ile dolu; Türkçe harfler kodlarıyla,
     * 0xE000 ve üstü alttaki baytıyla (Arapça kodlar)
     */
    static void kitap(String ad, String[] kayitlar) throws IOException {
        baslat();
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        for (int r = 0; r < kayitlar.length; r++) {
            String s = "   " + kayitlar[r];
            for (int i = 0; i < s.length(); i++) {
                int j = s.charAt(i) < 0xE000 ? HARFLER.indexOf(s.charAt(i)) : -1;
                o.write(j >= 0 ? KODLAR[j] : s.charAt(i));//0xE000 + kod: kod olduğu gibi
            }
            // Pads with '&' up to the next multiple of 4096, except after the last record; "abc"
            // gives 6 bytes, then 4090 '&'.
            while (r < kayitlar.length - 1 && o.size() % 4096 != 0) {
                o.write('&');
            }
        }
        FileOutputStream f = new FileOutputStream(new File(DIZIN, ad));
        f.write(o.toByteArray());
        f.close();
    }

    /**
     * n harflik, boşlukla biten dolgu yazısı
     */
    static String dolgu(int n) {
        StringBuffer sb = new StringBuffer();
        while (sb.length() < n) {
            sb.append("ve bir sayfa daha okundu ");
        }
        // Makes the length exactly n with a trailing space; for n=5 the result is "ve b " (n must
        // be at least 1).
        sb.setLength(n - 1);
        return sb.append(' ').toString();
    }

    /**
     * Kitap listesinden kitabı seçip okuma ekranını döndürür
     */
    static okumaCanvas ac(String ad) {
        baslat().kitaplariGoster();
        Okuma o = sec(ad);
        bekle(o.ekran);
        sirayiBekle();
        return o.ekran;
    }

    /**
     * Kitap listesinde kitabı seçer
     */
    static Okuma sec(String ad) {
        Okuma o = baslat();
        bekle(o.kitaplar);
        sirayiBekle();
        // Every entry with that name is selected; if none matches, the selection is left as it was
        // and SELECT is still sent.
        for (int i = 0; i < o.kitaplar.size(); i++) {
            if (o.kitaplar.getString(i).equals(ad)) {
                o.kitaplar.setSelectedIndex(i, true);
            }
        }
        o.commandAction(List.SELECT_COMMAND, o.kitaplar);
        return o;
    }

    static Displayable ekran() {
        return Display.getDisplay(okuma).getCurrent();
    }

    static void bekle(Displayable d) {
        // Polls up to 100 times at 50 ms each, then the assertions report whatever screen is
        // current.
        for (int i = 0; i < 100 && !(ekran() == d && d.isShown()); i++) {
            uyu(50);
        }
        assertSame(d, ekran());
        assertTrue(d.isShown());
    }

    /**
     * Gösterilen mesajın yazısını verir ve kalkmasını bekler
     */
    static String mesaj(Displayable sonraki) {
        for (int i = 0; i < 100 && !(ekran() instanceof Alert); i++) {
            uyu(50);
        }
        // Throws ClassCastException if no alert appeared within the wait.
        String s = ((Alert) ekran()).getString();
        bekle(sonraki);
        return s;
    }

    /**
     * Gösterilen ekranda telefonun tuşuna basar
     */
    static void tus(int oyunTusu) {
        // Maps the game action to the key code of the current screen, which must be a Canvas.
        erisim().keyPressed(((Canvas) ekran()).getKeyCode(oyunTusu));
        sirayiBekle();
    }

    static DisplayAccess erisim() {
        return MIDletBridge.getMIDletAccess(okuma).getDisplayAccess();
    }

    /**
     * Telefonun olay sırasındakilerin (tuşlar, ekran değişmeleri) ve çizimin bitmesini bekler
     */
    static void sirayiBekle() {
        final boolean[] bitti = {false};
        // The marker runs after the events already queued; the one-element array lets the inner
        // class set the flag.
        Display.getDisplay(okuma).callSerially(new Runnable() {
            public void run() {
                bitti[0] = true;
            }
        });
        for (int i = 0; i < 250 && !bitti[0]; i++) {
            uyu(20);
        }
        // Flushes pending repaints after the queue drains, or after about 5 s.
        erisim().serviceRepaints();
    }

    static void komut(okumaCanvas e, String ad) {
        for (int i = 0; i < e.komutlar.length; i++) {
            // Fires every command with that label; an unknown label does nothing.
            if (e.komutlar[i].getLabel().equals(ad)) {
                erisim().commandAction(e.komutlar[i], e);
            }
        }
    }

    /**
     * Arama formunu doldurup arar; bulunamazsa mesajı verir
     */
    static String ara(String kelime, String kelime2, boolean kesme, boolean takke) {
        Okuma o = okuma;
        komut(o.ekran, "Ara");
        bekle(o.aramaFormu);
        o.kelime.setString(kelime);
        o.kelime2.setString(kelime2);
        // Choice 0 is the kesme option and choice 1 is the takke option.
        o.secenekler.setSelectedIndex(0, kesme);
        o.secenekler.setSelectedIndex(1, takke);
        erisim().commandAction(o.araID, o.aramaFormu);
        return sonuc();
    }

    /**
     * Aramanın bitmesini bekler: bulunduysa okuma ekranı (null döner), bulunamadıysa mesaj
     */
    static String sonuc() {
        // Stops at whichever comes first: an alert, or the reading screen being shown.
        for (int i = 0; i < 100 && !(ekran() instanceof Alert) && !(ekran() == okuma.ekran && okuma.ekran.isShown()); i++) {
            uyu(50);
        }
        String s = ekran() instanceof Alert ? mesaj(okuma.ekran) : null;
        sirayiBekle();
        return s;
    }

    /**
     * Okuma ekranının çizdiği resmin pikselleri
     */
    static int[] resim(okumaCanvas e) {
        Image img = Image.createImage(e.getWidth(), e.getHeight());
        e.paint(img.getGraphics());
        int[] rgb = new int[e.getWidth() * e.getHeight()];
        img.getRGB(rgb, 0, e.getWidth(), 0, 0, e.getWidth(), e.getHeight());
        for (int i = 0; i < rgb.length; i++) {
            // Drops alpha so pixels compare as plain RGB.
            rgb[i] &= 0xFFFFFF;
        }
        return rgb;
    }

    /**
     * An interruption is ignored; the wait just ends early.
     */
    static void uyu(int ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
        }
    }
}
