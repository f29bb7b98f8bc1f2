/*
 * Runs the reader application. On the first startApp it builds the book list, the search form and
 * the Arabic letter list, then shows the books found in the book directory. Choosing a book loads
 * its first record into the shared buffer and hands control to okumaCanvas, which lays out and
 * paints pages. A search saves the reading position, shows a wait screen, and then runs on a new
 * thread through run(). On success run() opens the page at the hit; on failure it puts back the
 * saved position. The static fields carry the current, next and previous records, the reading
 * index, the highlight range and the search options between this class, the managers and the
 * canvas.
 */
package rnk;

import java.io.InputStream;
import java.util.Enumeration;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

public class Okuma extends MIDlet implements CommandListener, Runnable {

    /**
     * Kitap dosyasından okunan 4096 baytlık kayıt
     */
    public static class bType {
        /**
         * Number of valid bytes in mem; okumaCanvas.bayt treats any index at or past it as the end
         * of the book, so a len of 0 reads as an empty record.
         */
        public int len;
        public byte[] mem = new byte[4096];
    }

    /**
     * Bulunan kısmın boyanacak aralığı (son dahil)
     */
    public static class boyamaType {
        /**
         * Both ends are a record number and an index, and become one position as recNo * 4096 +
         * indx. A fresh, all-zero instance covers only position 0, which is never drawn because
         * the first three bytes of each record read as hidden, so it highlights nothing.
         */
        public int basRecNo, basIndx, sonRecNo, sonIndx;
    }

    static final String KITAP_DIZINI = "root1/rnk/";//kitapların durduğu dizin
    //Türkçe harfler ve kitaptaki kodları (1 ç, 2 Ç, 3 ğ ... 21 Û)
    static final String HARFLER = "çÇğĞıİöÖşŞüÜâÂîÎûÛ";
    /**
     * Same length and order as HARFLER, so degistir and okumaCanvas.harf can map between the two
     * by index.
     */
    static final String KODLAR = "\1\2\3\4\5\6\7\10\13\14\16\17\20\21\22\23\24\25";
    static final String KUCUK = "abcçdefgğhıijklmnoöpqrsştuüvwxyzâîû";
    static final String BUYUK = "ABCÇDEFGĞHIİJKLMNOÖPQRSŞTUÜVWXYZÂÎÛ";
    //arapcaYazma'nın listNo sırasıyla harfler (0 boşluk)
    static final String ARAP_HARFLER = " ابتثجحخدذرزسشصضطظعغفقكلمنوهةيىء";

    /**
     * Each record object is allocated once in startApp and reused afterwards; kitapAc only resets
     * their len.
     */
    public static bType b, b_frw, b_old;//şimdiki, sonraki ve önceki kayıt
    public static FileConnection ffc;//açık kitabın bağlantısı
    public static InputStream fis;//açık kitabın akışı
    public static FileConnection[] fc;//connectorManager'ın açık tuttuğu bağlantılar
    public static int maxFileNo = 4;//açık tutulacak kitap sayısı
    public static String msg1 = "", msg2 = "";//showCanvas'ın yazdığı iki satır
    public static boolean kesme_ihmal, takke_ihmal;//arama seçenekleri
    /**
     * Combined with the record number from bMngr it gives the flat reading position recNo * 4096 +
     * p_indx.
     */
    public static int p_indx;//Okuma.b deki okuma yeri
    public static boyamaType fBoyama = new boyamaType();

    Display display;
    bufMngr bMngr;
    searchMngr sMngr;
    okumaCanvas ekran;
    showCanvas bekleme;
    List kitaplar;
    Form aramaFormu;
    TextField kelime, kelime2;
    ChoiceGroup secenekler;
    List arapca;
    String arapKelime = "";
    /**
     * List indexes of the typed Arabic letters; arapBaslik reads one entry per character of
     * arapKelime, so the two must keep the same length.
     */
    int[] tuslar = new int[64];
    /**
     * Set on each search from the screen that issued Ara, and read by run() on the search thread.
     */
    boolean arapAramasi;
    Command cikisID = new Command("Çıkış", Command.EXIT, 2);
    Command geriID = new Command("Geri", Command.BACK, 1);
    Command araID = new Command("Ara", Command.OK, 1);
    Command silID = new Command("Sil", Command.ITEM, 2);

    public void startApp() {
        // startApp can run again after a pause; a non-null display means every screen already
        // exists, so returning keeps them and the open book.
        if (display != null) {
            return;
        }
        display = Display.getDisplay(this);
        // Only its construction is needed here; the reference is not kept.
        new connectorManager(maxFileNo);
        bMngr = new bufMngr();
        sMngr = new searchMngr(bMngr);
        b = new bType();
        b_frw = new bType();
        b_old = new bType();
        // Must come after bMngr, because the okumaCanvas constructor copies okuma.bMngr.
        ekran = new okumaCanvas(this);
        bekleme = new showCanvas();

        kitaplar = new List("Kitaplar", List.IMPLICIT);
        kitaplar.addCommand(cikisID);
        kitaplar.setCommandListener(this);

        aramaFormu = new Form("Ara");
        kelime = new TextField("Kelime", "", 40, TextField.ANY);
        kelime2 = new TextField("Aynı cümlede ikinci kelime", "", 40, TextField.ANY);
        secenekler = new ChoiceGroup("", Choice.MULTIPLE,
                new String[] {"Kesme işaretini ihmal et", "Şapkayı ihmal et"}, null);
        aramaFormu.append(kelime);
        aramaFormu.append(kelime2);
        aramaFormu.append(secenekler);
        aramaFormu.addCommand(araID);
        aramaFormu.addCommand(geriID);
        aramaFormu.setCommandListener(this);

        arapca = new List("Arapça: ", List.IMPLICIT);
        // Index 0 of ARAP_HARFLER is a space and is shown as "Boşluk"; a list index therefore
        // equals a character index, and commandAction passes the selected index straight to
        // arapcaYaz.
        for (int i = 0; i < ARAP_HARFLER.length(); i++) {
            arapca.append(i == 0 ? "Boşluk" : ARAP_HARFLER.substring(i, i + 1), null);
        }
        arapca.addCommand(araID);
        arapca.addCommand(silID);
        arapca.addCommand(geriID);
        arapca.setCommandListener(this);

        kitaplariGoster();
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
    }

    /**
     * Kitap dizinindeki dosyaları listeler ve listeyi gösterir
     */
    void kitaplariGoster() {
        // Clearing first stops repeated calls from the Kitaplar command from adding duplicate
        // entries.
        kitaplar.deleteAll();
        try {
            FileConnection dizin = (FileConnection) Connector.open("file://localhost/" + KITAP_DIZINI, Connector.READ);
            for (Enumeration e = dizin.list(); e.hasMoreElements();) {
                String ad = (String) e.nextElement();
                // Names ending in "/" are subdirectories and are not listed.
                if (!ad.endsWith("/")) {
                    kitaplar.append(ad, null);
                }
            }
            dizin.close();
        } catch (Exception e) {
            // The list was already cleared, so the alert is followed by an empty list.
            mesaj("Kitap dizini okunamadı", kitaplar);
            return;
        }
        display.setCurrent(kitaplar);
    }

    /**
     * Seçilen kitabı açıp ilk sayfasını gösterir
     * @param ad kitap dizinindeki dosyanın adı
     */
    void kitapAc(String ad) {
        bMngr.connection_ac(KITAP_DIZINI, ad);
        // ffc is checked right after connection_ac; a null connection or a missing file ends with
        // an alert over the book list.
        if (ffc == null || !bMngr.f_exist(ffc)) {
            mesaj(ad + " bulunamadı", kitaplar);
            return;
        }
        bMngr.f_connection_ac();
        // Zeroing len makes records left from a previously open book read as empty until b_al
        // loads the new first record.
        b.len = 0;
        b_frw.len = 0;
        b_old.len = 0;
        bMngr.assign_p_recno(0);
        if (fis == null || !bMngr.b_al(0)) {
            mesaj(ad + " okunamadı", kitaplar);
            return;
        }
        p_indx = 3;//yazı kaydın 3. baytından başlar
        // Drops the highlight left by a search in an earlier book.
        fBoyama = new boyamaType();
        ekran.sayfaAc();
    }

    void mesaj(String yazi, Displayable sonraki) {
        Alert a = new Alert("Risale-i Nur", yazi, null, AlertType.INFO);
        // After 2000 ms the alert closes and the display moves to sonraki.
        a.setTimeout(2000);
        display.setCurrent(a, sonraki);
    }

    /**
     * s deki harflerden bunlar daki olanları bunlarla daki karşılıklarıyla değiştirir
     */
    static String degistir(String s, String bunlar, String bunlarla) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < s.length(); i++) {
            int j = bunlar.indexOf(s.charAt(i));
            sb.append(j < 0 ? s.charAt(i) : bunlarla.charAt(j));
        }
        return sb.toString();
    }

    /**
     * Aranacak kelimenin kitap kodlarıyla küçük, büyük ve şapkalı küçük, büyük halleri
     */
    static String[] kelimeKodla(String s) {
        // The input is lowercased before coding because the codes are not in KUCUK or BUYUK. With
        // takke_ihmal set, "kainat" gives k = "kainat" and t = "kâînât". Without it t equals k, so
        // the last two results repeat the first two. The result order is: plain lower, plain
        // upper, circumflex lower, circumflex upper.
        String k = degistir(s.trim(), BUYUK, KUCUK), t = k;
        if (takke_ihmal) {
            t = degistir(k, "aiu", "âîû");
            k = degistir(k, "âîû", "aiu");
        }
        return new String[] {degistir(k, HARFLER, KODLAR), degistir(degistir(k, KUCUK, BUYUK), HARFLER, KODLAR),
                degistir(t, HARFLER, KODLAR), degistir(degistir(t, KUCUK, BUYUK), HARFLER, KODLAR)};
    }

    void arapBaslik() {
        StringBuffer sb = new StringBuffer("Arapça: ");
        for (int i = 0; i < arapKelime.length(); i++) {
            // This title also becomes the second line of the wait screen for an Arabic search.
            sb.append(ARAP_HARFLER.charAt(tuslar[i]));
        }
        arapca.setTitle(sb.toString());
    }

    /**
     * The order of the checks matters. Exit comes first, and any command from the book list opens
     * the chosen book. Geri comes from either search screen, and SELECT_COMMAND can only come from
     * the Arabic list because the book list was handled earlier. Whatever remains is Ara from the
     * form or from the Arabic list.
     */
    public void commandAction(Command c, Displayable d) {
        if (c == cikisID) {
            notifyDestroyed();
        } else if (d == kitaplar) {
            kitapAc(kitaplar.getString(kitaplar.getSelectedIndex()));
        } else if (c == geriID) {
            display.setCurrent(ekran);
        } else if (c == List.SELECT_COMMAND) {
            // -1 asks arapcaYaz to remove the last letter; it is passed only when a letter exists.
            arapKelime = arapcaYazma.arapcaYaz(arapKelime, arapca.getSelectedIndex(), tuslar);
            arapBaslik();
        } else if (c == silID) {
            if (arapKelime.length() > 0) {
                arapKelime = arapcaYazma.arapcaYaz(arapKelime, -1, tuslar);
            }
            arapBaslik();
        } else {
            arapAramasi = d == arapca;
            String s = arapAramasi ? arapca.getTitle() : (kelime.getString() + " " + kelime2.getString()).trim();
            // Only the first word is checked, so a search with just the second word filled in is
            // refused.
            if ((arapAramasi ? arapKelime : kelime.getString().trim()).length() == 0) {
                mesaj("Aranacak kelimeyi yazın", d);
                return;
            }
            // The options are read from the form on every search, Arabic ones included.
            kesme_ihmal = secenekler.isSelected(0);
            takke_ihmal = secenekler.isSelected(1);
            msg1 = "Aranıyor...";
            msg2 = s;
            display.setCurrent(bekleme);
            display.callSerially(new Runnable() {//arama, bekleme ekranı gösterildikten sonra başlar
                public void run() {
                    // run() executes on this new thread, so the UI keeps drawing while the search
                    // works.
                    new Thread(Okuma.this).start();
                }
            });
        }
    }

    /**
     * Okuma yerinin bir ilerisinden aramayı yapar
     */
    public void run() {
        // The start position is saved so a failed search can put it back; searching from indx + 1
        // makes a repeated search move past the current hit.
        int recNo = bMngr.get_p_recno(), indx = p_indx;
        boolean bulundu;
        if (arapAramasi) {
            bulundu = sMngr.arapSearch(recNo, indx + 1, arapKelime, arapcaYazma.arapKelimeDegis(arapKelime, tuslar));
        } else {
            String[] k1 = kelimeKodla(kelime.getString());
            // An empty second word selects the one-word search with four spellings; otherwise both
            // words' four spellings go to clever_search.
            if (kelime2.getString().trim().length() == 0) {
                bulundu = sMngr.normal_search(recNo, indx + 1, k1[0], k1[1], k1[2], k1[3]);
            } else {
                String[] k2 = kelimeKodla(kelime2.getString());
                bulundu = sMngr.clever_search(recNo, indx + 1, k1[0], k1[1], k1[2], k1[3], k2[0], k2[1], k2[2], k2[3]);
            }
        }
        if (bulundu) {
            ekran.sayfaAc();
        } else {
            // Reloads the start record, since the search may have moved the buffers, and clears
            // any highlight before the alert.
            bMngr.b_al(recNo);
            p_indx = indx;
            fBoyama = new boyamaType();
            mesaj("Bulunamadı", ekran);
        }
    }
}
