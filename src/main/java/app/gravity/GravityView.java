/*
 * A FrameLayout that hosts the physics views and drives GravityEngine from the view lifecycle.
 * Size changes feed the wall size, layout changes rebuild the bodies, and each draw advances the
 * simulation one step. Because updateFrame invalidates again, drawing keeps repeating while the
 * engine is enabled. Image children are measured at a scale taken from a design size, so they keep
 * their proportions on any screen.
 */
package app.gravity;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ikeyboard.theme.broken.hearts.gravity.R;

public class GravityView extends FrameLayout {

    private GravityEngine engine;

    public GravityView(@NonNull Context context) {
        this(context, null);
    }

    public GravityView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // FrameLayout skips onDraw by default; clearing that flag is what lets onDraw drive the
        // simulation.
        setWillNotDraw(false);
        engine = new GravityEngine(this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        engine.updateFrame();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Bodies and walls are resynced only when the bounds actually changed.
        if (changed) {
            engine.rebuild();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        final int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
        final int parentHeight = MeasureSpec.getSize(heightMeasureSpec);

        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        Resources resources = getResources();
        int designWidth = resources.getDimensionPixelSize(R.dimen.design_gravity_width);
        int designHeight = resources.getDimensionPixelSize(R.dimen.design_gravity_height);

        // The scale fits the design area inside the parent; e.g. a 360x240 design in a 720x600
        // parent gives min(2.0, 2.5) = 2.0, so a 40 px drawable is measured at 80 px.
        float scaleX = parentWidth * 1.0f / designWidth;
        float scaleY = parentHeight * 1.0f / designHeight;

        float scale = Math.min(scaleX, scaleY);

        for (int i = 0, count = getChildCount(); i < count; i++) {
            View child = getChildAt(i);
            if (child instanceof ImageView) {
                ImageView imageView = (ImageView) child;
                Drawable drawable = imageView.getDrawable();
                if (drawable != null) {
                    int width = (int) (scale * drawable.getIntrinsicWidth());
                    int height = (int) (scale * drawable.getIntrinsicHeight());
                    // The parent's mode is reused with the scaled size; children that are not
                    // ImageViews or have no drawable keep what super.onMeasure gave them.
                    int childWidthSpec = MeasureSpec.makeMeasureSpec(width, widthMode);
                    int childHeightSpec = MeasureSpec.makeMeasureSpec(height, heightMode);
                    imageView.measure(childWidthSpec, childHeightSpec);
                }
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Android calls onSizeChanged before onLayout, so the rebuild that follows sees the new
        // size.
        engine.setSize(w, h);
    }

    public void applyTilt(float x, float y, float stillThreshold) {
        engine.applyGravity(x, y, stillThreshold);
    }

    public void enable() {
        engine.enable();
    }

    public void disable() {
        engine.disable();
    }
}
