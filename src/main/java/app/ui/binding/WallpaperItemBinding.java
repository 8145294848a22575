/*
 * Binds the internal_wallpaper_item layout, whose name differs from this class's, a RelativeLayout
 * root with an applyV RippleTextView, a previewLayout FrameLayout and a wallpaperIV ImageView.
 * bind finds the three children in that order and builds the holder, or throws a
 * NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ikeyboard.theme.broken.hearts.gravity.R;
import com.bralerix.plugin.view.RippleTextView;

public final class WallpaperItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RippleTextView applyV;

  @NonNull
  public final FrameLayout previewLayout;

  @NonNull
  public final ImageView wallpaperIV;

  private WallpaperItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RippleTextView applyV, @NonNull FrameLayout previewLayout,
      @NonNull ImageView wallpaperIV) {
    this.rootView = rootView;
    this.applyV = applyV;
    this.previewLayout = previewLayout;
    this.wallpaperIV = wallpaperIV;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WallpaperItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives layout params only; attachToParent decides below whether the item is added to
    // it.
    View root = inflater.inflate(R.layout.internal_wallpaper_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WallpaperItemBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    // A failed lookup breaks out with id still set to the missing view's id, skipping the return.
    missingId: {
      id = R.id.applyV;
      RippleTextView applyV = ViewBindings.findChildViewById(rootView, id);
      if (applyV == null) {
        break missingId;
      }

      // Example: with applyV present and previewLayout absent, the message is Missing required
      // view with ID: plus the full resource name of previewLayout, and wallpaperIV is not looked
      // up.
      id = R.id.previewLayout;
      FrameLayout previewLayout = ViewBindings.findChildViewById(rootView, id);
      if (previewLayout == null) {
        break missingId;
      }

      id = R.id.wallpaperIV;
      ImageView wallpaperIV = ViewBindings.findChildViewById(rootView, id);
      if (wallpaperIV == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; otherwise this cast throws after all three lookups
      // succeed.
      return new WallpaperItemBinding((RelativeLayout) rootView, applyV, previewLayout,
          wallpaperIV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
