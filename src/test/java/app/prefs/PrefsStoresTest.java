package app.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.prefs.text.TextPrefsStore;
import app.prefs.typed.TypedPrefsStore;

@RunWith(RobolectricTestRunner.class)
public class PrefsStoresTest {
    @Test
    public void storesWriteTheirFileAndFallBackToTheDefaultOne() {
        Context context = RuntimeEnvironment.getApplication();
        // Both stores write to this one file.
        SharedPreferences file = context.getSharedPreferences("NEW_SHARED_PREFERENCES", Context.MODE_PRIVATE);

        TypedPrefsStore.putInt(context, "launches", 3);
        TypedPrefsStore.putBoolean(context, "rated", true);
        TextPrefsStore.putString(context, "theme", "hearts");
        assertEquals(3, TypedPrefsStore.getInt(context, "launches", 0));
        assertTrue(TypedPrefsStore.getBoolean(context, "rated", false));
        assertEquals("hearts", TextPrefsStore.getString(context, "theme", null));
        assertEquals(3, file.getInt("launches", 0));
        assertEquals("hearts", file.getString("theme", null));

        // commit() writes synchronously, so the reads below see these keys.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("old_text", "legacy").putInt("old_count", 5).commit();
        // Keys missing from the new file are read from the default preferences.
        assertEquals("legacy", TextPrefsStore.getString(context, "old_text", null));
        assertEquals(5, TypedPrefsStore.getInt(context, "old_count", 0));
        // Once the new file holds the key, its value wins over the default file.
        file.edit().putInt("old_count", 6).commit();
        assertEquals(6, TypedPrefsStore.getInt(context, "old_count", 0));
        // A null context returns the given default.
        assertEquals("none", TextPrefsStore.getString(null, "old_text", "none"));
    }
}
