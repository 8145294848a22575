package app.api;

import app.request.RequestExecutor;
import app.theme.ThemeList;

import com.bralerix.plugin.request.model.ResultData;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * The theme lists of the more-themes tab.
 */
public final class ThemeApi {
    public static final ThemeApi INSTANCE = new ThemeApi();

    interface Service {
        @GET("themes/customize")
        Call<ResultData<ThemeList>> customizeThemes();

        @GET("themes/featured")
        Call<ResultData<ThemeList>> featuredThemes();
    }

    private ThemeApi() {
    }

    /**
     * Each call builds a new Call. A Retrofit Call can run only once, so get a fresh one for each
     * request.
     */
    public Call<ResultData<ThemeList>> getCustomizeThemes() {
        return RequestExecutor.create(Service.class).customizeThemes();
    }

    public Call<ResultData<ThemeList>> getFeaturedThemes() {
        return RequestExecutor.create(Service.class).featuredThemes();
    }
}
