/*
 * Binds one more_apps_item view: a FrameLayout root with a nameTV TextView and a previewIV
 * ImageView. bind requires both children, checking nameTV first, and otherwise throws a
 * NullPointerException naming the first id not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ikeyboard.theme.broken.hearts.gravity.R;

public final class MoreAppsItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView nameTV;

  @NonNull
  public final ImageView previewIV;

  /**
   * Only bind calls this, after both lookups returned non-null views.
   */
  private MoreAppsItemBinding(@NonNull FrameLayout rootView, @NonNull TextView nameTV,
      @NonNull ImageView previewIV) {
    this.rootView = rootView;
    this.nameTV = nameTV;
    this.previewIV = previewIV;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreAppsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, parent only shapes the item's layout params; the caller stays
    // responsible for adding the item.
    View root = inflater.inflate(R.layout.more_apps_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreAppsItemBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.nameTV;
      TextView nameTV = ViewBindings.findChildViewById(rootView, id);
      if (nameTV == null) {
        break missingId;
      }

      // Checked only after nameTV was found, so when both are missing the error names nameTV.
      id = R.id.previewIV;
      ImageView previewIV = ViewBindings.findChildViewById(rootView, id);
      if (previewIV == null) {
        break missingId;
      }

      // The root's type is checked only by this cast, after both children are found.
      return new MoreAppsItemBinding((FrameLayout) rootView, nameTV, previewIV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
