/*
 * Holds direct references to the ten named views of the main_keyboard_preview_fragment layout
 * under its ScrollView root, so callers reach them without their own id lookups. inflate creates
 * the tree from the layout and hands it to bind, which looks up each child by id in a fixed order
 * and, once all are found, builds the immutable holder. A tree missing any of these ids yields no
 * binding, only a NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ikeyboard.theme.broken.hearts.gravity.R;
import com.bralerix.plugin.keyboard.KeyboardView;
import com.bralerix.plugin.view.KeyboardPreviewView;
import com.bralerix.plugin.view.RippleTextView;

public final class MainKeyboardPreviewFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Named exactly as its layout id, R.id.KeyboardContainer, hence the capital first letter.
   */
  @NonNull
  public final KeyboardPreviewView KeyboardContainer;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final RippleTextView applyV;

  @NonNull
  public final TextView keyPopupTV;

  @NonNull
  public final ImageView keyboardBackgroundIV;

  @NonNull
  public final KeyboardView keyboardView;

  @NonNull
  public final ImageView moreOptionIV;

  @NonNull
  public final RelativeLayout splashInstallView;

  @NonNull
  public final ImageView stickerIV;

  @NonNull
  public final FrameLayout stripeView;

  /**
   * Private, so every instance comes from bind, which calls it only after all ten lookups returned
   * non-null views.
   */
  private MainKeyboardPreviewFragmentBinding(@NonNull ScrollView rootView,
      @NonNull KeyboardPreviewView KeyboardContainer, @NonNull FrameLayout adContainer,
      @NonNull RippleTextView applyV, @NonNull TextView keyPopupTV,
      @NonNull ImageView keyboardBackgroundIV, @NonNull KeyboardView keyboardView,
      @NonNull ImageView moreOptionIV, @NonNull RelativeLayout splashInstallView,
      @NonNull ImageView stickerIV, @NonNull FrameLayout stripeView) {
    this.rootView = rootView;
    this.KeyboardContainer = KeyboardContainer;
    this.adContainer = adContainer;
    this.applyV = applyV;
    this.keyPopupTV = keyPopupTV;
    this.keyboardBackgroundIV = keyboardBackgroundIV;
    this.keyboardView = keyboardView;
    this.moreOptionIV = moreOptionIV;
    this.splashInstallView = splashInstallView;
    this.stickerIV = stickerIV;
    this.stripeView = stripeView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MainKeyboardPreviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build the root's layout params
    // from parent without adding it; the add happens below only on request, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.main_keyboard_preview_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainKeyboardPreviewFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id that was
    // not found, skipping the constructor call; the block is otherwise left only through the
    // return.
    missingId: {
      id = R.id.KeyboardContainer;
      // findChildViewById searches rootView's descendants and returns null when no view carries
      // the id; the result is assigned to the declared type, so a view of another class under this
      // id fails with ClassCastException.
      KeyboardPreviewView KeyboardContainer = ViewBindings.findChildViewById(rootView, id);
      if (KeyboardContainer == null) {
        break missingId;
      }

      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.applyV;
      RippleTextView applyV = ViewBindings.findChildViewById(rootView, id);
      if (applyV == null) {
        break missingId;
      }

      id = R.id.keyPopupTV;
      TextView keyPopupTV = ViewBindings.findChildViewById(rootView, id);
      if (keyPopupTV == null) {
        break missingId;
      }

      id = R.id.keyboardBackgroundIV;
      ImageView keyboardBackgroundIV = ViewBindings.findChildViewById(rootView, id);
      if (keyboardBackgroundIV == null) {
        break missingId;
      }

      id = R.id.keyboardView;
      KeyboardView keyboardView = ViewBindings.findChildViewById(rootView, id);
      if (keyboardView == null) {
        break missingId;
      }

      id = R.id.moreOptionIV;
      ImageView moreOptionIV = ViewBindings.findChildViewById(rootView, id);
      if (moreOptionIV == null) {
        break missingId;
      }

      id = R.id.splash_install_view;
      RelativeLayout splashInstallView = ViewBindings.findChildViewById(rootView, id);
      if (splashInstallView == null) {
        break missingId;
      }

      id = R.id.stickerIV;
      ImageView stickerIV = ViewBindings.findChildViewById(rootView, id);
      if (stickerIV == null) {
        break missingId;
      }

      id = R.id.stripeView;
      FrameLayout stripeView = ViewBindings.findChildViewById(rootView, id);
      if (stripeView == null) {
        break missingId;
      }

      // The root itself must be a ScrollView or this cast throws ClassCastException.
      return new MainKeyboardPreviewFragmentBinding((ScrollView) rootView, KeyboardContainer,
          adContainer, applyV, keyPopupTV, keyboardBackgroundIV, keyboardView, moreOptionIV,
          splashInstallView, stickerIV, stripeView);
    }
    // Example: with KeyboardContainer, adContainer and applyV found but keyPopupTV absent, id is
    // R.id.keyPopupTV, getResourceName returns its full name of the form package:id/keyPopupTV,
    // and that lands in the message; keyboardView and the later views are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
