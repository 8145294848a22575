/*
 * Shows a dialog that promotes installing a theme app and opens its Play Store page with a
 * referrer. Companion.show packs the package, texts, image URLs, source and an optional referrer
 * suffix into the arguments and shows a new instance. initViews reads the package and source for
 * event parameters, loads the texts and remote images with placeholders, wires the call-to-action
 * button and loads a native banner ad. Show is reported on each resume, close on view destruction
 * and button_click after a tap. Closing only dismisses and notifies no listener.
 */
package app.promotion;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.ikeyboard.theme.broken.hearts.gravity.R;

import org.jetbrains.annotations.NotNull;

import app.ads2.Destroyable;
import app.ads6.NativeBannerAdHelper;
import base.BaseDialogFragment;
import app.ui.binding.InstallDialogFragmentSmallBinding;
import memory.ActivityLauncher;
import analytics.AnalyticsParams;
import params.ContextParams;
import reporting.EventReporter;
import kotlin.text.StringsKt;

public final class ThemeInstallDialog extends BaseDialogFragment<InstallDialogFragmentSmallBinding> {

    /**
     * Held only so onDestroyView can destroy the ad; null if initViews returned early for missing
     * arguments.
     */
    private Destroyable adHandle;

    /**
     * Filled in readArguments and used only for analytics; either may be null and is then left out
     * of the event.
     */
    private String source;
    private String packageName;

    @NonNull
    @Override
    protected InstallDialogFragmentSmallBinding createBinding(@NonNull LayoutInflater inflater, @Nullable final ViewGroup container) {
        return InstallDialogFragmentSmallBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initListeners() {
        // Only dismisses; no callback is informed.
        getBinding().closeIV.setOnClickListener(v -> dismissAllowingStateLoss());
    }

    @Override
    protected void initViews() {
        final Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        // Read before binding so every later event has target and source.
        readArguments(arguments);
        bindContent(arguments);
        initAd();
    }

    @Override
    public void onDestroyView() {
        if (adHandle != null) {
            adHandle.destroy();
        }
        super.onDestroyView();
        // Reported on every view destruction, including after a call-to-action tap.
        logClose();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reported each time the dialog resumes, not once per display.
        logShow();
    }

    private void bindContent(final Bundle args) {
        getBinding().nameTV.setText(args.getString("name"));
        getBinding().descTV.setText(args.getString("desc"));
        final String promotionUrl = args.getString("promotion_url");
        // promotion_url and icon_url are optional in show, so either may be null here and is
        // passed to Glide unchanged.
        Glide.with(this).load(promotionUrl).placeholder(R.drawable.promotion_theme_placeholder).into(getBinding().promotionIV);
        @Nullable String iconUrl = args.getString("icon_url");
        Glide.with(this).load(iconUrl).placeholder(R.drawable.ic_theme_placeholder).into(getBinding().iconIV);
        final String packageName = args.getString("packageName");
        // A blank or missing package leaves the call-to-action without a listener.
        if (packageName == null || StringsKt.isBlank(packageName)) return;
        getBinding().ctaIV.setOnClickListener(view -> {
            Context ctx = requireContext();
            // The referrer suffix is read from the arguments at tap time, then the dialog
            // dismisses and button_click is reported.
            ActivityLauncher.openUrl(ctx, Companion.buildUrl(ctx, packageName, args.getString("refer_suffix")));
            dismissAllowingStateLoss();
            logButtonClick();
        });
    }

    private void readArguments(final Bundle args) {
        this.packageName = args.getString("packageName", null);
        this.source = args.getString("source", null);
    }

    private AnalyticsParams.EventParamsBuilder buildEventParams() {
        Context context = requireContext();
        AnalyticsParams.EventParamsBuilder params = ContextParams.create(context);
        if (packageName != null) {
            params.put("target", packageName);
        }
        if (source != null) {
            params.put("source", source);
        }
        return params;
    }

    private void logClose() {
        EventReporter.reportItemWithParams(getContext(), "install_pop", "close", buildEventParams());
    }

    private void logShow() {
        EventReporter.reportItemWithParams(getContext(), "install_pop", "show", buildEventParams());
    }

    private void logButtonClick() {
        EventReporter.reportItemWithParams(getContext(), "install_pop", "button_click", buildEventParams());
    }

    public static final class Companion {
        private static String buildUrl(@NotNull final Context context, @NotNull final String packageName, @Nullable final String referSuffix) {
            // Example: suffix home gives utm_source%3Dtheme_recommend_home, while null or blank
            // gives theme_recommend. The suffix goes in as given, and = and & are escaped as %3D
            // and %26 so the referrer stays one parameter.
            final boolean isSuffixEmpty = referSuffix == null || StringsKt.isBlank(referSuffix);
            final String suffixParam = isSuffixEmpty ? "theme_recommend" : "theme_recommend_" + referSuffix;
            return "https://play.google.com/store/apps/details?id=" +
                    packageName +
                    "&referrer=utm_source%3D" +
                    suffixParam +
                    "%26utm_medium%3Dmore" +
                    "%26utm_content%3D" + context.getPackageName();
        }

        /**
         * Null optional values are left out of the arguments, so the dialog later reads them as
         * null.
         */
        public final void show(@NotNull FragmentManager fragmentManager, @NotNull final String packageName, @NotNull final String name, @NotNull String desc, @Nullable String promotionUrl, @Nullable String iconUrl, @Nullable String source, @Nullable String referSuffix) {
            final Bundle args = new Bundle();
            args.putString("packageName", packageName);
            args.putString("name", name);
            args.putString("desc", desc);
            if (promotionUrl != null) {
                args.putString("promotion_url", promotionUrl);
            }
            if (iconUrl != null) {
                args.putString("icon_url", iconUrl);
            }
            if (source != null) {
                args.putString("source", source);
            }
            if (referSuffix != null) {
                args.putString("refer_suffix", referSuffix);
            }
            ThemeInstallDialog dialog = new ThemeInstallDialog();
            dialog.setArguments(args);
            // Uses the tag install, shared with InstallPopDialog.
            dialog.showSafely(fragmentManager, "install");
        }

        private Companion() {
        }
    }

    /**
     * Single shared entry point to show; the private constructor keeps it the only instance.
     */
    public static final ThemeInstallDialog.Companion Companion = new ThemeInstallDialog.Companion();

    private void initAd() {
        adHandle = NativeBannerAdHelper.instance.inflateAndLoad(getBinding().adLayout, requireActivity());
    }
}
