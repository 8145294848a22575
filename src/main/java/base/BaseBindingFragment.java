package base;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

/**
 * A pager page: only the current page is resumed (HomeActivity's adapter resumes just that one),
 * so resume and pause tell the page that it is shown or hidden.
 */
public abstract class BaseBindingFragment<B extends ViewBinding> extends BindingFragment<B> {
    @Override
    public void onResume() {
        super.onResume();
        onVisibilityChanged(true);
    }

    @Override
    public void onPause() {
        onVisibilityChanged(false);
        super.onPause();
    }

    protected void onVisibilityChanged(boolean isVisibleToUser) {
    }

    protected ViewGroup getAdContainer() {
        return null;
    }
}
