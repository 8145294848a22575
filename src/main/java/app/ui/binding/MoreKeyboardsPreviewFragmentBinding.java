/*
 * Binds the more_keyboards_preview_fragment layout, a ScrollView root holding three CardViews
 * (all, TG, WA) with their apply TextViews and preview ImageViews, plus, for TG and WA each, a
 * mask View, ProgressBar, unlock ImageView and unlock LinearLayout. inflate builds the tree and
 * bind resolves nineteen children by id in field order, taking scrollView from the root instead of
 * looking it up. Names differ from what they suggest: the private rootView_ field is the
 * ScrollView root, while the public rootView field is the LinearLayout whose id is rootView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ikeyboard.theme.broken.hearts.gravity.R;

public final class MoreKeyboardsPreviewFragmentBinding implements ViewBinding {
  /**
   * Underscore-suffixed because the name rootView is taken by the public LinearLayout field; this
   * one is what getRoot returns.
   */
  @NonNull
  private final ScrollView rootView_;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final CardView allCardView;

  @NonNull
  public final TextView applyAllTV;

  @NonNull
  public final TextView applyTGTV;

  @NonNull
  public final TextView applyWATV;

  @NonNull
  public final ImageView previewAllIV;

  @NonNull
  public final ImageView previewTGIV;

  @NonNull
  public final ImageView previewWAIV;

  /**
   * Not the layout root: a descendant LinearLayout looked up by R.id.rootView.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Same object as the root that getRoot returns, exposed again under this name.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final CardView tgCardView;

  @NonNull
  public final ProgressBar tgLoadingIV;

  /**
   * Typed as plain View, so any view class under tgMaskView is accepted without a cast failure.
   */
  @NonNull
  public final View tgMaskView;

  @NonNull
  public final ImageView tgUnlockIV;

  @NonNull
  public final LinearLayout unlockTGLayout;

  @NonNull
  public final LinearLayout unlockWALayout;

  @NonNull
  public final CardView waCardView;

  @NonNull
  public final ProgressBar waLoadingIV;

  @NonNull
  public final View waMaskView;

  @NonNull
  public final ImageView waUnlockIV;

  /**
   * The first parameter, rootView_, is the ScrollView root, while the later parameter rootView is
   * the LinearLayout child; bind's local variables use the opposite naming, so match arguments by
   * position, not by name.
   */
  private MoreKeyboardsPreviewFragmentBinding(@NonNull ScrollView rootView_,
      @NonNull FrameLayout adContainer, @NonNull CardView allCardView,
      @NonNull TextView applyAllTV, @NonNull TextView applyTGTV, @NonNull TextView applyWATV,
      @NonNull ImageView previewAllIV, @NonNull ImageView previewTGIV,
      @NonNull ImageView previewWAIV, @NonNull LinearLayout rootView, @NonNull ScrollView scrollView,
      @NonNull CardView tgCardView, @NonNull ProgressBar tgLoadingIV, @NonNull View tgMaskView,
      @NonNull ImageView tgUnlockIV, @NonNull LinearLayout unlockTGLayout,
      @NonNull LinearLayout unlockWALayout, @NonNull CardView waCardView,
      @NonNull ProgressBar waLoadingIV, @NonNull View waMaskView, @NonNull ImageView waUnlockIV) {
    this.rootView_ = rootView_;
    this.adContainer = adContainer;
    this.allCardView = allCardView;
    this.applyAllTV = applyAllTV;
    this.applyTGTV = applyTGTV;
    this.applyWATV = applyWATV;
    this.previewAllIV = previewAllIV;
    this.previewTGIV = previewTGIV;
    this.previewWAIV = previewWAIV;
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.tgCardView = tgCardView;
    this.tgLoadingIV = tgLoadingIV;
    this.tgMaskView = tgMaskView;
    this.tgUnlockIV = tgUnlockIV;
    this.unlockTGLayout = unlockTGLayout;
    this.unlockWALayout = unlockWALayout;
    this.waCardView = waCardView;
    this.waLoadingIV = waLoadingIV;
    this.waMaskView = waMaskView;
    this.waUnlockIV = waUnlockIV;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView_;
  }

  @NonNull
  public static MoreKeyboardsPreviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, shapes the root's layout params; the root is added to parent below only
    // if attachToParent is true.
    View root = inflater.inflate(R.layout.more_keyboards_preview_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreKeyboardsPreviewFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    // Each break leaves id set to the lookup that failed, so the code after the block knows which
    // view to report.
    missingId: {
      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.allCardView;
      CardView allCardView = ViewBindings.findChildViewById(rootView, id);
      if (allCardView == null) {
        break missingId;
      }

      id = R.id.applyAllTV;
      TextView applyAllTV = ViewBindings.findChildViewById(rootView, id);
      if (applyAllTV == null) {
        break missingId;
      }

      id = R.id.applyTGTV;
      TextView applyTGTV = ViewBindings.findChildViewById(rootView, id);
      if (applyTGTV == null) {
        break missingId;
      }

      id = R.id.applyWATV;
      TextView applyWATV = ViewBindings.findChildViewById(rootView, id);
      if (applyWATV == null) {
        break missingId;
      }

      id = R.id.previewAllIV;
      ImageView previewAllIV = ViewBindings.findChildViewById(rootView, id);
      if (previewAllIV == null) {
        break missingId;
      }

      id = R.id.previewTGIV;
      ImageView previewTGIV = ViewBindings.findChildViewById(rootView, id);
      if (previewTGIV == null) {
        break missingId;
      }

      id = R.id.previewWAIV;
      ImageView previewWAIV = ViewBindings.findChildViewById(rootView, id);
      if (previewWAIV == null) {
        break missingId;
      }

      // In this method rootView is the incoming ScrollView root; the LinearLayout found here is
      // held in the local rootView_ and stored in the public rootView field.
      id = R.id.rootView;
      LinearLayout rootView_ = ViewBindings.findChildViewById(rootView, id);
      if (rootView_ == null) {
        break missingId;
      }

      // No lookup here, so id keeps R.id.rootView, and nothing can break. The cast runs before the
      // TG and WA lookups, so a non-ScrollView root throws ClassCastException even when those
      // later views are missing.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.tgCardView;
      CardView tgCardView = ViewBindings.findChildViewById(rootView, id);
      if (tgCardView == null) {
        break missingId;
      }

      id = R.id.tgLoadingIV;
      ProgressBar tgLoadingIV = ViewBindings.findChildViewById(rootView, id);
      if (tgLoadingIV == null) {
        break missingId;
      }

      id = R.id.tgMaskView;
      View tgMaskView = ViewBindings.findChildViewById(rootView, id);
      if (tgMaskView == null) {
        break missingId;
      }

      id = R.id.tgUnlockIV;
      ImageView tgUnlockIV = ViewBindings.findChildViewById(rootView, id);
      if (tgUnlockIV == null) {
        break missingId;
      }

      // Example: if every view up to tgUnlockIV is found but unlockTGLayout is not, id is
      // R.id.unlockTGLayout at the break and the message names it; unlockWALayout and the WA views
      // are never checked.
      id = R.id.unlockTGLayout;
      LinearLayout unlockTGLayout = ViewBindings.findChildViewById(rootView, id);
      if (unlockTGLayout == null) {
        break missingId;
      }

      id = R.id.unlockWALayout;
      LinearLayout unlockWALayout = ViewBindings.findChildViewById(rootView, id);
      if (unlockWALayout == null) {
        break missingId;
      }

      id = R.id.waCardView;
      CardView waCardView = ViewBindings.findChildViewById(rootView, id);
      if (waCardView == null) {
        break missingId;
      }

      id = R.id.waLoadingIV;
      ProgressBar waLoadingIV = ViewBindings.findChildViewById(rootView, id);
      if (waLoadingIV == null) {
        break missingId;
      }

      id = R.id.waMaskView;
      View waMaskView = ViewBindings.findChildViewById(rootView, id);
      if (waMaskView == null) {
        break missingId;
      }

      id = R.id.waUnlockIV;
      ImageView waUnlockIV = ViewBindings.findChildViewById(rootView, id);
      if (waUnlockIV == null) {
        break missingId;
      }

      // The first argument repeats the cast already made for scrollView, so the root and
      // scrollView end up as the same object.
      return new MoreKeyboardsPreviewFragmentBinding((ScrollView) rootView, adContainer, allCardView,
          applyAllTV, applyTGTV, applyWATV, previewAllIV, previewTGIV, previewWAIV, rootView_,
          scrollView, tgCardView, tgLoadingIV, tgMaskView, tgUnlockIV, unlockTGLayout,
          unlockWALayout, waCardView, waLoadingIV, waMaskView, waUnlockIV);
    }
    // getResourceName gives the full name, of the form package:id/entry, and the failure surfaces
    // as a NullPointerException, not as a null return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
