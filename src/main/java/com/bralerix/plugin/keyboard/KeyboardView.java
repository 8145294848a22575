package com.bralerix.plugin.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The keyboard face of the preview; the layout gives it the skin's keyboard art.
 */
public class KeyboardView extends View {
    /**
     * The two-argument constructor lets layouts inflate this view.
     */
    public KeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
