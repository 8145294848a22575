/*
 * View binding for the wallpaper preview fragment layout. inflate creates the layout and passes
 * its root to bind, which requires a RecyclerView with ID moreRV beneath it. The root, cast once
 * to RelativeLayout, is stored both as rootView for getRoot and as the public rootLayout field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ikeyboard.theme.broken.hearts.gravity.R;

public final class WallpaperPreviewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The same object as rootView, exposed directly as a public field.
     */
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final RecyclerView moreRecyclerView;

    private WallpaperPreviewBinding(@NonNull RelativeLayout rootView,
                                    @NonNull RelativeLayout rootLayout,
                                    @NonNull RecyclerView moreRecyclerView) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.moreRecyclerView = moreRecyclerView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WallpaperPreviewBinding inflate(
            @NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflates unattached; only attachToParent below decides whether viewGroup receives the
        // view.
        View inflate = layoutInflater.inflate(R.layout.wallpaper_preview_fragment, viewGroup, false);
        // If attachToParent is true, viewGroup must not be null, or addView fails.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static WallpaperPreviewBinding bind(@NonNull View view) {
        // The cast runs before the child lookup, so a non-RelativeLayout root fails with
        // ClassCastException even when moreRV exists.
        RelativeLayout rootLayout = (RelativeLayout) view;
        RecyclerView moreRecyclerView = (RecyclerView)
                ViewBindings.findChildViewById(view, R.id.moreRV);
        // A missing moreRV throws NullPointerException naming the resource.
        if (moreRecyclerView == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.moreRV)));
        }
        return new WallpaperPreviewBinding(rootLayout, rootLayout, moreRecyclerView);
    }
}
