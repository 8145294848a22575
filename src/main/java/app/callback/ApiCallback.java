package app.callback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ApiCallback {
    private ApiCallback() {
    }

    /**
     * Hands a finished request's body to onSuccess (null when the server answered with an error);
     * a request that failed to reach the server calls nothing.
     */
    public abstract static class DataCallback<T> implements Callback<T> {
        public abstract void onSuccess(Response<T> response, T data);

        @Override
        public void onResponse(Call<T> call, Response<T> response) {
            // A non-2xx response still calls onSuccess, with null data; check the response for the
            // status.
            onSuccess(response, response.isSuccessful() ? response.body() : null);
        }

        @Override
        public void onFailure(Call<T> call, Throwable t) {
        }
    }
}
