/*
 * View binding for the ad placeholder layout: inflate builds the view and passes it to bind, which
 * wraps the root without looking up any child views, so getRoot is the binding's only accessor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ikeyboard.theme.broken.hearts.gravity.R;

import java.util.Objects;

public final class AdPlaceholderItemBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    /**
     * Private; bind is the only path to an instance.
     */
    private AdPlaceholderItemBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static AdPlaceholderItemBinding inflate(
            @NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent supplies only layout params here; attaching happens below when attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.ad_placeholder_item, viewGroup, false);
        // If attachToParent is true, viewGroup must not be null.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static AdPlaceholderItemBinding bind(@NonNull View view) {
        // A null view fails here with a NullPointerException naming rootView, before any binding
        // is created.
        Objects.requireNonNull(view, "rootView");
        return new AdPlaceholderItemBinding(view);
    }
}
