/*
 * Shows a dialog that promotes installing a keyboard app and opens its Play Store page. Callers go
 * through the shared Companion: show picks the keyboard package and its branding, and showDialog
 * packs texts, image ids, the package and the source into the arguments and shows a new instance.
 * During view setup the arguments fill the fields used for event parameters, fill the views, wire
 * the call-to-action button and load a native banner ad. The close button and back key fire a
 * class-wide dismiss listener once and then clear it. Show, close and button_click events come
 * from resume, view destruction and the button.
 */
package app.promotion;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.ikeyboard.theme.broken.hearts.gravity.R;

import org.jetbrains.annotations.NotNull;

import app.ads2.Destroyable;
import app.ads6.NativeBannerAdHelper;
import base.BaseDialogFragment;
import app.ui.binding.InstallDialogFragmentLargeBinding;
import app.theme.service.KeyboardPackageResolver;
import app.packagemap.PackageCodes;
import memory.ActivityLauncher;
import analytics.AnalyticsParams;
import params.ContextParams;
import reporting.EventReporter;

import java.net.URLEncoder;
import java.util.Objects;
import kotlin.text.StringsKt;

public final class InstallPopDialog extends BaseDialogFragment<InstallDialogFragmentLargeBinding> {

    /**
     * Called from the close button or back key only; a call-to-action tap dismisses the dialog
     * without calling it.
     */
    public interface DismissListener {
        void onDismiss();
    }

    /**
     * Returned by the ad helper in initAd and destroyed in onDestroyView; stays null when
     * arguments are missing, because initAd is then never reached.
     */
    private Destroyable adHandle;

    /**
     * Set in readArguments and used only to tag analytics events; a null value is left out of the
     * event parameters.
     */
    private String source;
    private String packageName;

    private void bindContent(final Bundle arguments) {
        String name = arguments.getString("name");
        String desc = arguments.getString("desc");
        getBinding().nameTV.setText(name);
        getBinding().descTV.setText(desc);
        // A missing id reads as 0, since Bundle.getInt defaults to 0 and showDialog omits null
        // ids.
        @DrawableRes int promotionId = arguments.getInt("promotion_id");
        Glide.with(this).load(promotionId).placeholder(R.drawable.promotion_keyboard_placeholder).into(getBinding().promotionIV);
        @DrawableRes int iconId = arguments.getInt("icon_id");
        Glide.with(this).load(iconId).into(getBinding().iconIV);
        final String packageName = arguments.getString("packageName");
        // Without a usable package the call-to-action gets no click listener here, while name,
        // description and images are still shown.
        if (packageName == null || StringsKt.isBlank(packageName)) return;

        getBinding().ctaIV.setOnClickListener(v -> {
            Context ctx = requireContext();
            // Opens the store link, then dismisses without calling the dismiss listener, then
            // reports button_click with the fields from readArguments.
            ActivityLauncher.openUrl(ctx, Companion.buildUrl(ctx, packageName));
            dismissAllowingStateLoss();
            logButtonClick();
        });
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

    @Override
    protected void initListeners() {
        // The listener runs at most once per assignment: it is cleared right after, so a later
        // close or back press does not call it again.
        getBinding().closeIV.setOnClickListener(v -> {
            if (dismissListener != null) {
                dismissListener.onDismiss();
            }
            dismissListener = null;
            dismissAllowingStateLoss();
        });
    }

    @Override
    protected void initViews() {
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        // Fields are read first so every event reported afterwards carries target and source.
        readArguments(arguments);
        bindContent(arguments);
        initAd();
    }

    private void readArguments(final Bundle args) {
        this.packageName = args.getString("packageName", null);
        this.source = args.getString("source", null);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable final Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Back goes through the same listener-then-dismiss path as the close button instead of a
        // plain cancel; returning true consumes the key.
        dialog.setOnKeyListener(
                (dialogInterface, keyCode, event) -> {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (dismissListener != null) {
                            dismissListener.onDismiss();
                        }
                        dismissListener = null;
                        dismissAllowingStateLoss();
                        return true;
                    }
                    // Other keys fall through to the dialog's default handling.
                    return false;
                }
        );
        return dialog;
    }

    @Override
    public void onDestroyView() {
        // Released before super tears down the view, since the ad was inflated into the binding's
        // adLayout.
        if (adHandle != null) {
            adHandle.destroy();
        }
        super.onDestroyView();
        // Cleared without being called, so a listener set for this dialog does not carry over to a
        // later one after a call-to-action dismissal.
        dismissListener = null;
        // Reported whenever the view is destroyed, so a call-to-action tap or back press is also
        // followed by a close event.
        logClose();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reported on every resume, so coming back from the store page counts as another show.
        logShow();
    }

    @NonNull
    @Override
    protected InstallDialogFragmentLargeBinding createBinding(@NonNull LayoutInflater inflater, @Nullable final ViewGroup container) {
        return InstallDialogFragmentLargeBinding.inflate(inflater, container, false);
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
        /**
         * The referrer value is itself a query string with = and & escaped as %3D and %26, so it
         * stays one parameter of the store URL. Example: app name My App encodes to My+App and
         * yields
         * &referrer=utm_source%3Demojitheme%26utm_medium%3DMy+App%26utm_campaign%3Dtheme%26utm_term%3D%26utm_content%3D,
         * then this app's package and %26.
         */
        private static String buildUrl(@NotNull final Context context, @NotNull final String packageName) {
            String channel = context.getString(R.string.app_name);
            String current = context.getPackageName();
            try {
                // If encoding throws, the raw app name stays as the channel.
                channel = URLEncoder.encode(channel, "UTF-8");
            } catch (Exception ignored) {
            }
            return "https://play.google.com/store/apps/details?id=" +
                    packageName +
                    "&referrer=utm_source%3Demojitheme%26utm_medium%3D" +
                    channel +
                    "%26utm_campaign%3Dtheme%26utm_term%3D%26utm_content%3D" + current + "%26";
        }

        public final void setDismissListener(@NotNull InstallPopDialog.DismissListener listener) {
            // Stored in the class-wide field, so it applies to whichever dialog is closed next,
            // not to one instance.
            assignDismissListener(listener);
        }

        public final void show(@NotNull Context context, @NotNull FragmentManager fragmentManager, @Nullable String source) {
            String keyboardPackage = KeyboardPackageResolver.getKeyboardPackage(context.getApplicationContext());
            // The keyboard package is used both as the target package and to choose between
            // emoji and keyboard branding.
            int name = Objects.equals(PackageCodes.packageName2, keyboardPackage) ? R.string.emoji_keyboard : R.string.kika_keyboard;
            int icon = Objects.equals(PackageCodes.packageName2, keyboardPackage) ? R.drawable.ic_emoji_pro : R.drawable.ic_kika_keyboard;
            showDialog(
                    fragmentManager,
                    keyboardPackage,
                    context.getString(name),
                    context.getString(R.string.install_keyboard_desc),
                    R.drawable.keyboard_preview_screenshot,
                    icon,
                    source
            );
        }

        /**
         * Null image ids and source are left out of the arguments; bindContent then reads the ids
         * as 0 and readArguments leaves source null.
         */
        public final void showDialog(final FragmentManager fragmentManager, @NonNull final String packageName,
                                     @NonNull final String name, @NonNull String desc,
                                     @Nullable @DrawableRes Integer promotionId, @Nullable @DrawableRes Integer iconId, @Nullable String source) {
            Bundle args = new Bundle();
            args.putString("packageName", packageName);
            args.putString("name", name);
            args.putString("desc", desc);
            if (promotionId != null) {
                args.putInt("promotion_id", promotionId);
            }
            if (iconId != null) {
                args.putInt("icon_id", iconId);
            }
            if (source != null) {
                args.putString("source", source);
            }
            InstallPopDialog dialog = new InstallPopDialog();
            dialog.setArguments(args);
            // Shown under the tag install, the same tag ThemeInstallDialog uses.
            dialog.showSafely(fragmentManager, "install");
        }

        private Companion() {
        }
    }

    /**
     * Static, so it outlives instances and is shared by all of them; every close path that calls
     * it also clears it.
     */
    private static InstallPopDialog.DismissListener dismissListener;

    /**
     * Single shared instance through which callers reach show, showDialog and setDismissListener;
     * the private constructor keeps it the only one.
     */
    public static final InstallPopDialog.Companion Companion = new InstallPopDialog.Companion();

    public static final void assignDismissListener(InstallPopDialog.DismissListener listener) {
        dismissListener = listener;
    }

    private void initAd() {
        adHandle = NativeBannerAdHelper.instance.inflateAndLoad(getBinding().adLayout, requireActivity());
    }
}
