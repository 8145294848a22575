package repository;

import com.bralerix.data.model.wallpaper.WallpaperData;
import com.bralerix.plugin.request.model.ResultData;

import app.callback.ApiCallback;
import app.request.RequestExecutor;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The wallpaper feed's pages from the app's API.
 */
public final class WallpaperRepository {
    public static final WallpaperRepository INSTANCE = new WallpaperRepository();

    private WallpaperRepository() {
    }

    public interface WallpaperApi {
        @GET("wallpaper/list")
        Call<ResultData<WallpaperData>> getWallpapers(@Query("offset") int offset);
    }

    /**
     * Loads the page that starts at offset; the callback runs on the main thread with the page, or
     * with null when the request failed.
     */
    public final void loadWallpapers(int offset, final Function1<? super WallpaperData, Unit> callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        RequestExecutor.enqueue(RequestExecutor.create(WallpaperApi.class).getWallpapers(offset),
                new ApiCallback.DataCallback<ResultData<WallpaperData>>() {
                    @Override
                    public void onSuccess(Response<ResultData<WallpaperData>> response, ResultData<WallpaperData> data) {
                        callback.invoke(data != null ? data.getData() : null);
                    }

                    @Override
                    public void onFailure(Call<ResultData<WallpaperData>> call, Throwable t) {
                        callback.invoke(null);
                    }
                });
    }
}
