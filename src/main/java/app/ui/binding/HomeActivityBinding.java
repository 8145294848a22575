/*
 * Binds the home_activity layout, a RelativeLayout root holding five ImageViews and a ViewPager,
 * to typed fields. The one-argument inflate delegates with no parent and no attaching. The
 * three-argument form inflates detached and may add the tree to the parent, and both forms end in
 * bind. bind resolves all six children in field order and either returns a fully filled binding or
 * throws naming the first id it could not find, so callers never see a partly filled object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.ikeyboard.theme.broken.hearts.gravity.R;

public final class HomeActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView bgIV;

  @NonNull
  public final ImageView keyboardMoreIV;

  @NonNull
  public final ImageView keyboardPreviewIV;

  @NonNull
  public final ImageView moreAppsIV;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final ImageView wallpaperIV;

  private HomeActivityBinding(@NonNull RelativeLayout root, @NonNull ImageView bgIV,
      @NonNull ImageView keyboardMoreIV, @NonNull ImageView keyboardPreviewIV,
      @NonNull ImageView moreAppsIV, @NonNull ViewPager viewPager, @NonNull ImageView wallpaperIV) {
    this.root = root;
    this.bgIV = bgIV;
    this.keyboardMoreIV = keyboardMoreIV;
    this.keyboardPreviewIV = keyboardPreviewIV;
    this.moreAppsIV = moreAppsIV;
    this.viewPager = viewPager;
    this.wallpaperIV = wallpaperIV;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static HomeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout parameters from a container, and passing false keeps
    // the null parent from reaching addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeActivityBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; breaks out with the id of the first missing one.
    int id;
    missingId: {
      // The six lookups run in the same order as the fields. For example, if viewPager and
      // wallpaperIV are both absent, the block exits at viewPager, the fifth check, and only that
      // id is reported.
      id = R.id.bgIV;
      ImageView bgIV = ViewBindings.findChildViewById(rootView, id);
      if (bgIV == null) {
        break missingId;
      }

      id = R.id.keyboardMoreIV;
      ImageView keyboardMoreIV = ViewBindings.findChildViewById(rootView, id);
      if (keyboardMoreIV == null) {
        break missingId;
      }

      id = R.id.keyboardPreviewIV;
      ImageView keyboardPreviewIV = ViewBindings.findChildViewById(rootView, id);
      if (keyboardPreviewIV == null) {
        break missingId;
      }

      id = R.id.moreAppsIV;
      ImageView moreAppsIV = ViewBindings.findChildViewById(rootView, id);
      if (moreAppsIV == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // findChildViewById is generic in its return type, so a view with this id but of another
      // class throws ClassCastException at this assignment rather than yielding null.
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.wallpaperIV;
      ImageView wallpaperIV = ViewBindings.findChildViewById(rootView, id);
      if (wallpaperIV == null) {
        break missingId;
      }

      // The root cast needs the inflated root to be a RelativeLayout; any other root class throws
      // ClassCastException here.
      return new HomeActivityBinding((RelativeLayout) rootView, bgIV, keyboardMoreIV,
          keyboardPreviewIV, moreAppsIV, viewPager, wallpaperIV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
