package rnk;

/**
 * Horspool-style search over Okuma.b.mem. Each pattern position may match any of up to four byte
 * variants, and matches are followed across buffer boundaries. A hit is recorded in Okuma.p_indx
 * and Okuma.fBoyama.
 */
public class searchMngr {

/**
 * Indexed by byte + 128 because Java bytes are signed, so -128..127 maps to 0..255.
 */
int skip[] = new int[256];
/**
 * Set only by clever_search. It is the distance from the first index of the earlier word to the
 * last index of the later one, with 4096 added when they lie in adjacent buffers.
 */
private int found_uzunluk = 0;
/**
 * Counts bytes stepped over inside the current match. It is added to sonIndx so the end still
 * points at the last matched byte.
 */
public int extra_char = 0;
bufMngr bMngr;

public searchMngr(bufMngr bm)
 {
  bMngr = bm;  
 }

public int get_found_uzunluk()
  {
   return(found_uzunluk);
  }

/**
 * Word-character test for the boundary check: ASCII letters plus bytes 0x01-0x08, 0x0B, 0x0C and
 * 0x0E-0x19. Tab, LF, CR, digits and punctuation count as boundaries.
 */
private boolean char_mi(byte ch)
 {
  if ((ch >= 'a' && ch <= 'z' ) || (ch >= 'A' && ch <= 'Z' ) ||
      (ch >= 0x01 && ch <= 0x08) || ch == 0x0b || ch == 0x0c ||
      (ch >= 0x0e && ch <= 0x19))
   return(true);
  else
   return(false);
 }

/**
 * indx is the first index of the candidate window, so the window ends at len + indx - 1. Only the
 * byte before a match is checked, not the byte after. Moves to following buffers while b_al_next
 * returns true.
 */
private boolean first_search(int indx, int len, byte kk1[], byte kk2[], byte tkk1[], byte tkk2[])
  {
   boolean devam,
           bulundu = false;
   int l = 0,
       k = len + indx - 1,
       j;

   devam = true;
   while (devam && !bulundu)
    {
     while ((k < Okuma.b.len) && !bulundu)
      {
       l = k;
       j = len;
       extra_char = 0;
       // bufferdaki indxe bakarak char bulma
       while (j >= 1)
        {
         // dogrusunu alan bir matchlike harf bulduk.
         if (Okuma.b.mem[l] == kk1[j-1] || Okuma.b.mem[l] == kk2[j-1] ||
             Okuma.b.mem[l] == tkk1[j-1] || Okuma.b.mem[l] == tkk2[j-1])
          {
           // With kesme_ihmal set, an apostrophe (39) before the matched byte is jumped over, so
           // the pattern still matches with apostrophes inserted. l > 0 keeps mem[l-1] in range.
           if (l > 0 && Okuma.b.mem[l-1] == 39 && Okuma.kesme_ihmal)
            {
             l -= 2; // buraya kesme isareti eklendigi icin devam ediyoruz
             extra_char++;
            }
           else
            {
             l--;
            }
           j--;
          }
         else
          {
           j = -1;
           continue;
          }

         // Index 2 is just before the text, which starts at byte 3. Reaching it with j bytes still
         // unmatched means the word starts in the previous record, if one exists (p_recno > 0).
         if ((l == 2) && (j >  0) && (bMngr.get_p_recno() > 0))
          {
           // demekki bir kelime bulduk ama tamamini gormedik.
           // basini yakalamak icin yeni buffera geciyoruz
           int sonIndx = (len - j) + 2; // 2 is added for l index correction
           // bu bulunan kelimenin son harfine tekabul eden response indxini
           // basa dogru kontrol ediyoruz.
           bMngr.b_al_prev();
           // Resume at the last byte of the previous buffer after stepping over trailing 38 bytes.
           // sonIndx is the last matched index here: len 5 with j 2 left means 3..5 matched, so
           // sonIndx is 5.
           l = 4095;
           // aslinda kesme isaretleri ihmal ediliyor ama bunun bir karsiligi yok
           while (Okuma.b.mem[l] == 38)
            {
             l--;
            }
           while  (j > 0 && (Okuma.b.mem[l] == kk1[j-1] ||
                   Okuma.b.mem[l] == kk2[j-1] ||
                   Okuma.b.mem[l] == tkk1[j-1] ||
                   Okuma.b.mem[l] == tkk2[j-1])) // bu stringimiz bitene kadar
            {
             if (l > 0 && Okuma.b.mem[l-1] == 39 && Okuma.kesme_ihmal)
              {
               l -= 2; // buraya kesme isareti eklendigi icin devam ediyoruz
               extra_char++;
              }
             else
              {
               l--;
              }
             j--;
            } // while
           if ((j == 0) &&
               (!char_mi(Okuma.b.mem[l]))) // ama baska char ile beraber olamaz
              { //If...1
                // The start lies in the now-loaded previous record and sonIndx in the next one,
                // hence sonRecNo = p_recno + 1.
                bulundu = true;
                Okuma.p_indx = l + 1;
                Okuma.fBoyama.basRecNo = bMngr.get_p_recno();
                Okuma.fBoyama.sonRecNo = bMngr.get_p_recno() + 1;
                Okuma.fBoyama.basIndx = l + 1;
                Okuma.fBoyama.sonIndx = sonIndx;
                j = -1;
               } //If...1
              else
               {
                // if j=0 ama bufmngr hayali satiri okuduysa veya
                // bir kelime contextinde matchlike yakaladiysak
                bMngr.b_al_next();
                j = -1; // bu bir yanlis alarm
               } // else
          } // if l == 2
        } // while
         // buraya iki nedenle gelinmis olabilir
         // 1) j = 0 olmustur cunku l ilk buffer indexine gelmistir
         // hatta hayali buffera bile gecmis olabilir
         // 2) j = -1 olmustur cunku bir match olmayan harf bulunmustur
         // cok onemli bir nokta, burada l, yanlis harf ya da kelime
         // dizisinin hemen onundeki indexi tasir
         if (j == 0)  // bir match bulduk. artik kelimenin onemli bir
          {           // bolumune eristik ama basini hatirlamak gerek baska bufferda
                // burada degme/degmeme durumu var
           if (l < 0 || !char_mi(Okuma.b.mem[l])) // ama baska char ile beraber olamaz
            {
             // l < 0 is tested first so mem[l] is never read at -1.
             bulundu = true;
             Okuma.p_indx = l + 1;
             Okuma.fBoyama.basRecNo = bMngr.get_p_recno();
             Okuma.fBoyama.sonRecNo = bMngr.get_p_recno();
             Okuma.fBoyama.basIndx = l + 1;
             // A match at 10..12 with len 3 leaves l = 9, giving sonIndx 12 plus any skipped
             // apostrophes.
             Okuma.fBoyama.sonIndx = l + len + extra_char;
            }
          } // if j == 0
         // The shift uses the window's last byte; a byte absent from the first len-1 pattern
         // positions shifts the full len.
         k += skip[Okuma.b.mem[k]+128]; // kaydirma tablosuna gore ilerle
        } // while bulundu
      if (!bulundu) // eger baska bufferi istiyor isek
       {
        devam = bMngr.b_al_next(); // okunacak buffer kalmis mi
        indx = 0;
        k = 3; // yazi 3. bayttan baslar, tasan kelimenin sonu orada olabilir
       }
     } // while devam
   return(bulundu);
  } // fonksiyon


  /**
   * kelime2 and both takke variants must have at least as many bytes as kelime1 has chars, since
   * they are indexed up to len-1.
   */
  boolean normal_search(int rec_no, int indx, String kelime1, String kelime2, String takke_kelime1, String takke_kelime2)
  {
   boolean bulundu = false;

   int len = kelime1.length();
   byte kk1[] = kelime1.getBytes();
   byte kk2[] = kelime2.getBytes();
   byte tkk1[] = takke_kelime1.getBytes();
   byte tkk2[] = takke_kelime2.getBytes();

   for (int i=0; i<256; i++) skip[i] = len;

   // Each of the first len-1 bytes shifts by its distance to the last position, and a later
   // position overwrites an earlier one. For "kedi": k=3, e=2, d=1, every other byte 4.
   for (int i = 1; i < len; i++)
       {
        skip[kk1[i-1]+128]=len-i;
        skip[kk2[i-1]+128]=len-i;
        if (Okuma.takke_ihmal)
         {
          skip[tkk1[i-1]+128]=len-i;
          skip[tkk2[i-1]+128]=len-i;
         }
       }
   // Index 167 is byte 39 (apostrophe) + 128. A shift of 1 keeps the window from jumping past an
   // apostrophe inside a word.
   if (Okuma.kesme_ihmal) skip[167] = 1; // kesme isareti ihmal ediyorsak
   // kesme isareti geldiginde kaymamamiz lazim
   bMngr.b_al(rec_no);

   bulundu = first_search(indx, len, kk1, kk2, tkk1, tkk2);
   return (bulundu);
  }

/**
 * Finds kelime1 or a variant, then looks for kelime3 or a variant in the same sentence, first
 * before and then after it. Returns false as soon as kelime1 is no longer found.
 */
boolean clever_search(int rec_no, int indx, String kelime1, String kelime2, String takke_kelime1, String takke_kelime2, String kelime3, String kelime4, String takke_kelime3, String takke_kelime4)
  {
   boolean bulundu1 = false, bulundu2 = false;
   // bulundu1 => kelime1 bulundu
   // bulundu2 => kelime1 ile ayni cumlede kelime3 var ise true
   int len1 = kelime1.length(), len2 = kelime3.length(), k, l=0;
   boolean geri_atti, ileri_atti;
   int s_index;

   byte kk1[] = kelime1.getBytes();
   byte kk2[] = kelime2.getBytes();
   byte tkk1[] = takke_kelime1.getBytes();
   byte tkk2[] = takke_kelime2.getBytes();
   byte kk3[] = kelime3.getBytes();
   byte kk4[] = kelime4.getBytes();
   byte tkk3[] = takke_kelime3.getBytes();
   byte tkk4[] = takke_kelime4.getBytes();
   Okuma.bType b_tmp = Okuma.b;

   for (int i=0; i<256; i++) skip[i] = len1;

   for (int i = 1; i < len1; i++)
    {
     skip[kk1[i-1]+128]=len1-i;
     skip[kk2[i-1]+128]=len1-i;
     if (Okuma.takke_ihmal)
      {
       skip[tkk1[i-1]+128]=len1-i;
       skip[tkk2[i-1]+128]=len1-i;
      }
    }
   if (Okuma.kesme_ihmal) skip[167] = 1;

   bMngr.b_al(rec_no);

   while (b_tmp.len > 0 && !bulundu1 && !bulundu2)
    {
     // weak unit bulduk bakalim sag solunda black unit var mi
     bulundu1 = first_search( indx, len1, kk1, kk2, tkk1, tkk2);
     if (!bulundu1) return(false);

     if (bulundu1) // dogal olarak sag solundaki karakterleri kontrol edecek
      {            // ama burada buffer degisebilir, onemlidir araya girebilir
       // once geri dogru
       boolean parantez = false;

       geri_atti = false;
       ileri_atti = false;
       b_tmp = Okuma.b; // yanlis buffera gitmis kucuk ihtimal olsa da olabilir
       // The backward scan stops at LF (10), or at '.', '!' or '?' (46, 33, 63) unless inside
       // parentheses.
       l = Okuma.p_indx-1; // bu ihtiyacimiz olacak
       // eger bulundu2 = true burada bulunacak
       // digerlerinin onemi yok
       while ((!bulundu2) && (b_tmp.len > 0) && l >= 0 && b_tmp.mem[l] != 10 &&
        (parantez || (b_tmp.mem[l] != 46 && b_tmp.mem[l] != 33 && b_tmp.mem[l] != 63)))
        { // dogru buffera zaten gittik. biraz geri gidelim yakin baksin.
         // ama buna bir de parantez/nokta/ünlem olmamasi sartini ekleyecegiz
         s_index = len2 - 1; // cunku kelime tersten geliyor
         k = l;
         // Going backwards, ')' opens and '(' closes the part where sentence ends are ignored.
         if (b_tmp.mem[l] == 40) parantez = false;
         if (b_tmp.mem[l] == 41) parantez = true;
         while ((s_index >=0) && (k >= 0) &&
                (b_tmp.mem[k] == kk3[s_index] ||
                 b_tmp.mem[k] == kk4[s_index] ||
                 b_tmp.mem[k] == tkk3[s_index] ||
                 b_tmp.mem[k] == tkk4[s_index]))
          { // tekrar tekrar kontrol ediyoruz
           s_index--;
           k--;
           // Apostrophes inside kelime3 are skipped only while k > 0.
           if ((k > 0) && Okuma.kesme_ihmal && (b_tmp.mem[k] == 39)) k--;
          }
         if (s_index < 0)
          {
           // eger stringimizi bulabildiysek bitir.
           if (k < 0 || !char_mi(b_tmp.mem[k])) // ama baska char ile beraber olamaz
             bulundu2 = true;
          }
         else
          {
           // bu satirda kelime bitmemiş daha geri gitmek gerekiyor
           if (l <= 0)
            {
             // Only one step into an older buffer is allowed; the next time l reaches 0, the l >=
             // 0 test ends the loop.
             if (!geri_atti)
              {
               b_tmp = bMngr.clever_b_old_al();
               l = 4096; // asagidaki l-- ile 4095 olur
               geri_atti = true;
              }
            }
          } // else
         // After a match l is decremented once more, so kelime3 starts at l - len2 + 2.
         l--;
        } // while

      // ikinci onemli degisken de set edilebildiyse
      if (bulundu2)
       {
        if (geri_atti)
         {
          // The scanned older buffer becomes Okuma.b and the current one becomes b_frw. The former
          // b_frw object becomes b_old, marked empty by len = 0.
          Okuma.b_old = Okuma.b_frw;
          Okuma.b_frw = Okuma.b;
          Okuma.b = b_tmp;
          Okuma.b_old.len = 0;
          // This is the same distance as the else branch, with the older buffer's 4096 bytes added
          // in front.
          found_uzunluk = (4096 - l) + (len2-2) + Okuma.p_indx + (len1-1) ;
          
          // b now holds the previous record, so p_recno steps back to match basRecNo.
          bMngr.inc_p_recno(-1);
          // bir önceki boyamada ilerlemiş olabiliriz
          // kucuk bir optimizasyon ama bu boyamayı önlemek icin
          // dönmemiz gerekir... o yuzden -1
          // eger bir kere daha boyama yapilirsa
          // kritik bir nokta olan kelimenin bufer sonunda bulunmasi
          // durumu olusmamiş olur
          Okuma.p_indx = l - len2 + 2;
         }
        else
         {
          // Last index of kelime1 minus first index of kelime3. With kelime3 at 10..11 (len2 2), l
          // is 10; kelime1 at 15..17 (len1 3) gives 15 - 10 + 0 + 2 = 7.
          found_uzunluk = Okuma.p_indx - l + (len2-2) + (len1-1) ;
          Okuma.p_indx = l - len2 + 2;
         }
        // sonRecNo and sonIndx keep the end of kelime1 set by first_search.
        Okuma.fBoyama.basRecNo = bMngr.get_p_recno();
        Okuma.fBoyama.basIndx = Okuma.p_indx;
       }
       // Sonuc
       // geri atmistir ve geri atilan bufera atmissa
       // bu yeni buffer b_old olur
       //  1 b ugrasilan buffer bufferVector.elementAt (p_recno)
       //  2 b_frw que yi en onundeki
       //  3 b_old elindeki old buffer
       // burada ileri atmis olmasi imkanszi degil ama cok nadir
       // onemsiz bir nokta olarak goz ardi ediliyor.
       // ileri geri atma sadece buffer uzerinde geziyor demektir.
       // buffer que geziyorsa bufferVector.elementAt(p_recno)
       // halen dummy buffer olmakta
       // yoksa ve eger bulundu2 = true ise
       //  1 b ugrasilan buffer dummy buffer
       //  2 b_frw son degistiyse onu kaybolabilir
       //  3 b_old degisti ise onu kaybetmistir
      else
       {
        //Okuma.b degismis olabilir
        bMngr.b_al(Okuma.fBoyama.sonRecNo);
        b_tmp = Okuma.b; // b_al deki 4 islemden dolayi
        // This is the first byte after kelime1; apostrophes inside kelime1 are not counted.
        l = Okuma.p_indx + len1 ;
        while ((!bulundu2) && (b_tmp.len > 0) && l < b_tmp.len &&
               b_tmp.mem[l] != 10 && 
               (parantez || (b_tmp.mem[l] != 46 && b_tmp.mem[l] != 33 && b_tmp.mem[l] != 63)))
         { // dogru buffera zaten gittik. biraz ileri gidelim yakin baksin.
          // ama yine de bir de noktaya veya ünlem olmamasi sartini ekleyecegiz
          s_index = 0;
          k = l;
          // Going forwards, '(' opens and ')' closes; the flag carries over from the backward
          // scan.
          if (b_tmp.mem[l] == 40) parantez = true;
          if (b_tmp.mem[l] == 41) parantez = false;
          while ((s_index < len2) && (k < b_tmp.len) &&
                 (b_tmp.mem[k] == kk3[s_index] ||
                  b_tmp.mem[k] == kk4[s_index] ||
                  b_tmp.mem[k] == tkk3[s_index] ||
                  b_tmp.mem[k] == tkk4[s_index]))
           {
            s_index++;
            k++;
            if ((k < b_tmp.len) && Okuma.kesme_ihmal && b_tmp.mem[k] == 39) k++;
           }

          if (s_index >= len2)
           {
            // With no skipped apostrophe k = l + len2, so k - len2 - 1 is the byte before kelime3.
            if (k - len2 - 1 < 0 || !char_mi(b_tmp.mem[k - len2 - 1])) // ama baska char ile beraber olamaz
              bulundu2 = true;
           }
          else
           {
            // bu satirda kelime bitmemiş daha ileri gitmek gerekiyor
             if (l >= 4095)
              {
               // b_tmp degisti, sonraki bufferin basindan devam ediyoruz
               b_tmp = bMngr.clever_b_frw_al();
               // After the l++ below, l becomes 0, the first byte of the next buffer.
               l = -1;
               ileri_atti = true;
              }
           } // else
          l++;
         } // while

       // ikinci onemli degisken de set edilebildiyse
       if (bulundu2)
        {
         // l was incremented after the match, so kelime3 ends at l + len2 - 2. Example: p_indx 100
         // and kelime3 at 110..112 (len2 3) leave l = 111, giving sonIndx 112 and found_uzunluk
         // 12, or 4108 across a buffer.
         found_uzunluk = ileri_atti ?
                          (4096 - Okuma.p_indx - 1) + l + (len2-1) :
                          (l + len2 - 2) - Okuma.p_indx;
         Okuma.fBoyama.sonIndx = l + len2 - 2;
         Okuma.fBoyama.sonRecNo = ileri_atti ? (Okuma.fBoyama.basRecNo+1) : Okuma.fBoyama.basRecNo;
        } // if bulundu2
       } // if bulundu2, iki says var

       // ileri atmasi icin bufferimizin dolmasi lazim
       // sadece buffer uzerinde bir gezme olmasi lazim
       // geri giderken b_frw ve b_old degisiyor
       // ileri giderken b_old    "
       // ama biz onlara artik gelmiyoruz
       // burada gezmiyoruz
      } // if ilk stringimiz bulundu
     // bir sonraki gezme noktasi
     bulundu1 = false; // son sefer buldu ise
     // Resume after this kelime1 so the same occurrence is not found again.
     indx = Okuma.p_indx + len1 ; // onemli bir degisiklik
     b_tmp = Okuma.b;
    } // while
   return(bulundu2);
  } // fonksiyon


/**
 * Searches for kelime1 or kelime2 only, with no variants and no word-boundary check.
 */
boolean arapSearch(int rec_no, int indx, String kelime1, String kelime2)
  {
   boolean bulundu = false;

   int len = kelime1.length();

   byte kk1[] = kelime1.getBytes();
   byte kk2[] = kelime2.getBytes();

   // String lara dikkat!

   for (int i = 0; i < kelime1.length(); i++)
    {
     // Each char is cut to its low 8 bits so byte i matches char i. kelime2 and both getBytes
     // arrays need at least kelime1.length() entries.
     kk1[i] = (byte) kelime1.charAt(i);
     kk2[i] = (byte) kelime2.charAt(i);
    }

   for (int i=0; i<256; i++) skip[i] = len;

   for (int i = 1; i < len; i++)
       {
        skip[kk1[i-1]+128]=len-i;
        skip[kk2[i-1]+128]=len-i;
       }
   // Indices 118..127 are bytes -10..-1 (unsigned 246..255); a shift of 1 keeps the window from
   // jumping over one.
   for (int i = 246; i < 256; i++) skip[i-128] = 1;
   // arapcada kesme isareti ihmal edilmiyor
   // kaymamamiz lazim cunku bir alt kelimeyi yakalayabiliriz
   // kucuk bir ek onemlidir; mesela bir harfin son harfi gibi
   // bir sekilde buraya gelirse, onun da ustunden kaymamiz lazim (+128)

   bMngr.b_al(rec_no);

   bulundu = arapFirstSearch( indx, len, kk1, kk2);
   return (bulundu);
  }

  private boolean arapFirstSearch(int indx, int len, byte kk1[], byte kk2[])
  {
   boolean devam, bulundu = false;
   int l = 0, k = len + indx - 1, j;

   devam = true;
   while (devam && !bulundu)
    {
     while ((k < Okuma.b.len) && !bulundu)
      {
       l = k;
       j = len;
       extra_char = 0;
       // bufferdaki indxe bakarak char bulma
       while (j >= 1)
        {
         // dogrusunu alan bir matchlike harf bulduk.
         if (Okuma.b.mem[l] == kk1[j-1] || Okuma.b.mem[l] == kk2[j-1])
          {
           // Bytes from -10 to 0 directly before a matched byte are stepped over and counted in
           // extra_char.
           while(Okuma.b.mem[l-1] <= 0 && Okuma.b.mem[l-1] + 256 >= 246)
            {
             l--;
             extra_char++;
            }
           l--;
           j--;
          }
         else
          {
           j = -1;
           continue;
          }

         if ((l == 2) && (j >  0) && (bMngr.get_p_recno() > 0))
          {
           // demekki bir kelime bulduk ama tamamini gormedik.
           // basini yakalamak icin yeni buffera geciyoruz
           int sonIndx = (len - j) + 2; // 2 is added for l index correction
           // bu bulunan kelimenin son harfine tekabul eden response indxini
           // basa dogru kontrol ediyoruz.
           bMngr.b_al_prev();
           l = 4095;
           // aslinda kesme isaretleri ihmal ediliyor ama bunun bir karsiligi arapcada yok
           while  (Okuma.b.mem[l] == 38 ||
                  (Okuma.b.mem[l-1] <= 0 && Okuma.b.mem[l]+256>=246)) l--;
           while  (j > 0 && (Okuma.b.mem[l] == kk1[j-1] ||
                   Okuma.b.mem[l] == kk2[j-1])) // bu stringimiz bitene kadar
            {
                  while(Okuma.b.mem[l-1] <= 0 && Okuma.b.mem[l-1] + 256 >= 246) l--;
                  l--;
                  j--;
            } // while
           if (j == 0)
              { //If...1
                bulundu = true;
                while (Okuma.b.mem[l] <= 0 && Okuma.b.mem[l]+256 != 245 && Okuma.b.mem[l]+256 != 244) l--; // 245 -> 1.neb2, 244 -> 1.neb1
                Okuma.p_indx = l + 1;
                Okuma.fBoyama.basRecNo = bMngr.get_p_recno();
                Okuma.fBoyama.sonRecNo = bMngr.get_p_recno() + 1;
                Okuma.fBoyama.basIndx = l + 1;
                Okuma.fBoyama.sonIndx = sonIndx;
                j = -1;
               } //If...1
              else
               {
                // if j=0 ama bufmngr hayali satiri okuduysa veya
                // bir kelime contextinde matchlike yakaladiysak
                bMngr.b_al_next();
                j = -1; // bu bir yanlis alarm
               } // else
          } // if l == 2
        } // while
         // buraya iki nedenle gelinmis olabilir
         // 1) j = 0 olmustur cunku kelime dizisinin basina gelmistir
         // hatta hayali buffera veya basa bile gecmis olabilir
         // 2) j = -1 olmustur cunku bir match olmayan harf bulunmustur
         // cok onemli bir nokta, burada l, yanlis harf ya da kelime
         // dizisinin hemen onundeki indexi tasir
         if (j == 0)  // bir match bulduk. artik kelimenin onemli bir
          {           // bolumune eristik ama basini hatirlamak gerek baska bufferda
           // l moves left over non-positive bytes other than unsigned 244 and 245, and extra_char
           // grows with it so sonIndx stays on the last matched byte. Matched 20..22 with one such
           // byte at 19: p_indx 19, sonIndx 22.
           bulundu = true;
           // oncelikle sagdaki i,s,u+q,m gibi terkibi dikkate alip sola ekleme yapiyoruz
           while (Okuma.b.mem[l] <= 0 && Okuma.b.mem[l]+256 != 245 && Okuma.b.mem[l]+256 != 244) // 245 -> 1.neb2, 244 -> 1.neb1
            {
             l--;
             extra_char++;
            }
           Okuma.p_indx = l + 1;
           Okuma.fBoyama.basRecNo = bMngr.get_p_recno();
           Okuma.fBoyama.sonRecNo = bMngr.get_p_recno();
           Okuma.fBoyama.basIndx = l + 1;
           Okuma.fBoyama.sonIndx = l + len + extra_char;
          } // if j == 0
         k += skip[Okuma.b.mem[k]+128]; // kaydirma tablosuna gore ilerle
        } // while bulundu
      if (!bulundu) // eger baska bufferi istiyor isek
       {
        devam = bMngr.b_al_next(); // okunacak buffer kalmis mi
        indx = 0;
        k = 3; // yazi 3. bayttan baslar, tasan kelimenin sonu orada olabilir
       }
     } // while devam
   return(bulundu);
  } // fonksiyon;
}
