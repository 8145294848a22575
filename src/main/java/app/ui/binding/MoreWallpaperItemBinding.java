/*
 * Binds the more_wallpaper_item layout, whose root is a single RatioImageView; bind rejects a null
 * root, casts it and uses the same view both as root and as imageView, so no id lookup can fail.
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

public final class MoreWallpaperItemBinding implements ViewBinding {
  @NonNull
  private final RatioImageView rootView;

  @NonNull
  public final RatioImageView imageView;

  private MoreWallpaperItemBinding(@NonNull RatioImageView rootView,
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
  public static MoreWallpaperItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the item is attached only when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.more_wallpaper_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreWallpaperItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Anything other than a RatioImageView throws ClassCastException.
    RatioImageView imageView = (RatioImageView) rootView;

    return new MoreWallpaperItemBinding((RatioImageView) rootView, imageView);
  }
}
