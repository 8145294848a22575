/*
 * Binds the wallpaper_set_as_fragment layout, a RelativeLayout root with ten children: three
 * TextViews, two Space views, a CardView, a FrameLayout named progressBar and three fields typed
 * as plain View. inflate builds the tree detached, may add it to the parent, and calls bind. bind
 * resolves every child in field order and returns a binding only when all ten exist. The plain
 * View fields accept a view of any class, while the typed fields need the layout's views to match
 * their declared classes.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ikeyboard.theme.broken.hearts.gravity.R;

public final class WallpaperSetAsFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final CardView adFrame;

  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final FrameLayout progressBar;

  /**
   * This field is typed as plain View, so any widget carrying this id binds here without a cast
   * failure; the same holds for setAsLockscreenDivider and touchView.
   */
  @NonNull
  public final View setAsBothDivider;

  @NonNull
  public final TextView setAsBothTV;

  @NonNull
  public final View setAsLockscreenDivider;

  @NonNull
  public final TextView setAsLockscreenTV;

  @NonNull
  public final TextView setAsWallpaperTV;

  @NonNull
  public final Space topSpace;

  @NonNull
  public final View touchView;

  private WallpaperSetAsFragmentBinding(@NonNull RelativeLayout root, @NonNull CardView adFrame,
      @NonNull Space bottomSpace, @NonNull FrameLayout progressBar, @NonNull View setAsBothDivider,
      @NonNull TextView setAsBothTV, @NonNull View setAsLockscreenDivider,
      @NonNull TextView setAsLockscreenTV, @NonNull TextView setAsWallpaperTV,
      @NonNull Space topSpace, @NonNull View touchView) {
    this.root = root;
    this.adFrame = adFrame;
    this.bottomSpace = bottomSpace;
    this.progressBar = progressBar;
    this.setAsBothDivider = setAsBothDivider;
    this.setAsBothTV = setAsBothTV;
    this.setAsLockscreenDivider = setAsLockscreenDivider;
    this.setAsLockscreenTV = setAsLockscreenTV;
    this.setAsWallpaperTV = setAsWallpaperTV;
    this.topSpace = topSpace;
    this.touchView = touchView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static WallpaperSetAsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation leaves the root unattached even when a parent is given. A true attachToParent then
    // adds it, which throws on a null parent.
    View root = inflater.inflate(R.layout.wallpaper_set_as_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WallpaperSetAsFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; breaks out with the id of the first missing one.
    int id;
    missingId: {
      // The ten lookups follow field order. If topSpace and touchView are both missing, the first
      // seven checks pass and the exception names topSpace.
      id = R.id.adFrame;
      CardView adFrame = ViewBindings.findChildViewById(rootView, id);
      if (adFrame == null) {
        break missingId;
      }

      id = R.id.bottomSpace;
      Space bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      // This id comes from an R class in a different package than the others. findChildViewById
      // matches on the integer value alone, so the frame in this layout must carry exactly that
      // value for the check to pass.
      id = com.mbridge.msdk.reward.R.id.progressBar;
      // The result is typed as FrameLayout, so a view with this id but of any other class throws
      // ClassCastException at this assignment.
      FrameLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.setAsBothDivider;
      View setAsBothDivider = ViewBindings.findChildViewById(rootView, id);
      if (setAsBothDivider == null) {
        break missingId;
      }

      id = R.id.setAsBothTV;
      TextView setAsBothTV = ViewBindings.findChildViewById(rootView, id);
      if (setAsBothTV == null) {
        break missingId;
      }

      id = R.id.setAsLockscreenDivider;
      View setAsLockscreenDivider = ViewBindings.findChildViewById(rootView, id);
      if (setAsLockscreenDivider == null) {
        break missingId;
      }

      id = R.id.setAsLockscreenTV;
      TextView setAsLockscreenTV = ViewBindings.findChildViewById(rootView, id);
      if (setAsLockscreenTV == null) {
        break missingId;
      }

      id = R.id.setAsWallpaperTV;
      TextView setAsWallpaperTV = ViewBindings.findChildViewById(rootView, id);
      if (setAsWallpaperTV == null) {
        break missingId;
      }

      id = R.id.topSpace;
      Space topSpace = ViewBindings.findChildViewById(rootView, id);
      if (topSpace == null) {
        break missingId;
      }

      id = R.id.touchView;
      View touchView = ViewBindings.findChildViewById(rootView, id);
      if (touchView == null) {
        break missingId;
      }

      // All ten children are non-null here. The root cast requires a RelativeLayout and throws
      // ClassCastException otherwise.
      return new WallpaperSetAsFragmentBinding((RelativeLayout) rootView, adFrame, bottomSpace,
          progressBar, setAsBothDivider, setAsBothTV, setAsLockscreenDivider, setAsLockscreenTV,
          setAsWallpaperTV, topSpace, touchView);
    }
    // id is the last value assigned before the break, so the message names the missing child, or
    // getResourceName throws if that id has no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
