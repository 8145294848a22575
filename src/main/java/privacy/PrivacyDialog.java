/*
 * Shows a one-time privacy consent dialog and records the answer. showDialog goes straight to the
 * callback when there is no usable activity, a dialog is already showing, or consent is already
 * stored; otherwise it builds the dialog with a clickable policy link and reports events through
 * EventReporter. The result of isInEu hides the decline button and blocks the back key. Each
 * choice goes through saveAgreement, whose dismiss triggers the listener that clears the shared
 * static field and runs the callback.
 */
package privacy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ikeyboard.theme.broken.hearts.gravity.R;
import com.bralerix.plugin.manager.App;

import app.telemetry.Tracker;
import analytics.AnalyticsUtils;
import reporting.EventReporter;

public class PrivacyDialog {
    /**
     * The dialog currently built; set by showDialog and cleared by its dismiss listener, which
     * lets a later call show it again.
     */
    private static Dialog dialog;

    /**
     * Two-letter country codes compared case-insensitively against AnalyticsUtils.getCountry.
     */
    public static String[] euCountries = {"AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE","FI", "FR", "DE", "GR", "HU", "IE", "IT", "LV", "LT", "LU", "MT", "NL", "PL", "PT", "RO", "SK", "SI", "ES", "SE", "GB"};

    // checks whether the user is in the eu
    public static boolean isInEu(Context context) {
        // debug override: a loggable country tag forces eu mode
        if (Log.isLoggable("privacy", Log.DEBUG)) {
            for (String country : euCountries) {
                if (Log.isLoggable(country, Log.DEBUG)) {
                    return true;
                }
            }
        }

        // Without the override the device country decides; a null or unlisted value matches
        // nothing and gives false.
        String country = AnalyticsUtils.getCountry(context);
        for (String euCountry : euCountries) {
            if (euCountry.equalsIgnoreCase(country)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores isAgree as true for both agree and decline, so either choice stops later showDialog
     * calls from showing it again; dismissing first fires the dismiss listener and its callback.
     */
    private static void saveAgreement(final Activity activity) {
        if (dialog != null) {
            dialog.dismiss();
        }

        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("isAgree", true).apply();
        EventReporter.flushPending();
    }

    public static void showDialog(final Activity activity, final PrivacyCallback callback) {

        // Each early exit still calls onComplete, so callers waiting on the callback continue even
        // when nothing is shown.
        if (activity == null || activity.isFinishing()) {
            if (callback != null) {
                callback.onComplete();
            }
            return;
        }

        // Prevents a second dialog while one is up; this caller's callback runs at once rather
        // than on dismiss.
        if (dialog != null && dialog.isShowing()) {
            if (callback != null) {
                callback.onComplete();
            }
            return;
        }

        if (PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("isAgree", false)) {
            if (callback != null) {
                callback.onComplete();
            }
            return;
        }

        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_privacy, null);

        TextView tvPrivacyContent = view.findViewById(R.id.tv_content);

        String appName = activity.getString(R.string.app_name);
        // The policy text is formatted with the app name, then the privacy_policy substring inside
        // it is made clickable and colored.
        String content = String.format(activity.getString(R.string.privacy_policy_content), appName);

        SpannableString spannableString = new SpannableString(content);
        String privacyPolicy = activity.getString(R.string.privacy_policy);
        // start and end bound the first occurrence of the link text, and both spans use that same
        // range.
        int start = content.indexOf(privacyPolicy);
        int end = content.indexOf(privacyPolicy) + privacyPolicy.length();
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                openPrivacyPolicy(activity);
            }
        };

        spannableString.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#1B9AE7"));
        spannableString.setSpan(foregroundColorSpan, start, end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvPrivacyContent.setText(spannableString);
        // LinkMovementMethod is needed for the ClickableSpan to receive taps.
        tvPrivacyContent.setMovementMethod(LinkMovementMethod.getInstance());

        TextView btAgree = view.findViewById(R.id.btn_agree);
        TextView btNo = view.findViewById(R.id.btn_no);

        final boolean isEu = isInEu(App.getContext());

        // EU users get no decline button, so agreeing is their only way to close the dialog.
        btNo.setVisibility(isEu ? View.GONE : View.VISIBLE);

        btAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Agreeing sets Tracker.includeModel to true; declining sets it false, and the
                // back key leaves it unchanged.
                Tracker.includeModel = true;
                // eu agreed privacy
                if (isEu) {
                    EventReporter.reportItem(App.getContext(), "eu_privacy_pop", "button_click");
                } else {
                    EventReporter.reportItem(App.getContext(), "privacy_pop", "button_click");
                }

                Toast.makeText(activity, activity.getString(R.string.privacy_agree_toast), Toast.LENGTH_SHORT).show();

                saveAgreement(activity);
            }
        });

        btNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Tracker.includeModel = false;

                EventReporter.reportItem(App.getContext(), "privacy_pop", "no_button_click");

                saveAgreement(activity);

                Toast.makeText(activity, activity.getString(R.string.privacy_no_toast), Toast.LENGTH_SHORT).show();
            }
        });


        dialog = new Dialog(activity, R.style.MyDialog);
        // Not cancelable, so back and outside taps do not close it by themselves; the key listener
        // decides what back does.
        dialog.setCancelable(false);
        dialog.setContentView(view);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only the key-down of back is handled, so the matching key-up does not repeat the
                // report or the save.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {

                    EventReporter.reportItem(App.getContext(), "privacy_pop", "back_click");

                    if (isEu) { //if eu dont allow user to go back without a choice
                        return false;
                    }
                    // Outside the EU, back counts as declining: consent is stored, the decline
                    // toast is shown, and returning true consumes the key.
                    saveAgreement(activity);

                    Toast.makeText(activity, activity.getString(R.string.privacy_no_toast), Toast.LENGTH_SHORT).show();
                    return true;
                } else {
                    return false;
                }
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Clearing the static field lets the next showDialog call build a new dialog.
                PrivacyDialog.dialog = null;
                if (callback != null) {
                    callback.onComplete();
                }
            }
        });
        if (dialog.getWindow() != null) {
            dialog.getWindow().setDimAmount(0.5f);
        }

        if (isEu) {
            // The pop_show event uses the same EU or non-EU event name as the agree button.
            EventReporter.reportItem(activity, "eu_privacy_pop", "pop_show");
        } else {
            EventReporter.reportItem(activity, "privacy_pop", "pop_show");
        }

        dialog.show();
    }

    private static void openPrivacyPolicy(Context context) {
        // isInEu is recomputed here rather than reusing the value captured in showDialog.
        EventReporter.reportItem(context, isInEu(App.getContext()) ? "eu_privacy_pop" : "privacy_pop", "privacy_clause_click");

        Uri uri = Uri.parse("https://privacy.example/privacy-policy-en.html");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // NEW_TASK lets startActivity work from any Context, not just an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public interface PrivacyCallback {
        void onComplete();
    }

    public static void show(Activity activity) {
        // Entry point for callers that need no completion callback.
        showDialog(activity, null);
    }

}
