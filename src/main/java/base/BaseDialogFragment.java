package base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewbinding.ViewBinding;

/**
 * Dialog whose view is a binding; initViews and initListeners run once the view exists.
 */
public abstract class BaseDialogFragment<B extends ViewBinding> extends DialogFragment {
    private B binding;

    protected abstract B createBinding(LayoutInflater inflater, ViewGroup container);

    /**
     * Null until onCreateView runs, so it must not be used before the view exists.
     */
    public B getBinding() {
        return binding;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // createBinding must return a binding; its root becomes the dialog's view.
        binding = createBinding(inflater, container);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews runs before initListeners, so listeners find the views already set up.
        initViews();
        initListeners();
    }

    protected void initViews() {
    }

    protected void initListeners() {
    }

    /**
     * Shows the dialog unless the manager has already saved its state, when a show would throw.
     */
    public void showSafely(FragmentManager fragmentManager, String tag) {
        if (!fragmentManager.isStateSaved()) {
            show(fragmentManager, tag);
        }
    }
}
