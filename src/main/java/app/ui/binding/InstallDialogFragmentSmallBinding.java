/*
 * Binds the install_dialog_fragment_small layout to eight typed children under a RelativeLayout
 * root: a FrameLayout, a LinearLayout, two TextViews and four ImageViews. Callers get a binding
 * from inflate, which builds the tree without attaching it, may add it to a parent and then runs
 * bind. bind either fills every field or throws, so a returned instance never holds a null child.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ikeyboard.theme.broken.hearts.gravity.R;

public final class InstallDialogFragmentSmallBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final FrameLayout adLayout;

  @NonNull
  public final ImageView closeIV;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView ctaIV;

  @NonNull
  public final TextView descTV;

  @NonNull
  public final ImageView iconIV;

  @NonNull
  public final TextView nameTV;

  @NonNull
  public final ImageView promotionIV;

  /**
   * The constructor is private, so the only way to build an instance is through bind, which has
   * already checked each argument for null.
   */
  private InstallDialogFragmentSmallBinding(@NonNull RelativeLayout root,
      @NonNull FrameLayout adLayout, @NonNull ImageView closeIV,
      @NonNull LinearLayout contentLayout, @NonNull ImageView ctaIV, @NonNull TextView descTV,
      @NonNull ImageView iconIV, @NonNull TextView nameTV, @NonNull ImageView promotionIV) {
    this.root = root;
    this.adLayout = adLayout;
    this.closeIV = closeIV;
    this.contentLayout = contentLayout;
    this.ctaIV = ctaIV;
    this.descTV = descTV;
    this.iconIV = iconIV;
    this.nameTV = nameTV;
    this.promotionIV = promotionIV;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static InstallDialogFragmentSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters here. The root joins the parent only
    // through addView when attachToParent is true, and that call needs a non-null parent.
    View root = inflater.inflate(R.layout.install_dialog_fragment_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstallDialogFragmentSmallBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; breaks out with the id of the first missing one.
    int id;
    missingId: {
      // The checks follow field order from adLayout to promotionIV. For example, a layout missing
      // only iconIV passes five checks, fails on the sixth, and reports iconIV.
      id = R.id.adLayout;
      FrameLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.closeIV;
      ImageView closeIV = ViewBindings.findChildViewById(rootView, id);
      if (closeIV == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.ctaIV;
      ImageView ctaIV = ViewBindings.findChildViewById(rootView, id);
      if (ctaIV == null) {
        break missingId;
      }

      id = R.id.descTV;
      TextView descTV = ViewBindings.findChildViewById(rootView, id);
      if (descTV == null) {
        break missingId;
      }

      id = R.id.iconIV;
      ImageView iconIV = ViewBindings.findChildViewById(rootView, id);
      if (iconIV == null) {
        break missingId;
      }

      id = R.id.nameTV;
      TextView nameTV = ViewBindings.findChildViewById(rootView, id);
      if (nameTV == null) {
        break missingId;
      }

      id = R.id.promotionIV;
      // This is the last check. Once it passes, all eight locals are non-null and the block
      // returns before the exception code below.
      ImageView promotionIV = ViewBindings.findChildViewById(rootView, id);
      if (promotionIV == null) {
        break missingId;
      }

      return new InstallDialogFragmentSmallBinding((RelativeLayout) rootView, adLayout, closeIV,
          contentLayout, ctaIV, descTV, iconIV, nameTV, promotionIV);
    }
    // id holds the failed lookup's value here, and getResourceName throws its own exception
    // instead if no resource has that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
