/*
 * Callbacks a download task uses to report a saved file, a timeout or a failure.
 */
package com.quasaza.chacha.app.modules.carddiscover.download;

public interface DownloadListner {
    void onSuccess(String localPath);
    void onTimeout(String msgID);
    void onFailed(String msgID);
}
