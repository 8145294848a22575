/*
 * Picks a ThemeApplier from the keyboard matcher's state when it is constructed and exposes theme
 * checkout, apply and restore actions built on it. The state and its applier are fixed for the
 * lifetime of the object. openCheckout launches CheckOutActivity only in state 4. applyTheme and
 * restoreTheme forward the matched keyboard package and the two theme flags to the chosen applier.
 */
package app.theme.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.bralerix.plugin.activity.CheckOutActivity;

import app.ads6.ApplyAdHelper;
import app.ads6.SplashAdHelper;
import app.applier.ThemeApplier;
import app.applier.checkout.CheckoutThemeApplier;
import app.applier.keyboard.KeyboardThemeApplier;
import app.applier.keyboard.PreInstalledKeyboardThemeApplier;
import app.keyboard.type.KeyboardType;
import app.keyboard.match.KeyboardMatcher;
import app.keyboard.match.StateHolder;
import app.promo.stub.PromoThemeApplier;
import app.promo.stub.StorePageThemeApplier;
import app.rate.RateDialog;

import kotlin.jvm.internal.Intrinsics;

public final class ThemeCheckoutHelper {
    private final Activity activity;
    private final boolean waSpecificTheme;
    private final boolean tgSpecificTheme;
    private final Context context;
    private final StateHolder keyboardState;
    /**
     * Read once in the constructor, so later changes in KeyboardMatcher are not reflected in this
     * object.
     */
    private final int state;
    private final ThemeApplier themeApplier;

    public ThemeCheckoutHelper(Activity activity, boolean waSpecificTheme, boolean tgSpecificTheme) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
        this.waSpecificTheme = waSpecificTheme;
        this.tgSpecificTheme = tgSpecificTheme;

        // The application context goes to the appliers and the rate check. The activity is used
        // for the intent and for ad loading.
        this.context = activity.getApplicationContext();
        // The state is dereferenced right away, so a null from getState throws here instead of
        // falling back as KeyboardPackageResolver does.
        this.keyboardState = KeyboardMatcher.getInstance().getState(this.context);
        this.state = keyboardState.getState();
        // State 3 picks a keyboard applier by keyboard type, 2 the promo applier, and 4 the
        // checkout applier; any other value gets the store page applier.
        switch (state) {
            case 3:
                themeApplier = KeyboardType.PRE_INSTALL_KEYBOARD == keyboardState.getType() ?
                        new PreInstalledKeyboardThemeApplier() :
                        new KeyboardThemeApplier();
                break;
            case 2:
                themeApplier = new PromoThemeApplier();
                break;
            case 4:
                themeApplier = new CheckoutThemeApplier();
                break;
            default:
                themeApplier = new StorePageThemeApplier();
                break;
        }
    }

    public final void openCheckout() {
        // Does nothing in any state other than 4, the same value that selects
        // CheckoutThemeApplier.
        if (state == 4) {
            Intent intent = new Intent(activity, CheckOutActivity.class);
            intent.putExtra("wa_specific_theme", waSpecificTheme);
            intent.putExtra("tg_specific_theme", tgSpecificTheme);
            // Request code 102 returns the checkout result to the activity's onActivityResult.
            activity.startActivityForResult(intent, 102);
            // The apply ad is preloaded only when the rate dialog is not due.
            if (!RateDialog.isRateDialogDueFor(context)) {
                ApplyAdHelper.instance.load(activity);
            }
        }
    }

    public final void applyTheme() {
        // applyTheme and restoreTheme pass identical arguments, with the package name taken from
        // the state captured at construction.
        themeApplier.apply(context, keyboardState.getPackageName(), waSpecificTheme, tgSpecificTheme);
    }

    public final boolean isSubscribed() {
        // Returns true exactly when SplashAdHelper reports an ad for this activity; no other check
        // is made.
        return SplashAdHelper.instance.hasAd(activity);
    }

    public final void restoreTheme() {
        themeApplier.restore(context, keyboardState.getPackageName(), waSpecificTheme, tgSpecificTheme);
    }
}
