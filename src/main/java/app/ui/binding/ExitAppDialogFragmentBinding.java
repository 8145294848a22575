/*
 * Binds the exit_app_dialog_fragment layout, a FrameLayout root with two TextViews, noTV and okTV.
 * bind resolves both children once and stores them in final fields, and inflate feeds a freshly
 * inflated tree into that same path.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ikeyboard.theme.broken.hearts.gravity.R;

public final class ExitAppDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final TextView noTV;

  @NonNull
  public final TextView okTV;

  private ExitAppDialogFragmentBinding(@NonNull FrameLayout root, @NonNull TextView noTV,
      @NonNull TextView okTV) {
    this.root = root;
    this.noTV = noTV;
    this.okTV = okTV;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ExitAppDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.exit_app_dialog_fragment, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws. The view is added
    // after the parent's existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExitAppDialogFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; breaks out with the id of the first missing one.
    int id;
    missingId: {
      id = R.id.noTV;
      // findChildViewById searches the views beneath rootView, not rootView itself, and returns
      // null when rootView is not a ViewGroup, so a bare View always stops at this first check.
      TextView noTV = ViewBindings.findChildViewById(rootView, id);
      if (noTV == null) {
        break missingId;
      }

      id = R.id.okTV;
      TextView okTV = ViewBindings.findChildViewById(rootView, id);
      if (okTV == null) {
        break missingId;
      }

      return new ExitAppDialogFragmentBinding((FrameLayout) rootView, noTV, okTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
