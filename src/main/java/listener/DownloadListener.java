/*
 * Reports a download's failure with code, message and cause, or hands over the file.
 */
package listener;

import androidx.annotation.NonNull;

import java.io.File;

public interface DownloadListener {

    void onError(int code, String errorMsg, Throwable e);

    void onFileSaved(@NonNull File file);

    void onFileReady(@NonNull File file);

}
