/*
 * Exposes the views of the splash_fragment layout as public fields: a ConstraintLayout root with
 * several image views, a progress bar and a progress text. inflate creates the layout and calls
 * bind. bind finds all eight views by id in a fixed order, constructs the binding only when none
 * is missing, and otherwise throws with that view's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ikeyboard.theme.broken.hearts.gravity.R;

public final class SplashFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgIV;

  @NonNull
  public final ImageView keyboardIV;

  @NonNull
  public final ProgressBar loadingPB;

  @NonNull
  public final ImageView logoIV;

  @NonNull
  public final ImageView moreIV;

  @NonNull
  public final TextView progressTV;

  @NonNull
  public final ImageView snsIV;

  @NonNull
  public final ImageView wallpaperIV;

  private SplashFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgIV,
      @NonNull ImageView keyboardIV, @NonNull ProgressBar loadingPB, @NonNull ImageView logoIV,
      @NonNull ImageView moreIV, @NonNull TextView progressTV, @NonNull ImageView snsIV,
      @NonNull ImageView wallpaperIV) {
    this.rootView = rootView;
    this.bgIV = bgIV;
    this.keyboardIV = keyboardIV;
    this.loadingPB = loadingPB;
    this.logoIV = logoIV;
    this.moreIV = moreIV;
    this.progressTV = progressTV;
    this.snsIV = snsIV;
    this.wallpaperIV = wallpaperIV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; a non-null parent lends only its layout params, and attaching
    // happens below if asked.
    View root = inflater.inflate(R.layout.splash_fragment, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashFragmentBinding bind(@NonNull View rootView) {
    // Set before every lookup, so on a break it identifies the view that was absent.
    int id;
    missingId: {
      id = R.id.bgIV;
      // Each lookup searches only descendants of the root and returns null for an id not present.
      ImageView bgIV = ViewBindings.findChildViewById(rootView, id);
      if (bgIV == null) {
        break missingId;
      }

      id = R.id.keyboardIV;
      ImageView keyboardIV = ViewBindings.findChildViewById(rootView, id);
      if (keyboardIV == null) {
        break missingId;
      }

      id = R.id.loadingPB;
      ProgressBar loadingPB = ViewBindings.findChildViewById(rootView, id);
      if (loadingPB == null) {
        break missingId;
      }

      id = R.id.logoIV;
      ImageView logoIV = ViewBindings.findChildViewById(rootView, id);
      if (logoIV == null) {
        break missingId;
      }

      id = R.id.moreIV;
      ImageView moreIV = ViewBindings.findChildViewById(rootView, id);
      if (moreIV == null) {
        break missingId;
      }

      id = R.id.progressTV;
      TextView progressTV = ViewBindings.findChildViewById(rootView, id);
      if (progressTV == null) {
        break missingId;
      }

      id = R.id.snsIV;
      ImageView snsIV = ViewBindings.findChildViewById(rootView, id);
      if (snsIV == null) {
        break missingId;
      }

      id = R.id.wallpaperIV;
      ImageView wallpaperIV = ViewBindings.findChildViewById(rootView, id);
      if (wallpaperIV == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only once all lookups pass; another root type throws
      // ClassCastException here.
      return new SplashFragmentBinding((ConstraintLayout) rootView, bgIV, keyboardIV, loadingPB,
          logoIV, moreIV, progressTV, snsIV, wallpaperIV);
    }
    // Checks stop at the first null, so with both progressTV and wallpaperIV absent only
    // progressTV is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
