package com.bralerix.plugin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.bralerix.plugin.keyboard.KeyboardSkin;

import app.gravity.GravitySensorController;
import app.gravity.GravityView;

/**
 * The keyboard preview: the inflated keyboard with a GravityView on top whose skin circles follow
 * the device tilt while the preview runs.
 */
public class KeyboardPreviewView extends FrameLayout {
    private final GravitySensorController controller = new GravitySensorController();

    public KeyboardPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        // Added after the inflated children, so the overlay draws on top of the keyboard.
        super.onFinishInflate();
        GravityView gravityView = new GravityView(getContext());
        addView(gravityView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Tilt drives the circles only between resumePreview and pausePreview, which start and
        // stop the controller.
        controller.attach(getContext(), new KeyboardSkin(getContext()), gravityView);
    }

    public void resumePreview() {
        controller.start();
    }

    public void pausePreview() {
        controller.stop();
    }
}
