/*
 * Wraps the native_ad_with_media layout, a card holding a Mobile Ads NativeAdView with media,
 * icon, title, description and button views, and exposes those views as public fields. inflate
 * creates the layout and hands the new root to bind, or a caller passes an already inflated root
 * to bind directly. bind looks up each required view by id and builds the binding only when all
 * are present, otherwise it throws, naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.ikeyboard.theme.broken.hearts.gravity.R;

public final class NativeAdWithMediaBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatButton adButton;

  @NonNull
  public final AppCompatTextView adDesc;

  @NonNull
  public final AppCompatImageView adIcon;

  @NonNull
  public final CardView adLayout;

  @NonNull
  public final AppCompatTextView adTitle;

  @NonNull
  public final NativeAdView container;

  @NonNull
  public final MediaView mediaView;

  @NonNull
  public final RelativeLayout rlAd;

  private NativeAdWithMediaBinding(@NonNull CardView rootView, @NonNull AppCompatButton adButton,
      @NonNull AppCompatTextView adDesc, @NonNull AppCompatImageView adIcon,
      @NonNull CardView adLayout, @NonNull AppCompatTextView adTitle,
      @NonNull NativeAdView container, @NonNull MediaView mediaView,
      @NonNull RelativeLayout rlAd) {
    this.rootView = rootView;
    this.adButton = adButton;
    this.adDesc = adDesc;
    this.adIcon = adIcon;
    this.adLayout = adLayout;
    this.adTitle = adTitle;
    this.container = container;
    this.mediaView = mediaView;
    this.rlAd = rlAd;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeAdWithMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here still lets the inflater build layout params from parent when one is
    // given, while attaching is left to the flag below.
    View root = inflater.inflate(R.layout.native_ad_with_media, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeAdWithMediaBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so a break out of the labeled block reports exactly
    // the view that was missing.
    int id;
    missingId: {
      id = R.id.ad_button;
      // findChildViewById searches the root's descendants, not the root itself, and yields null
      // when the id is absent.
      AppCompatButton adButton = ViewBindings.findChildViewById(rootView, id);
      if (adButton == null) {
        break missingId;
      }

      id = R.id.ad_desc;
      AppCompatTextView adDesc = ViewBindings.findChildViewById(rootView, id);
      if (adDesc == null) {
        break missingId;
      }

      id = R.id.ad_icon;
      AppCompatImageView adIcon = ViewBindings.findChildViewById(rootView, id);
      if (adIcon == null) {
        break missingId;
      }

      // adLayout is the root card itself rather than a child, so it is the same object getRoot
      // returns; a root of any other type fails here with ClassCastException.
      CardView adLayout = (CardView) rootView;

      id = R.id.ad_title;
      AppCompatTextView adTitle = ViewBindings.findChildViewById(rootView, id);
      if (adTitle == null) {
        break missingId;
      }

      id = R.id.container;
      NativeAdView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.media_view;
      MediaView mediaView = ViewBindings.findChildViewById(rootView, id);
      if (mediaView == null) {
        break missingId;
      }

      id = R.id.rlAd;
      RelativeLayout rlAd = ViewBindings.findChildViewById(rootView, id);
      if (rlAd == null) {
        break missingId;
      }

      return new NativeAdWithMediaBinding((CardView) rootView, adButton, adDesc, adIcon, adLayout,
          adTitle, container, mediaView, rlAd);
    }
    // Reached only by a break, with id left at the first lookup that returned null; a layout
    // lacking media_view, for example, reports that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
