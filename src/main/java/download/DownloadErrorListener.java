/*
 * Single-method callback taking a dl value and a message for download errors.
 */
package download;

import com.ss.android.socialbase.downloader.e.dl;

public interface DownloadErrorListener {
    void onDownloadError(dl downloadInfo, String message);
}
