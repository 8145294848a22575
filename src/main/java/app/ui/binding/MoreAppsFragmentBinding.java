/*
 * Binds the more_apps_fragment layout: a NestedScrollView root holding an ad container, two
 * RecyclerViews and two TextViews. inflate builds the tree and bind resolves the five children by
 * id, in field order, before constructing the holder; any missing child aborts with a
 * NullPointerException naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ikeyboard.theme.broken.hearts.gravity.R;

public final class MoreAppsFragmentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final FrameLayout adContainer;

  /**
   * bind only finds this RecyclerView; attaching an adapter and layout manager is left to whoever
   * holds the binding.
   */
  @NonNull
  public final RecyclerView customizedMoreRV;

  @NonNull
  public final TextView customizedMoreTV;

  @NonNull
  public final RecyclerView featuredThemesRV;

  @NonNull
  public final TextView featuredThemesTV;

  private MoreAppsFragmentBinding(@NonNull NestedScrollView rootView,
      @NonNull FrameLayout adContainer, @NonNull RecyclerView customizedMoreRV,
      @NonNull TextView customizedMoreTV, @NonNull RecyclerView featuredThemesRV,
      @NonNull TextView featuredThemesTV) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.customizedMoreRV = customizedMoreRV;
    this.customizedMoreTV = customizedMoreTV;
    this.featuredThemesRV = featuredThemesRV;
    this.featuredThemesTV = featuredThemesTV;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreAppsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; whether the root is added to it is decided by
    // attachToParent below.
    View root = inflater.inflate(R.layout.more_apps_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreAppsFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    // On a failed lookup, break skips the return, so control reaches the lines after the block
    // only with id naming the missing view.
    missingId: {
      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      // If adContainer was found but this RecyclerView is not, id now holds R.id.customizedMoreRV
      // and the message reads Missing required view with ID: followed by its full resource name;
      // the three later views are not checked.
      id = R.id.customizedMoreRV;
      RecyclerView customizedMoreRV = ViewBindings.findChildViewById(rootView, id);
      if (customizedMoreRV == null) {
        break missingId;
      }

      id = R.id.customizedMoreTV;
      TextView customizedMoreTV = ViewBindings.findChildViewById(rootView, id);
      if (customizedMoreTV == null) {
        break missingId;
      }

      id = R.id.featuredThemesRV;
      RecyclerView featuredThemesRV = ViewBindings.findChildViewById(rootView, id);
      if (featuredThemesRV == null) {
        break missingId;
      }

      id = R.id.featuredThemesTV;
      TextView featuredThemesTV = ViewBindings.findChildViewById(rootView, id);
      if (featuredThemesTV == null) {
        break missingId;
      }

      // The root must be a NestedScrollView; a layout whose root is another type passes all
      // lookups and then throws ClassCastException here.
      return new MoreAppsFragmentBinding((NestedScrollView) rootView, adContainer, customizedMoreRV,
          customizedMoreTV, featuredThemesRV, featuredThemesTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
