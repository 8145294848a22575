/*
 * Handles the download-list response. It pulls body.data.downloadList out of the result and hands
 * the keyboards to KeyboardMatcher along with the application context taken from App.
 */
package app.theme.service;

import android.content.Context;

import com.kikatech.theme.core.config.model.DownloadList;
import com.kikatech.theme.core.config.model.KeyboardInfo;
import com.bralerix.plugin.manager.App;
import com.bralerix.plugin.request.model.ResultData;

import java.util.List;

import app.callback.ApiCallback;
import app.keyboard.match.KeyboardMatcher;
import retrofit2.Response;

public final class DownloadCallback extends ApiCallback.DataCallback<ResultData<DownloadList>> {
    @Override
    public void onSuccess(Response<ResultData<DownloadList>> response, ResultData<DownloadList> body) {
        List<KeyboardInfo> keyboards;
        // A null body, null data or null list all end the callback without notifying the matcher.
        if (body == null) {
            keyboards = null;
        } else {
            DownloadList data = body.getData();
            keyboards = data == null ? null : data.downloadList;
        }

        if (keyboards == null) {
            return;
        }

        Context context = App.getContext();
        // The context comes from App.getContext() because the callback is created with no context
        // of its own.
        KeyboardMatcher.getInstance().notifyKeyboardMatchChanged(context, keyboards);
    }

    /**
     * Package-private; ThemeDownloader creates one for each request.
     */
    DownloadCallback() {
    }
}
