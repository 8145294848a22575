package viewref;

import android.view.View;

import java.lang.ref.WeakReference;

/**
 * Holds a View weakly, so this reference does not keep it alive.
 */
public class ViewRef extends WeakReference<View> {

    public ViewRef(View view) {
        super(view);
    }
}
