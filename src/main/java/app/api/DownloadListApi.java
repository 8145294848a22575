package app.api;

import com.bralerix.plugin.request.model.ResultData;
import com.kikatech.theme.core.config.model.DownloadList;

import app.callback.ApiCallback;
import app.request.RequestExecutor;
import retrofit2.Call;
import retrofit2.http.GET;

/**
 * The keyboard list the app's API serves.
 */
public interface DownloadListApi {

    @GET("keyboard/list")
    Call<ResultData<DownloadList>> getDownloadList();

    /**
     * The request is queued asynchronously. Under DataCallback, an error response gives null data
     * and a transport failure calls nothing.
     */
    static void requestDownloadList(ApiCallback.DataCallback<ResultData<DownloadList>> callback) {
        RequestExecutor.enqueue(RequestExecutor.create(DownloadListApi.class).getDownloadList(), callback);
    }
}
