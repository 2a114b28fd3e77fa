/*
 * Static file helpers: readFile loads a whole file into a String, and isExternalStorageMounted
 * reports whether external storage is in the mounted state.
 */
package app.utils;

import android.os.Environment;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.text.SimpleDateFormat;

public abstract class FileUtil {
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy/MM/dd");
    private static int sizeLimit = 144;
    private static String cachedString = null;

    /**
     * Copies the file in 8192-byte chunks into memory and decodes it with the platform default
     * charset. If opening or reading throws, null is returned; a failure that happens only while
     * closing still returns the decoded text.
     */
    public static String readFile(File file) {
        byte[] buffer = new byte[8192];
        String content = null;
        try {
            BufferedInputStream inputStream = new BufferedInputStream(new FileInputStream(file));
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                outputStream.write(buffer, 0, read);
            }
            content = outputStream.toString();
            outputStream.close();
            inputStream.close();
            return content;
        } catch (Throwable ignored) {
        }
        return content;
    }

    public static boolean isExternalStorageMounted() {
        try {
            // Any exception counts as not mounted.
            return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
