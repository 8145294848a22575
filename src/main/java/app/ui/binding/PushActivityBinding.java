/*
 * Gives typed access to the views of the push_activity layout: a RelativeLayout root with
 * background, close, call-to-action, icon and screenshot images, name and description text, and a
 * call-to-action container. Either inflate overload leads to bind, which resolves every view by id
 * in a fixed order and builds the binding only after all eight are found, throwing with the
 * missing view's resource name otherwise.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ikeyboard.theme.broken.hearts.gravity.R;

public final class PushActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bgIV;

  @NonNull
  public final ImageView closeIV;

  @NonNull
  public final ImageView ctaIV;

  @NonNull
  public final RelativeLayout ctaLayout;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView iconIV;

  @NonNull
  public final TextView nameTV;

  @NonNull
  public final ImageView screenshotIV;

  private PushActivityBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bgIV,
      @NonNull ImageView closeIV, @NonNull ImageView ctaIV, @NonNull RelativeLayout ctaLayout,
      @NonNull TextView description, @NonNull ImageView iconIV, @NonNull TextView nameTV,
      @NonNull ImageView screenshotIV) {
    this.rootView = rootView;
    this.bgIV = bgIV;
    this.closeIV = closeIV;
    this.ctaIV = ctaIV;
    this.ctaLayout = ctaLayout;
    this.description = description;
    this.iconIV = iconIV;
    this.nameTV = nameTV;
    this.screenshotIV = screenshotIV;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Form for a root with no parent: no layout params are derived from a container and nothing is
   * attached, so the caller places the root.
   */
  @NonNull
  public static PushActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PushActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the view is attached only below, and only when asked; with a null
    // parent the root gets no parent-derived layout params.
    View root = inflater.inflate(R.layout.push_activity, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PushActivityBinding bind(@NonNull View rootView) {
    // Tracks which id is being resolved so the error path can name it.
    int id;
    missingId: {
      id = R.id.bgIV;
      ImageView bgIV = ViewBindings.findChildViewById(rootView, id);
      if (bgIV == null) {
        break missingId;
      }

      id = R.id.closeIV;
      ImageView closeIV = ViewBindings.findChildViewById(rootView, id);
      if (closeIV == null) {
        break missingId;
      }

      id = R.id.ctaIV;
      ImageView ctaIV = ViewBindings.findChildViewById(rootView, id);
      if (ctaIV == null) {
        break missingId;
      }

      id = R.id.ctaLayout;
      // ctaLayout is a child RelativeLayout, separate from the RelativeLayout root returned by
      // getRoot.
      RelativeLayout ctaLayout = ViewBindings.findChildViewById(rootView, id);
      if (ctaLayout == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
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

      id = R.id.screenshotIV;
      ImageView screenshotIV = ViewBindings.findChildViewById(rootView, id);
      if (screenshotIV == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all lookups succeed; a root of another type
      // throws ClassCastException at this point.
      return new PushActivityBinding((RelativeLayout) rootView, bgIV, closeIV, ctaIV, ctaLayout,
          description, iconIV, nameTV, screenshotIV);
    }
    // Reached only through a break; if both ctaIV and nameTV were absent, the message names ctaIV,
    // since it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
