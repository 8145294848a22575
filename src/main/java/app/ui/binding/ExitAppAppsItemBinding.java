/*
 * Binds the exit_app_apps_item layout, whose root is a RatioFrameLayout holding the TextView
 * nameTV and the ImageView previewIV. inflate creates the tree detached, may add it to the parent,
 * and always goes through bind, so both entry points yield the same checked pair of children or an
 * exception.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.widgets.RatioFrameLayout;
import com.ikeyboard.theme.broken.hearts.gravity.R;

public final class ExitAppAppsItemBinding implements ViewBinding {
  @NonNull
  private final RatioFrameLayout root;

  @NonNull
  public final TextView nameTV;

  @NonNull
  public final ImageView previewIV;

  private ExitAppAppsItemBinding(@NonNull RatioFrameLayout root, @NonNull TextView nameTV,
      @NonNull ImageView previewIV) {
    this.root = root;
    this.nameTV = nameTV;
    this.previewIV = previewIV;
  }

  @Override
  @NonNull
  public RatioFrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ExitAppAppsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.exit_app_apps_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExitAppAppsItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; breaks out with the id of the first missing one.
    int id;
    missingId: {
      // The name view is checked before the preview. If both are absent the exception names
      // nameTV, because the first failed lookup ends the search.
      id = R.id.nameTV;
      TextView nameTV = ViewBindings.findChildViewById(rootView, id);
      if (nameTV == null) {
        break missingId;
      }

      id = R.id.previewIV;
      ImageView previewIV = ViewBindings.findChildViewById(rootView, id);
      if (previewIV == null) {
        break missingId;
      }

      return new ExitAppAppsItemBinding((RatioFrameLayout) rootView, nameTV, previewIV);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry for
    // the message. An id with no matching resource makes this call throw its own exception
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
