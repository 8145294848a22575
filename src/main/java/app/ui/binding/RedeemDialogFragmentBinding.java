/*
 * Maps the redeem_dialog_fragment layout onto public fields: a LinearLayout root holding a
 * RecyclerView of apps, a close image, a progress bar, title and more-apps text, and content, list
 * and call-to-action containers. inflate builds the layout and passes it to bind. bind finds each
 * view under the root by id and constructs the binding once all eight exist, otherwise it throws,
 * naming the first one it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ikeyboard.theme.broken.hearts.gravity.R;

public final class RedeemDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView appsRV;

  @NonNull
  public final ImageView closeIV;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final FrameLayout ctaLayout;

  @NonNull
  public final FrameLayout listLayout;

  @NonNull
  public final ProgressBar loadingPB;

  @NonNull
  public final TextView moreAppsTV;

  @NonNull
  public final TextView titleTV;

  private RedeemDialogFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView appsRV, @NonNull ImageView closeIV,
      @NonNull LinearLayout contentLayout, @NonNull FrameLayout ctaLayout,
      @NonNull FrameLayout listLayout, @NonNull ProgressBar loadingPB,
      @NonNull TextView moreAppsTV, @NonNull TextView titleTV) {
    this.rootView = rootView;
    this.appsRV = appsRV;
    this.closeIV = closeIV;
    this.contentLayout = contentLayout;
    this.ctaLayout = ctaLayout;
    this.listLayout = listLayout;
    this.loadingPB = loadingPB;
    this.moreAppsTV = moreAppsTV;
    this.titleTV = titleTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Only this three-argument form exists here, so callers choose the parent and attach flag
   * themselves.
   */
  @NonNull
  public static RedeemDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached; a non-null parent only supplies its layout params.
    View root = inflater.inflate(R.layout.redeem_dialog_fragment, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RedeemDialogFragmentBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it names the view that was not found.
    int id;
    missingId: {
      id = R.id.appsRV;
      RecyclerView appsRV = ViewBindings.findChildViewById(rootView, id);
      if (appsRV == null) {
        break missingId;
      }

      id = R.id.closeIV;
      ImageView closeIV = ViewBindings.findChildViewById(rootView, id);
      if (closeIV == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      // contentLayout must be a LinearLayout below the root; the root LinearLayout itself is not
      // matched by this search.
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.ctaLayout;
      FrameLayout ctaLayout = ViewBindings.findChildViewById(rootView, id);
      if (ctaLayout == null) {
        break missingId;
      }

      id = R.id.listLayout;
      FrameLayout listLayout = ViewBindings.findChildViewById(rootView, id);
      if (listLayout == null) {
        break missingId;
      }

      id = R.id.loadingPB;
      ProgressBar loadingPB = ViewBindings.findChildViewById(rootView, id);
      if (loadingPB == null) {
        break missingId;
      }

      id = R.id.moreAppsTV;
      TextView moreAppsTV = ViewBindings.findChildViewById(rootView, id);
      if (moreAppsTV == null) {
        break missingId;
      }

      id = R.id.titleTV;
      TextView titleTV = ViewBindings.findChildViewById(rootView, id);
      if (titleTV == null) {
        break missingId;
      }

      // Casting the root to LinearLayout happens only after every lookup succeeded, so a wrong
      // root type surfaces as ClassCastException here, not as a missing-view error.
      return new RedeemDialogFragmentBinding((LinearLayout) rootView, appsRV, closeIV, contentLayout,
          ctaLayout, listLayout, loadingPB, moreAppsTV, titleTV);
    }
    // With appsRV present but closeIV absent, id holds closeIV's id at the break, and its resource
    // name is put in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
