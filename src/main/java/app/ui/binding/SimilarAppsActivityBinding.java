/*
 * Binds the similar_apps_activity layout, a RelativeLayout root with a RecyclerView of apps, back
 * and background images and a LinearLayout toolbar, to public fields. Both inflate overloads end
 * in bind, which resolves the four views by id and throws, naming the first missing one, if any
 * lookup fails.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ikeyboard.theme.broken.hearts.gravity.R;

public final class SimilarAppsActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView appsRV;

  @NonNull
  public final ImageView backIV;

  @NonNull
  public final ImageView bgIV;

  @NonNull
  public final LinearLayout toolbar;

  private SimilarAppsActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView appsRV, @NonNull ImageView backIV, @NonNull ImageView bgIV,
      @NonNull LinearLayout toolbar) {
    this.rootView = rootView;
    this.appsRV = appsRV;
    this.backIV = backIV;
    this.bgIV = bgIV;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the caller decides where the root goes.
   */
  @NonNull
  public static SimilarAppsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimilarAppsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.similar_apps_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimilarAppsActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appsRV;
      RecyclerView appsRV = ViewBindings.findChildViewById(rootView, id);
      if (appsRV == null) {
        break missingId;
      }

      id = R.id.backIV;
      ImageView backIV = ViewBindings.findChildViewById(rootView, id);
      if (backIV == null) {
        break missingId;
      }

      id = R.id.bgIV;
      ImageView bgIV = ViewBindings.findChildViewById(rootView, id);
      if (bgIV == null) {
        break missingId;
      }

      // The toolbar id constant comes from a library's R class, not the app's; it is looked up,
      // and reported on failure, the same way as the others.
      id = com.applovin.mediation.adapters.facebook.R.id.toolbar;
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Only after all four lookups pass is the root cast to RelativeLayout; another root type
      // throws ClassCastException here.
      return new SimilarAppsActivityBinding((RelativeLayout) rootView, appsRV, backIV, bgIV,
          toolbar);
    }
    // id keeps the failed lookup's id; if backIV is missing, for example, the message carries
    // backIV's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
