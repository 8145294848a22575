/*
 * Binds the native_ad_without_media layout, whose root is itself a NativeAdView, to public fields
 * for its body, call-to-action, icon and title views. inflate creates the layout and delegates to
 * bind, which fetches each view by id and throws if any is missing.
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

import com.google.android.gms.ads.nativead.NativeAdView;
import com.ikeyboard.theme.broken.hearts.gravity.R;

public final class NativeAdWithoutMediaBinding implements ViewBinding {
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final NativeAdView adView;

  @NonNull
  public final TextView bodyTV;

  @NonNull
  public final TextView ctaTV;

  @NonNull
  public final ImageView iconIV;

  @NonNull
  public final TextView titleTV;

  private NativeAdWithoutMediaBinding(@NonNull NativeAdView rootView,
      @NonNull NativeAdView adView, @NonNull TextView bodyTV, @NonNull TextView ctaTV,
      @NonNull ImageView iconIV, @NonNull TextView titleTV) {
    this.rootView = rootView;
    this.adView = adView;
    this.bodyTV = bodyTV;
    this.ctaTV = ctaTV;
    this.iconIV = iconIV;
    this.titleTV = titleTV;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeAdWithoutMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent has to be non-null, since the root is added to it by hand.
    View root = inflater.inflate(R.layout.native_ad_without_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeAdWithoutMediaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root doubles as adView, so both fields point at one object; this cast runs before any
      // lookup, so a root of another type fails with ClassCastException rather than a missing-view
      // error.
      NativeAdView adView = (NativeAdView) rootView;

      id = R.id.bodyTV;
      TextView bodyTV = ViewBindings.findChildViewById(rootView, id);
      if (bodyTV == null) {
        break missingId;
      }

      id = R.id.ctaTV;
      TextView ctaTV = ViewBindings.findChildViewById(rootView, id);
      if (ctaTV == null) {
        break missingId;
      }

      id = R.id.iconIV;
      ImageView iconIV = ViewBindings.findChildViewById(rootView, id);
      if (iconIV == null) {
        break missingId;
      }

      id = R.id.titleTV;
      TextView titleTV = ViewBindings.findChildViewById(rootView, id);
      if (titleTV == null) {
        break missingId;
      }

      return new NativeAdWithoutMediaBinding((NativeAdView) rootView, adView, bodyTV, ctaTV, iconIV,
          titleTV);
    }
    // id still holds the lookup that failed, so checks run in the order bodyTV, ctaTV, iconIV,
    // titleTV and only the first absent one is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
