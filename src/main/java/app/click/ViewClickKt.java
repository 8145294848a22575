/*
 * Click listeners that pass a click on only if more than 1000 ms have passed since the last click
 * that was passed on. Each call installs its own anonymous listener, so every view keeps its own
 * timer. Clicks that are dropped are logged and do not move the timer.
 */
package app.click;

import android.view.View;

import app.log.Logger;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Click listeners that ignore clicks arriving within one second of the last handled click.
 */
public final class ViewClickKt {
    /**
     * Wraps a plain View.OnClickListener. It replaces any click listener already set on the view.
     */
    public static final void setOnFastClickListener(View view, final View.OnClickListener listener) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        Intrinsics.checkNotNullParameter(listener, "listener");
        view.setOnClickListener(new View.OnClickListener() {
            // Starts at 0, so the first click always gets through. The time is only updated when a
            // click is handled. For example, after a click handled at 5000, a click at 5800 is
            // dropped, a click at 6000 is also dropped because the test is strict, and a click at
            // 6001 is handled.
            private long lastClickTime;
            private final long interval = 1000L;

            @Override
            public void onClick(View v) {
                Intrinsics.checkNotNullParameter(v, "v");
                long currentClickTime = System.currentTimeMillis();
                if (currentClickTime - lastClickTime > interval) {
                    lastClickTime = currentClickTime;
                    listener.onClick(v);
                } else {
                    Logger.INSTANCE.log(() -> "fast click: " + v);
                }
            }
        });
    }

    /**
     * Behaves the same as setOnFastClickListener, but calls a Kotlin function, whose result is
     * ignored, instead of an OnClickListener.
     */
    public static final void setOnFastClickCallback(View view, Function1<? super View, Unit> listener) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        Intrinsics.checkNotNullParameter(listener, "listener");
        view.setOnClickListener(new View.OnClickListener() {
            private long lastClickTime;
            private final long interval = 1000L;

            @Override
            public void onClick(View v) {
                Intrinsics.checkNotNullParameter(v, "v");
                long currentClickTime = System.currentTimeMillis();
                if (currentClickTime - lastClickTime > interval) {
                    lastClickTime = currentClickTime;
                    listener.invoke(v);
                } else {
                    Logger.INSTANCE.log(() -> "fast click: " + v);
                }
            }
        });
    }
}
