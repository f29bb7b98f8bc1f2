package rnk;

/**
 * Shapes typed text one key at a time. Each letter code maps to font glyph codes for its isolated,
 * initial, medial and final forms, and tuslar[i] holds the key code behind character i of the
 * string.
 */
public class arapcaYazma {
//Soldan (kendinden sonraki harfle) birleşmeyen harfler
    private static boolean soldanBirlesmeyen(int listNo) {
        // These codes have only two glyphs: isolated, and one joined form at +1. They never
        // connect to a following letter, which is why mustakilVer leaves two-code gaps after them
        // (8→156, 9→158).
        if (listNo == 0 || listNo == 1 || (listNo >= 8 && listNo <= 11) || listNo == 26 || listNo == 28 || listNo == 30) {
            return true;
        } else {
            return false;
        }
    }
//Harfin müstakil (tek başına) halinin fonttaki kodunu veren fonksiyon; diğer haller bu kodun ardından gelir
    private static int mustakilVer(int listNo) {
        // Returns the isolated glyph. A letter joining both sides has initial, medial and final at
        // +1, +2 and +3 (2 gives 132, 133, 134, 135); a one-sided letter has only +1. Any code
        // outside 0..31 gives 0.
        switch (listNo) {
            case 0:
                return 245;
            case 1:
                return 130;
            case 2:
                return 132;
            case 3:
                return 136;
            case 4:
                return 140;
            case 5:
                return 144;
            case 6:
                return 148;
            case 7:
                return 152;
            case 8:
                return 156;
            case 9:
                return 158;
            case 10:
                return 160;
            case 11:
                return 162;
            case 12:
                return 164;
            case 13:
                return 168;
            case 14:
                return 172;
            case 15:
                return 176;
            case 16:
                return 180;
            case 17:
                return 184;
            case 18:
                return 188;
            case 19:
                return 192;
            case 20:
                return 196;
            case 21:
                return 200;
            case 22:
                return 204;
            case 23:
                return 208;
            case 24:
                return 212;
            case 25:
                return 216;
            case 26:
                return 220;
            case 27:
                return 222;
            case 28:
                return 226;
            case 29:
                return 228;
            case 30:
                return 232;
            case 31:
                return 234;
            default:
                return 0;
        }
    }
//Harfin baş halini bulmaya yardım eden fonksiyon
    private static int basVer(int listNo) {
        // Code 0 has the single glyph 245 in every position, so it matches every form test.
        if (listNo == 0) {
            return 245;
        } else if (listNo == 31) {
            // Code 31 uses 234 for every form except medial, which is 235.
            return 234;
        } else {
            // A letter that does not join leftward starts in its isolated form.
            if (soldanBirlesmeyen(listNo)) {
                return mustakilVer(listNo);
            }
            return mustakilVer(listNo) + 1;
        }

    }
//Harfin ortadaki halini bulmaya yardım eden fonksiyon
    private static int ortaVer(int listNo) {
        if (listNo == 0) {
            return 245;
        } else if (listNo == 31) {
            return 235;
        } else {
            // For one-sided letters the +1 glyph serves as both medial and final, so sonMu cannot
            // tell those two apart.
            if (soldanBirlesmeyen(listNo)) {
                return mustakilVer(listNo) + 1;
            }
            return mustakilVer(listNo) + 2;
        }

    }
//Harfin son halini bulmaya yardım eden fonksiyon
    private static int sonVer(int listNo) {
        if (listNo == 0) {
            return 245;
        } else if (listNo == 31) {
            return 234;
        } else {
            if (soldanBirlesmeyen(listNo)) {
                return mustakilVer(listNo) + 1;
            }
            return mustakilVer(listNo) + 3;
        }
    }

    /**
     *
     * @param listNo
     * @param chNo
     * @return Karakter harfin baş hali ise true
     */
    private static boolean basMi(int listNo, int chNo) {
        // For one-sided letters and code 0 the initial and isolated glyphs coincide, so this and
        // mustakilMi can both be true for one character. The order of the callers' tests decides
        // which branch wins.
        if (basVer(listNo) == chNo) {
            return true;
        } else {
            return false;
        }
    }

    /**
     *
     * @param listNo
     * @param chNo
     * @return Karakter harfin müstakil hali ise true
     */
    private static boolean mustakilMi(int listNo, int chNo) {
        if (mustakilVer(listNo) == chNo) {
            return true;
        } else {
            return false;
        }
    }

    /**
     *
     * @param listNo
     * @param chNo
     * @return Karakter harfin son hali ise true
     */
    private static boolean sonMu(int listNo, int chNo) {
        if (sonVer(listNo) == chNo) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 
     * @param str Daha önceki yazılan string
     * @param listNo Yeni harfin alfabedeki şifresi
     * @param tuslar Daha önceki tuşların dizisi
     * @return Yeni harf eklenmiş ya da son harfi silinmiş yazı
     */
    public static String arapcaYaz(String str, int listNo, int[] tuslar) {
        // Expects tuslar to have at least len+1 slots, with tuslar[i] the key of s.charAt(i);
        // every branch keeps exactly one key per character. Codes 1..30 are written in an open
        // (initial or medial) form, assuming more will follow. Any other code except -1 closes the
        // run, and -1 deletes.
        String s = str;
        int len = s.length();//Yazılan yazının uzunluğu
        if (listNo > 0 && listNo < 31) {
            if (len == 0) {//Eğer kelimede hiç yoksa başına yeni harfin başını yazıyoruz
                s = "" + (char) basVer(listNo);
                tuslar[0] = listNo;
            } else if (tuslar[len - 1] == 31) {
                // The previous key is 31. If the letter before it joins leftward, that letter
                // becomes initial (if it stood alone) or medial, 31 takes its medial 235, and the
                // new letter follows in medial form.
                if (len >= 2 && !soldanBirlesmeyen(tuslar[len - 2])) {//2 önceki varsa ve o soldan birleşiyorsa
                    if (mustakilMi(tuslar[len - 2], s.charAt(len - 2))) {
                        //2 önceki harf müstakil yazılmışsa
                        s = s.substring(0, len - 2) + (char) basVer(tuslar[len - 2]) + (char) ortaVer(31);
                    } else {
                        //değilse orta halini yazıyoruz
                        s = s.substring(0, len - 2) + (char) ortaVer(tuslar[len - 2]) + (char) ortaVer(31);
                    }
                    s += (char) ortaVer(listNo);//en arkaya yeni harfi ekle
                    tuslar[len] = listNo;
                } else {//o da yoksa en sona başını koyuyoruz
                    // With nothing to join to, the new letter opens with its initial form.
                    s += (char) basVer(listNo);
                    tuslar[len] = listNo;
                }
            } else //Önceki harf soldan birleşiyorsa
            if (tuslar[len - 1] != 0 && !soldanBirlesmeyen(tuslar[len - 1])) {
                s += (char) ortaVer(listNo);//en sona ortasını yazma
                tuslar[len] = listNo;
            } else {//Harfin başını sona yaz
                s += (char) basVer(listNo);
                tuslar[len] = listNo;
            }
        } else if (listNo != -1) {
            // At the start, or after key 0, the code is just appended isolated. Otherwise the
            // previous character is closed: to isolated if it was only opened (initial), to final
            // otherwise. The new code is then appended isolated.
            if (len == 0 || tuslar[len - 1] == 0) {//Eğer başta veyahut bir önceki harf yoksa
                s += (char) mustakilVer(listNo);//sadece harfin müstakil halini sona yaz
                tuslar[len] = listNo;
            } else if (basMi(tuslar[len - 1], s.charAt(len - 1))) {
                //önceki harfin başlamış halindese
                s = s.substring(0, len - 1) + (char) mustakilVer(tuslar[len - 1]) + (char) mustakilVer(listNo);//değiştir
                tuslar[len] = listNo;
            } else {//Başlamamışsa
                s = s.substring(0, len - 1) + (char) sonVer(tuslar[len - 1]) + (char) mustakilVer(listNo);//değiştir
                tuslar[len] = listNo;
            }
        } else {//BACK'e basıldı
            // Backspace. The removed key stays in tuslar and is overwritten later, because writes
            // always go to index len. The character left at the end is reopened so the word can
            // continue.
            if (len == 1) {//sadece 1 harf vardı
                s = "";
            } else if (tuslar[len - 2] == 31) {
                // A 235 means 31 was joined to the letter before it. That letter returns to
                // isolated or final and 31 to its isolated 234, which also drops the last
                // character.
                if (s.charAt(len - 2) == 235) {//sondan 3. harfe gidildi
                    if (basMi(tuslar[len - 3], s.charAt(len - 3))) {//3. harfin başlamış versiyonu ise
                        s = s.substring(0, len - 3) + (char) mustakilVer(tuslar[len - 3]);
                    } else {//yoksa
                        s = s.substring(0, len - 3) + (char) sonVer(tuslar[len - 3]);
                    }
                    s += (char) 234;
                } else {
                    // 31 stood alone, so only the last character goes.
                    s = s.substring(0, len - 1);
                }
            } else if (mustakilMi(tuslar[len - 2], s.charAt(len - 2))) {
                //eğer sondan bir önceki harfin mustakil hali yazılmışsa
                s = s.substring(0, len - 2) + (char) basVer(tuslar[len - 2]);//başlamış halini yaz
            } else if (sonMu(tuslar[len - 2], s.charAt(len - 2))) {
                //yoksa sondan bir öncekine son versiyonu yazmış mıydık
                s = s.substring(0, len - 2) + (char) ortaVer(tuslar[len - 2]);//yaz
            } else {
                //yoksa sadece son karakteri sil
                s = s.substring(0, len - 1);
            }
        }
        return s;
    }

    /**
     * Kelimenin ilk ve son harflerinin halini değiştirir.
     * @param str Seçilen kelime
     * @param tuslar Şifreleri tutan dizi
     * @return Değiştirilmiş kelimenin string değeri
     */
    public static String arapKelimeDegis(String str, int[] tuslar) {
        // Requires a non-empty string and a tuslar entry for every character. The first character
        // turns into a form that connects to something before it: initial becomes medial, anything
        // else becomes final.
        String s = str;
        if (basMi(tuslar[0], s.charAt(0))) {//baş hali ise
            s = (char) ortaVer(tuslar[0]) + s.substring(1, s.length());//ortasını al
        } else {
            s = (char) sonVer(tuslar[0]) + s.substring(1, s.length());//değilse son halini al
        }
        // For the last character, final and medial swap, and initial and isolated swap. Test order
        // matters because several tests match the same glyph for one-sided letters and code 0. In
        // a one-character word both steps act on that same character.
        if (sonMu(tuslar[s.length() - 1], s.charAt(s.length() - 1))) {
            s = s.substring(0, s.length() - 1) + (char) ortaVer(tuslar[s.length() - 1]);
        }//sonu doğru muyum diye bakıyoruz
        else if (basMi(tuslar[s.length() - 1], s.charAt(s.length() - 1))) {
            s = s.substring(0, s.length() - 1) + (char) mustakilVer(tuslar[s.length() - 1]);//baş hali ise müstakil halini al
        }
        else if(mustakilMi(tuslar[s.length()-1],s.charAt(s.length()-1))){
            s = s.substring(0, s.length() - 1) + (char) basVer(tuslar[s.length() - 1]);
        }
        else {
            s = s.substring(0, s.length() - 1) + (char) sonVer(tuslar[s.length() - 1]);
        }
        return s;
    }
}
