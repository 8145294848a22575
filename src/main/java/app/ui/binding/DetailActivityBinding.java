/*
 * View binding for the detail activity layout. inflate creates the layout, adds it to a parent
 * only when asked, and passes the root to bind; bind resolves eleven child views by ID beneath
 * that root, stops with an exception at the first one absent, and casts the root to
 * RelativeLayout. The resulting object keeps typed, non-null references so callers never repeat
 * the lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.ikeyboard.theme.broken.hearts.gravity.R;

public final class DetailActivityBinding implements ViewBinding {
    /**
     * Root of the inflated layout, returned by getRoot; it is the same view bind received.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Every public field is final and set once in the constructor from the views bind found; field
     * names differ from several layout IDs, e.g. applyText comes from R.id.applyTV.
     */
    @NonNull
    public final FrameLayout adContainer;

    @NonNull
    public final TextView applyText;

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

    @NonNull
    public final FrameLayout ctaLayout;

    /**
     * Bound from R.id.loadingIV, which must name a ProgressBar.
     */
    @NonNull
    public final ProgressBar loadingProgress;

    /**
     * Bound from the toolbar ID in the mediation adapter's R class rather than the app's own R.
     */
    @NonNull
    public final LinearLayout toolbar;

    /**
     * Bound from R.id.unlockIV.
     */
    @NonNull
    public final ImageView unlockImage;

    @NonNull
    public final FrameLayout unlockLayout;

    /**
     * Bound from R.id.unlockTV.
     */
    @NonNull
    public final TextView unlockText;

    @NonNull
    public final ViewPager viewPager;

    /**
     * Private, so instances come only from bind after all eleven lookups succeed.
     */
    private DetailActivityBinding(@NonNull RelativeLayout rootView,
                                  @NonNull FrameLayout adContainer,
                                  @NonNull TextView applyText,
                                  @NonNull ImageView backImage,
                                  @NonNull ImageView bgImage,
                                  @NonNull FrameLayout ctaLayout,
                                  @NonNull ProgressBar loadingProgress,
                                  @NonNull LinearLayout toolbar,
                                  @NonNull ImageView unlockImage,
                                  @NonNull FrameLayout unlockLayout,
                                  @NonNull TextView unlockText,
                                  @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.applyText = applyText;
        this.backImage = backImage;
        this.bgImage = bgImage;
        this.ctaLayout = ctaLayout;
        this.loadingProgress = loadingProgress;
        this.toolbar = toolbar;
        this.unlockImage = unlockImage;
        this.unlockLayout = unlockLayout;
        this.unlockText = unlockText;
        this.viewPager = viewPager;
    }

    /**
     * Declares the concrete RelativeLayout type, narrowing the View return of ViewBinding, so
     * callers need no cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DetailActivityBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // No-parent form: the root gets no parent layout params and is not attached anywhere.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static DetailActivityBinding inflate(
            @NonNull LayoutInflater layoutInflater,  @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // False is passed unconditionally; viewGroup only supplies layout params here, and
        // attaching is done explicitly in the next step.
        View inflate = layoutInflater.inflate(R.layout.detail_activity, viewGroup, false);
        // If attachToParent is true, viewGroup must not be null, or addView fails.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static DetailActivityBinding bind(@NonNull View view) {
        // findChildViewById searches the root's descendants; a miss throws NullPointerException
        // with the package-qualified resource name from getResourceName, so logs show which ID the
        // layout lacks.
        FrameLayout adContainer = (FrameLayout) ViewBindings.findChildViewById(view, R.id.adContainer);
        if (adContainer == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.adContainer)));
        }
        // Checks run top to bottom, so when several views are missing only the first, in this
        // order, is reported.
        TextView applyText = (TextView) ViewBindings.findChildViewById(view, R.id.applyTV);
        if (applyText == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.applyTV)));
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
        FrameLayout ctaLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.ctaLayout);
        if (ctaLayout == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.ctaLayout)));
        }
        ProgressBar loadingProgress = (ProgressBar) ViewBindings.findChildViewById(view, R.id.loadingIV);
        if (loadingProgress == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.loadingIV)));
        }
        // Resolved with the adapter's R.id.toolbar, the same constant used in the error message.
        LinearLayout toolbar = (LinearLayout) ViewBindings.findChildViewById(view, com.applovin.mediation.adapters.facebook.R.id.toolbar);
        if (toolbar == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(view.getResources().getResourceName(com.applovin.mediation.adapters.facebook.R.id.toolbar)));
        }
        ImageView unlockImage = (ImageView) ViewBindings.findChildViewById(view, R.id.unlockIV);
        if (unlockImage == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.unlockIV)));
        }
        FrameLayout unlockLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.unlockLayout);
        if (unlockLayout == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.unlockLayout)));
        }
        TextView unlockText = (TextView) ViewBindings.findChildViewById(view, R.id.unlockTV);
        if (unlockText == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.unlockTV)));
        }
        // The last lookup; a view of another class under any of these IDs fails its cast with
        // ClassCastException rather than taking the NullPointerException path.
        ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(view, R.id.viewPager);
        if (viewPager == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.viewPager)));
        }
        // The root cast happens only after every child check passes; a root other than
        // RelativeLayout throws ClassCastException here.
        return new DetailActivityBinding((RelativeLayout) view, adContainer, applyText, backImage, bgImage, ctaLayout,
                loadingProgress, toolbar, unlockImage, unlockLayout, unlockText, viewPager);
    }
}
