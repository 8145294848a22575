package com.bralerix.plugin.keyboard;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.ikeyboard.theme.broken.hearts.gravity.R;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.List;

import app.theme.service.GsonProvider;

/**
 * The theme's keyboard skin, read from the skin data shipped in res.
 */
public class KeyboardSkin {
    private final Context context;
    private final KeyboardSpecs specs;

    public KeyboardSkin(Context context) {
        this.context = context;
        // Parsed once, in the constructor; a failed read of the shipped raw resource becomes
        // IllegalStateException.
        try (Reader reader = new InputStreamReader(context.getResources().openRawResource(R.raw.keyboard_skin), StandardCharsets.UTF_8)) {
            specs = GsonProvider.getInstance().getGson().fromJson(reader, KeyboardSpecs.class);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public List<KeyboardSpecs.CircleSpec> getCircles() {
        return specs.circles;
    }

    public Drawable getDrawable(int index) {
        // Looked up by name at runtime; index must be within drawables, and an unknown name gives
        // id 0.
        int id = context.getResources().getIdentifier(specs.drawables.get(index), "drawable", context.getPackageName());
        return ContextCompat.getDrawable(context, id);
    }
}
