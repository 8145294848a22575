package base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import app.ads2.Destroyable;
import app.ads6.NativeAdHelper;

/**
 * A pager page: only the current page is resumed (HomeActivity's adapter resumes just that one),
 * so resume and pause tell the page that it is shown or hidden. The native ad goes in the page's
 * ad container, if it gives one, once the view exists, and is released with the view.
 */
public abstract class BaseBindingFragment<B extends ViewBinding> extends BindingFragment<B> {
    private Destroyable ad;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewGroup container = getAdContainer();
        if (container != null) {
            // Loaded here because the container exists only with the view; the ad lives as long as
            // this view.
            ad = NativeAdHelper.instance.inflateAndLoad(container, requireActivity());
        }
    }

    @Override
    public void onDestroyView() {
        if (ad != null) {
            // Released before super so it goes while its container still exists; cleared so the
            // next view starts fresh.
            ad.destroy();
            ad = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        onVisibilityChanged(true);
    }

    @Override
    public void onPause() {
        // Hidden is reported before super.onPause, mirroring resume, where shown is reported after
        // super.onResume.
        onVisibilityChanged(false);
        super.onPause();
    }

    protected void onVisibilityChanged(boolean isVisibleToUser) {
    }

    protected ViewGroup getAdContainer() {
        // Null means the page has no ad slot, and no ad is loaded.
        return null;
    }
}
