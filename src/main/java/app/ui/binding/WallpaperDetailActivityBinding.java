/*
 * Binds the wallpaper_detail_activity layout, a RelativeLayout root with an ad container, apply
 * text, and back and preview images, to public fields. Both inflate overloads delegate to bind,
 * which resolves the four views by id and throws, naming the first missing one, if any is absent.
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

public final class WallpaperDetailActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final TextView applyTV;

  @NonNull
  public final ImageView backIV;

  @NonNull
  public final ImageView previewIV;

  private WallpaperDetailActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull TextView applyTV, @NonNull ImageView backIV,
      @NonNull ImageView previewIV) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.applyTV = applyTV;
    this.backIV = backIV;
    this.previewIV = previewIV;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WallpaperDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WallpaperDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wallpaper_detail_activity, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true makes this call throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WallpaperDetailActivityBinding bind(@NonNull View rootView) {
    // Tracks the id being resolved so the error after the block can name it.
    int id;
    missingId: {
      id = R.id.adContainer;
      // adContainer must be a FrameLayout somewhere below the root; the root itself is never
      // matched.
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.applyTV;
      TextView applyTV = ViewBindings.findChildViewById(rootView, id);
      if (applyTV == null) {
        break missingId;
      }

      id = R.id.backIV;
      ImageView backIV = ViewBindings.findChildViewById(rootView, id);
      if (backIV == null) {
        break missingId;
      }

      id = R.id.previewIV;
      ImageView previewIV = ViewBindings.findChildViewById(rootView, id);
      if (previewIV == null) {
        break missingId;
      }

      return new WallpaperDetailActivityBinding((RelativeLayout) rootView, adContainer, applyTV,
          backIV, previewIV);
    }
    // Reached only via a break; with adContainer absent, the lookups stop at once and its resource
    // name is reported even if others are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
