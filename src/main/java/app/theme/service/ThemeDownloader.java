/*
 * Singleton that starts the download-list request. The response goes to DownloadCallback, which
 * forwards the keyboards to KeyboardMatcher.
 */
package app.theme.service;

import app.api.DownloadListApi;

public final class ThemeDownloader {

    public static final ThemeDownloader INSTANCE = new ThemeDownloader();

    private ThemeDownloader() {
    }

    /**
     * Each call issues a new request with a new callback.
     */
    public final void download() {
        DownloadListApi.requestDownloadList(new DownloadCallback());
    }
}
