/*
 * Tracks whether a soft keyboard is open by comparing one view's visible window frame against a
 * reference height, and notifies registered listeners. The constructor registers the watcher with
 * the view's tree observer, so onGlobalLayout runs on every layout pass. Listeners are called only
 * when the open/closed flag flips.
 */
package layout;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.LinkedList;
import java.util.List;

/**
 * This calculates screen height changes.  Execute 'onHidden' and 'onShown' at
 * points where the keyboard is most likely hidden or shown.
 */
public class ScreenHeightWatcher implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface Listener {
        void onShown(int heightDiff);

        void onHidden();
    }

    private final View view;
    private final int thresholdHeight;
    private final List<Listener> listeners = new LinkedList<>();

    private boolean keyboardOpen;

    public ScreenHeightWatcher(View view, int thresholdHeight) {
        this.view = view;
        this.thresholdHeight = thresholdHeight;
        view.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    private void notifyHidden() {
        // Null entries are skipped, so adding a null listener is harmless.
        for (final Listener listener : listeners) {
            if (listener != null)
                listener.onHidden();
        }
    }

    private void notifyShown(int heightDiff) {
        for (final Listener listener : listeners) {
            if (listener != null)
                listener.onShown(heightDiff);
        }
    }

    @Override
    public void onGlobalLayout() {
        final Rect visibleFrame = new Rect();
        view.getWindowVisibleDisplayFrame(visibleFrame);
        // Example: a reference of 1920 with a visible frame of 1100 gives 820, which exceeds 100
        // and calls onShown(820). A difference of exactly 100 changes nothing in either state.
        final int heightDiff = thresholdHeight - visibleFrame.height();
        if (!keyboardOpen && heightDiff > 100) {
            // Keyboard just shown.
            keyboardOpen = true;
            notifyShown(heightDiff);
        } else if (keyboardOpen && heightDiff < 100) {
            keyboardOpen = false;
            notifyHidden();
        }
    }

    public void addListener(Listener listener) {
        this.listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        this.listeners.remove(listener);
    }

}
