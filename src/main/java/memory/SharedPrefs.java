package memory;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The theme's own preferences.
 */
public final class SharedPrefs {

    private SharedPrefs() {
    }

    public static SharedPreferences get(Context context) {
        return context.getApplicationContext().getSharedPreferences("theme_prefs", Context.MODE_PRIVATE);
    }
}
