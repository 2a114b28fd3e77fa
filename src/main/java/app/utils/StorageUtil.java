/*
 * Chooses where the app keeps its files. getRootPath picks a root ending in a separator, initDirs
 * creates tqytFile under it and remembers that path, and getCacheDir creates and returns its
 * tqytCacheFile subfolder. initDirs must run before getCacheDir, which otherwise builds its path
 * from an unset root.
 */
package app.utils;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import java.io.File;

public abstract class StorageUtil {
    public static String cacheDirName = "tqytCacheFile";
    private static String rootDir;

    /**
     * Uses mkdir, not mkdirs, so the directory made by initDirs must already exist; a failed mkdir
     * still returns the path.
     */
    public static String getCacheDir() {
        File file = new File(rootDir + File.separator + cacheDirName);
        if (!file.exists()) {
            file.mkdir();
        }
        return file.getAbsolutePath();
    }

    public static String getRootPath(Context context) {
        String path;
        boolean mounted = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (mounted) {
            // On Android 10 and later the app-specific external files directory is used; earlier
            // versions use the shared external storage root.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) path = context.getExternalFilesDir(null).getAbsolutePath();
            else {
                path = Environment.getExternalStorageDirectory().getAbsolutePath();
            }
        } else {
            // Without mounted storage this falls back to the app's own files directory.
            path = context.getFilesDir().getAbsolutePath();
        }
        // The trailing separator lets initDirs append tqytFile directly, so a root R becomes
        // R/tqytFile.
        return path + File.separator;
    }

    public static void initDirs(Context context) {
        rootDir = getRootPath(context) + "tqytFile";
        File file = new File(rootDir);
        if (!file.exists()) {
            file.mkdir();
        }
    }
}
