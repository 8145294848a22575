package base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

/**
 * Fragment whose view is a binding: createBinding makes it, then initViews and startLoading run
 * once the view exists.
 */
public abstract class BindingFragment<B extends ViewBinding> extends Fragment {
    private B binding;

    protected abstract B createBinding(LayoutInflater inflater, ViewGroup container);

    /**
     * Null until onCreateView runs; use it only while the view exists.
     */
    public B getBinding() {
        return binding;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = createBinding(inflater, container);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are set up before loading starts, so results that arrive at once find them ready.
        initViews();
        startLoading();
    }

    protected void initViews() {
    }

    protected void startLoading() {
    }
}
