/*
 * Wraps the detail_item layout: inflate builds the view tree from resources and passes it to bind,
 * which finds the ImageView previewIV and the TextView titleTV under a LinearLayout root and keeps
 * them in final fields. Callers then reach the children through these fields and the whole tree
 * through getRoot, so no lookups are repeated after bind succeeds.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ikeyboard.theme.broken.hearts.gravity.R;

public final class DetailItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView previewIV;

  @NonNull
  public final TextView titleTV;

  private DetailItemBinding(@NonNull LinearLayout root, @NonNull ImageView previewIV,
      @NonNull TextView titleTV) {
    this.root = root;
    this.previewIV = previewIV;
    this.titleTV = titleTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater give the root layout parameters from the parent
    // without attaching it. Attaching is done by hand below, and a true flag with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; breaks out with the id of the first missing one.
    int id;
    missingId: {
      id = R.id.previewIV;
      ImageView previewIV = ViewBindings.findChildViewById(rootView, id);
      if (previewIV == null) {
        break missingId;
      }

      id = R.id.titleTV;
      TextView titleTV = ViewBindings.findChildViewById(rootView, id);
      if (titleTV == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout, even after
      // both children were found.
      return new DetailItemBinding((LinearLayout) rootView, previewIV, titleTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
