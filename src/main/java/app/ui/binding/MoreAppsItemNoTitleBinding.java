/*
 * Binds the more_apps_item_no_title layout, whose root is itself a single RatioImageView, so there
 * are no child lookups and no missing-id error; bind rejects a null root and casts it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.common.widgets.RatioImageView;
import com.ikeyboard.theme.broken.hearts.gravity.R;

public final class MoreAppsItemNoTitleBinding implements ViewBinding {
  @NonNull
  private final RatioImageView rootView;

  /**
   * Same object as rootView; see bind.
   */
  @NonNull
  public final RatioImageView imageView;

  private MoreAppsItemNoTitleBinding(@NonNull RatioImageView rootView,
      @NonNull RatioImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public RatioImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreAppsItemNoTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.more_apps_item_no_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreAppsItemNoTitleBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // imageView is the root itself, not a child, so getRoot() and imageView return the same
    // object; a root of another type throws ClassCastException here.
    RatioImageView imageView = (RatioImageView) rootView;

    return new MoreAppsItemNoTitleBinding((RatioImageView) rootView, imageView);
  }
}
