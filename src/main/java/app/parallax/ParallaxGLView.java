/*
 * A GLSurfaceView that requests an OpenGL ES 2.0 context and an RGBA8888 surface with no depth or
 * stencil bits, and asks to keep its EGL context while paused.
 */
package app.parallax;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ParallaxGLView extends GLSurfaceView {
    // Default-argument constructor: bit 2 of the mask means the attribute set was omitted.
    public ParallaxGLView(Context context, AttributeSet attrs, int defaultsMask, DefaultConstructorMarker marker) {
        this(context, (defaultsMask & 2) != 0 ? null : attrs);
    }

    public ParallaxGLView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Must be set before a renderer is attached, or GLSurfaceView would create an ES 1.x
        // context.
        this.setEGLContextClientVersion(2);
        this.setEGLConfigChooser(8, 8, 8, 8, 0, 0);
        // The platform may still drop the context, in which case onSurfaceCreated runs again.
        this.setPreserveEGLContextOnPause(true);
    }
}
