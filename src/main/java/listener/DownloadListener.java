package listener;

import d.e0_2;

import java.io.File;

/**
 * Receives the outcome of a download: either failure details or the resulting file.
 */
public interface DownloadListener {

    void onError(int code, String errorMsg, Throwable e);

    void onFileSaved(@e0_2 File file);

    void onFileReady(@e0_2 File file);

}
