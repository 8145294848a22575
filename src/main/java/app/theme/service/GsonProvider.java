/*
 * Lazily creates a single shared holder for a Gson built with serializeNulls, so null fields are
 * written as JSON null.
 */
package app.theme.service;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class GsonProvider {
    private Gson gson;
    private static GsonProvider gsonProvider;

    private GsonProvider() {
        // On a new instance gson is always null here, so every construction builds a Gson.
        if (gson == null) {
            gson = new GsonBuilder().serializeNulls().create();
        }
    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized GsonProvider getInstance() {
        if (gsonProvider == null) {
            gsonProvider = new GsonProvider();
        }

        return gsonProvider;
    }

    @NonNull
    public Gson getGson() {
        return gson;
    }
}
