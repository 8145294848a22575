package app.request;

import android.os.Handler;
import android.os.Looper;

import com.bralerix.plugin.manager.App;
import com.ikeyboard.theme.broken.hearts.gravity.R;

import app.theme.service.GsonProvider;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's API clients, at the base URL that the settings name, read with GsonProvider's Gson;
 * their callbacks run on the main thread.
 */
public final class RequestExecutor {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Retrofit retrofit;

    private RequestExecutor() {
    }

    public static synchronized <T> T create(Class<T> api) {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(App.getContext().getString(R.string.api_base_url))
                    .addConverterFactory(GsonConverterFactory.create(GsonProvider.getInstance().getGson()))
                    .callbackExecutor(MAIN::post)
                    .build();
        }
        return retrofit.create(api);
    }

    public static <T> void enqueue(Call<T> call, Callback<T> callback) {
        call.enqueue(callback);
    }
}
