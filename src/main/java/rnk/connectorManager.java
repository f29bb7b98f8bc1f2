/*
 * Caches up to MAXFILE read-only file connections in Okuma.fc, with each slot's file name at the
 * same index of fstr. The constructor must run before connectionAc, since it creates both arrays.
 * connectionAc returns a cached connection whose name matches fileName alone, ignoring dirName;
 * otherwise it opens one into the first empty slot.
 */
package rnk;

import java.io.IOException;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;

public class connectorManager {

	static int MAXFILE;
	static String[] fstr;

	public connectorManager(int maxFileNo) {
		MAXFILE = maxFileNo;
		fstr = new String[MAXFILE];
		Okuma.fc = new FileConnection[MAXFILE];
		for (int i = 0; i < MAXFILE; i++) {
			Okuma.fc[i] = null;
			fstr[i] = "";
		}
	}

	private static int dosyaNoBul(String ds) {
		for (int i = 0; i < MAXFILE; i++) {
			if (ds.equals(fstr[i])) {
				return i;
			}
		}
		return -1;
	}

	private static int yerBul(String ds) {
		int i;
		for (i = 0; i < MAXFILE; i++) {
			if (Okuma.fc[i] == null) {
				break;
			}
		}
		if (i < MAXFILE) {
			return i;
		} else {
			//yer yoksa en eskiyi kapatıp diğerlerini kaydırıyoruz
			try {
				Okuma.fc[0].close();
			} catch (IOException ieo) {
			}
			for (i = 1; i < MAXFILE; i++) {
				Okuma.fc[i - 1] = Okuma.fc[i];
				fstr[i - 1] = fstr[i];
			}
			Okuma.fc[MAXFILE - 1] = null;
			fstr[MAXFILE - 1] = "";
			return MAXFILE - 1;
		}
	}

	public static FileConnection connectionAc(String dirName, String fileName) {
		//yeri önceden var ise onu döndür
		int yerNo = dosyaNoBul(fileName);
		if (yerNo != -1) {
			return Okuma.fc[yerNo];
		}
		yerNo = yerBul(fileName);
		// If opening fails, the chosen slot stays null and null is returned.
		try {
			Okuma.fc[yerNo] = (FileConnection) Connector.open("file://localhost/" + dirName + fileName, Connector.READ);
			fstr[yerNo] = fileName;

		} catch (IOException ieo) {
		}
		return Okuma.fc[yerNo];
	}
}
