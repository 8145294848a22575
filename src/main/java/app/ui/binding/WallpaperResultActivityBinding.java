/*
 * View binding for the wallpaper result activity layout. inflate creates the layout, adds it to a
 * parent only on request, and hands the root to bind, which resolves seven child views by ID,
 * throws at the first one missing, and finally casts the root to RelativeLayout. Callers then use
 * the public final fields instead of searching the tree again.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ikeyboard.theme.broken.hearts.gravity.R;
import com.bralerix.plugin.view.RippleTextView;

public final class WallpaperResultActivityBinding implements ViewBinding {
    /**
     * Root passed to bind, kept for getRoot.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Bound from R.id.adContainer; each public field is final, non-null and set once by the
     * constructor.
     */
    @NonNull
    public final FrameLayout adContainer;

    /**
     * Bound from R.id.backIV.
     */
    @NonNull
    public final ImageView backImage;

    /**
     * Bound from R.id.bgIV.
     */
    @NonNull
    public final ImageView bgImage;

    /**
     * Bound from R.id.continueLayout.
     */
    @NonNull
    public final FrameLayout continueLayout;

    /**
     * Bound from R.id.description.
     */
    @NonNull
    public final TextView description;

    /**
     * Bound from R.id.previewIV.
     */
    @NonNull
    public final ImageView previewImage;

    /**
     * A RippleTextView from the plugin library, bound from R.id.rippleTV; a view of any other
     * class under that ID fails the cast in bind.
     */
    @NonNull
    public final RippleTextView rippleText;

    /**
     * Private; bind is the only caller, after all seven views are found.
     */
    private WallpaperResultActivityBinding(@NonNull RelativeLayout rootView,
                                           @NonNull FrameLayout adContainer,
                                           @NonNull ImageView backImage,
                                           @NonNull ImageView bgImage,
                                           @NonNull FrameLayout continueLayout,
                                           @NonNull TextView description,
                                           @NonNull ImageView previewImage,
                                           @NonNull RippleTextView rippleText) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.backImage = backImage;
        this.bgImage = bgImage;
        this.continueLayout = continueLayout;
        this.description = description;
        this.previewImage = previewImage;
        this.rippleText = rippleText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WallpaperResultActivityBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // No-parent form: the root is inflated without parent layout params and left unattached.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static WallpaperResultActivityBinding inflate(
            @NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Never attaches during inflation; viewGroup lends layout params only, and attachToParent
        // decides attachment next.
        View inflate = layoutInflater.inflate(R.layout.wallpaper_result_activity, viewGroup, false);
        // If attachToParent is true, viewGroup must not be null, or addView fails.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static WallpaperResultActivityBinding bind(@NonNull View view) {
        // Each miss throws NullPointerException carrying the package-qualified resource name, so
        // the error identifies the ID absent from the layout; checks stop at the first miss.
        FrameLayout adContainer = (FrameLayout) ViewBindings.findChildViewById(view, R.id.adContainer);
        if (adContainer == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.adContainer)));
        }
        ImageView backImage = (ImageView) ViewBindings.findChildViewById(view, R.id.backIV);
        if (backImage == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.backIV)));
        }
        ImageView bgImage = (ImageView) ViewBindings.findChildViewById(view, R.id.bgIV);
        if (bgImage == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.bgIV)));
        }
        FrameLayout continueLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.continueLayout);
        if (continueLayout == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.continueLayout)));
        }
        TextView description = (TextView) ViewBindings.findChildViewById(view, R.id.description);
        if (description == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.description)));
        }
        ImageView previewImage = (ImageView) ViewBindings.findChildViewById(view, R.id.previewIV);
        if (previewImage == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.previewIV)));
        }
        // rippleTV is checked last, so it is reported only if every earlier view was found.
        RippleTextView rippleText = (RippleTextView) ViewBindings.findChildViewById(view, R.id.rippleTV);
        if (rippleText == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.rippleTV)));
        }
        // The root cast comes after all child checks; a root of another type throws
        // ClassCastException here.
        return new WallpaperResultActivityBinding((RelativeLayout) view, adContainer, backImage, bgImage,
                continueLayout, description, previewImage, rippleText);
    }
}
