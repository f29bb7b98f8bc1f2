package rnk;

import java.io.IOException;

import javax.microedition.io.file.FileConnection;

/**
 * Keeps three record buffers around p_recno: Okuma.b holds record p_recno, b_old the one before
 * and b_frw the one after. A len of 0 marks a buffer as not loaded. A one-record move rotates the
 * three objects instead of rereading.
 */
public class bufMngr {

    public bufMngr() {
    }
    /**
     * Okuma.b nin hangi kaydı tuttuğu
     */
    private int p_recno;

    /**
     * p_recno değerinin atanması
     * @param deger
     */
    public void assign_p_recno(int deger) {
        p_recno = deger;
    }
    /**
     * p_recno değerinin verilen değer kadar arttırılması
     * @param deger Arttırılacak değer
     */

    public void inc_p_recno(int deger) {
        p_recno += deger;
    }

    /**
     * p_recno değerini veren fonksiyon
     * @return p_recno
     */
    public int get_p_recno() {
        return p_recno;
    }
    /**
     * Okuma.b yi alan fonksiyon
     * @param recno istenen okuma.b deki kaydın no su
     * @return kayıt okunamazsa false
     */

    public boolean b_al(int recno) {
        // The current record is read only while its buffer is still empty.
        if (recno == p_recno) {
            if (Okuma.b.len == 0) {
                buffer_read(recno, Okuma.b);//oku

            }

            if (Okuma.b.len > 0) {
                return true;
            } else {
                return false;
            }
        }
        if (recno == p_recno + 1) {
            if (Okuma.b_frw.len == 0) {
                buffer_read(recno, Okuma.b_frw);
            }
            //okuyoruz
            if (Okuma.b_frw.len > 0) {
                // Rotate forward: the old previous buffer is reused as the empty next slot, so
                // nothing is allocated.
                final Okuma.bType b_tmp = Okuma.b_old;
                Okuma.b_old = Okuma.b;
                Okuma.b = Okuma.b_frw;
                Okuma.b_frw = b_tmp;//okuma.b pointerlarını eski pointerlara göre değiştiririz
                Okuma.b_frw.len = 0;
                p_recno = recno;
            } else {
                return false;
            }
        } else {
            final Okuma.bType b_tmp;
            // A backward step mirrors the forward rotation.
            if (recno == p_recno - 1) {
                if (Okuma.b_old.len == 0) {
                    buffer_read(recno, Okuma.b_old);
                }
                if (Okuma.b_old.len > 0) {
                    b_tmp = Okuma.b_frw;
                    Okuma.b_frw = Okuma.b;
                    Okuma.b = Okuma.b_old;
                    Okuma.b_old = b_tmp;
                    Okuma.b_old.len = 0;
                    p_recno = recno;
                } else {
                    return false;
                }
            } else {
                // A jump of more than one record loads b directly and empties both neighbours,
                // since they no longer sit next to p_recno.
                buffer_read(recno, Okuma.b);
                Okuma.b_old.len = 0;
                Okuma.b_frw.len = 0;
                p_recno = recno;
                if (Okuma.b.len > 0) {
                    return true;
                } else {
                    return false;
                }
            }
        }
        return true;
    }
/**
     * 
     * @return p_recnodan bir sonraki aşamaya gidilmesini sağlayan fonksiyon
     */
    public boolean b_al_next() {
        return b_al(p_recno + 1);
    }
/**
     * 
     * @return p_recnodan önceki kısıma gitmede kullanılan fonksiyon
     */
    public boolean b_al_prev() {
        return b_al(p_recno - 1);
    }

    /**
     * Önceki kaydı gerekirse önceden okuyan fonksiyon
     * @return önceki kayıt
     */
    public Okuma.bType clever_b_old_al() {
        // No record exists before 0.
        if ((Okuma.b_old.len <= 0) && (p_recno > 0)) {
            buffer_read(p_recno - 1, Okuma.b_old);
        }
        return Okuma.b_old;
    }

    public Okuma.bType clever_b_frw_al() {
        // There is no end-of-file bound here; past the last record the read leaves len at 0 or -1.
        if (Okuma.b_frw.len <= 0) {
            buffer_read(p_recno + 1, Okuma.b_frw);
        }
        return Okuma.b_frw;
    }

    /**
     * The record the input stream will return next.
     */
    public int f_recno = 0;

    /**
     *
     * @param dirName
     * @param fileName
     */
    public void connection_ac(String dirName, String fileName) {
        Okuma.ffc = connectorManager.connectionAc(dirName, fileName);
    }

    public void f_connection_ac() {
        try {
            if (Okuma.fis != null) {
                Okuma.fis.close();
            }
            // A fresh stream starts at record 0.
            Okuma.fis = Okuma.ffc.openInputStream();
            f_recno = 0;
        } catch (IOException ieo) {
            Okuma.fis = null;
        }
    }

    public boolean f_exist(FileConnection ffc) {
        return ffc.exists();
    }

    public long get_f_size() {
        long w = 0;
        try {
            // Any IOException reports 0, the same as an empty file.
            w = Okuma.ffc.fileSize();
        } catch (IOException e) {
            w = 0;
        }
        return w;
    }
/**
     * Okuma.fis ten recno numaralı parçayı bb ye okuyan fonksiyon
     * @param recno okunacak parçanın numarası
     * @param bb Read işleminin yapılacağı parça
     * @return Okuma başarısız olursa false
     */
    public boolean buffer_read(int recno, Okuma.bType bb) {
        // The stream only moves forward. A later record is reached by reading and discarding the
        // ones between, an earlier one by reopening and reading from 0. Example: with f_recno 2
        // and recno 5, records 2..5 are read, 5 stays in bb and f_recno becomes 6. The result is
        // true even at end of stream; callers check bb.len.
        try {
            int i;
            if (recno == f_recno) {
                bb.len = Okuma.fis.read(bb.mem);
                if (bb.len > 0) {
                    f_recno++;
                }

            } else if (recno > f_recno) {
                for (i = f_recno; i < recno + 1; i++) {
                    bb.len = Okuma.fis.read(bb.mem);
                }
                // At end of stream the position is not advanced past recno.
                f_recno = (bb.len > 0 ? recno + 1 : recno);
            } else {
                f_connection_ac();
                for (i = 0; i < recno + 1; i++) {
                    bb.len = Okuma.fis.read(bb.mem);
                }
                f_recno = (bb.len > 0 ? recno + 1 : recno);
            }

            //tamponun okunmayan kısmını sıfırla
            if ((bb.len < 4096) && (bb.len >= 0)) {
                // Clears the bytes after len up to 4096 so nothing of the record held before
                // remains. An end-of-stream len of -1 skips this.
                for (i = bb.len; i < 4096; i++) {
                    bb.mem[i] = 0;
                }
            }
            return true;
        } catch (OutOfMemoryError ieo) {
            // Running out of memory halves Okuma.maxFileNo.
            Okuma.maxFileNo = Okuma.maxFileNo / 2;
            return false;
        } catch(IOException eo){
            return false;
        }
    }
}
