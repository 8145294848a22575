/*
 * Shows a one-time rating prompt built from a dialog layout with five star buttons, an OK button
 * and a close icon. maybeShow checks a stored boolean flag and an external condition, shows the
 * dialog, and stores the flag at once so the prompt is not offered again. Star clicks record the
 * rating and select stars; OK with five stars opens a store link, while fewer stars fade the
 * content into a feedback step whose OK button launches an email intent. Each path reports
 * analytics events and tells the listener whether the user went to rate.
 */
package app.rate;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.ikeyboard.theme.broken.hearts.gravity.R;
import com.bralerix.plugin.manager.App;

import memory.ActivityLauncher;
import memory.RateConditions;
import memory.SharedPrefs;

import analytics.AnalyticsParams;

import reporting.EventReporter;

public class RateDialog {

    /**
     * Stores the rated flag; obtained once in the constructor.
     */
    private SharedPreferences prefs;

    // views
    private Dialog dialog;
    private View rootLayout;
    private View ratingStarLayout;
    private TextView rateTitle;
    private TextView okButton;
    private ImageView[] ratingStars;

    /**
     * Current star count, 0 to 5, kept in step with the selected stars by updateStars and sent as
     * the star parameter in events.
     */
    private int rating;
    /**
     * Set to "email" or "gp" by the action taken and stays null until one of those paths runs.
     */
    private String source;
    /**
     * Replaced on each showDialog; click handlers read it when a button is pressed.
     */
    private RateResultListener listener;

    public RateDialog(@NonNull Context context) {
        prefs = SharedPrefs.get(context);
    }

    /**
     * Due only when the rated flag is unset and RateConditions reports its conditions met; the
     * static variant below runs the same check without an instance.
     */
    private boolean isRateDialogDue() {
        return !prefs.getBoolean("com.kikatech.theme.shared.preference.key.RATE", false) && RateConditions.isMet(App.getContext());
    }

    public static boolean isRateDialogDueFor(@NonNull Context context) {
        return !SharedPrefs.get(context).getBoolean("com.kikatech.theme.shared.preference.key.RATE", false) && RateConditions.isMet(App.getContext());
    }

    private Dialog createDialog(Context context) {
        // Assigns the field here, and showDialog assigns the returned value again, so both refer
        // to the same dialog.
        dialog = new Dialog(context, R.style.MyDialog);
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_guide_install, null);
        dialog.setContentView(v);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Checking ACTION_UP reports once per press, as this listener also sees the DOWN
                // event; returning false leaves the dialog's own back handling in place, so it
                // still cancels and the cancel listener fires.
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        reportBackClose();
                    }
                }
                return false;
            }
        });

        rootLayout = v.findViewById(R.id.root_layout);
        rateTitle = v.findViewById(R.id.rate_title);

        ratingStarLayout = v.findViewById(R.id.rating_star_layout);
        okButton = v.findViewById(R.id.btn_ok);

        // Array order sets star values: index i is star i+1, which updateStars relies on.
        ratingStars = new ImageView[5];
        ratingStars[0] = v.findViewById(R.id.rating_star1);
        ratingStars[1] = v.findViewById(R.id.rating_star2);
        ratingStars[2] = v.findViewById(R.id.rating_star3);
        ratingStars[3] = v.findViewById(R.id.rating_star4);
        ratingStars[4] = v.findViewById(R.id.rating_star5);

        // One listener serves close, OK and all five stars, switching on the view id.
        View.OnClickListener listener = createClickListener();
        okButton.setOnClickListener(listener);
        v.findViewById(R.id.ic_delete).setOnClickListener(listener);

        for (ImageView ratingStar : ratingStars) {
            ratingStar.setOnClickListener(listener);
        }
        // Starts with no star selected and OK disabled.
        updateStars(0);

        return dialog;
    }

    @NonNull
    private AnalyticsParams.EventParamsBuilder buildEventParams() {
        AnalyticsParams.EventParamsBuilder params = new AnalyticsParams.EventParamsBuilder();
        params.put("star", String.valueOf(rating));
        return params;
    }

    /**
     * Enables OK only for a positive count, then clamps to the array length: 7 becomes 5 and -2
     * becomes 0. With star 3, stars at indices 0 to 2 are selected and 3 to 4 are not.
     */
    private void updateStars(int star) {
        if (okButton != null) {
            okButton.setEnabled(star > 0);
        }

        // Guard for calls made before createDialog has filled the array.
        if (ratingStars == null || ratingStars.length == 0) return;

        int length = ratingStars.length;

        if (star < 0) star = 0;
        else if (star > length) star = length;

        for (int i = 0; i < length; i++) {
            ratingStars[i].setSelected(i < star);
        }
        rating = star;
    }

    private void sendFeedbackEmail() {
        try {
            // Set before the launch, so it is recorded even if starting the activity fails.
            source = "email";
            /* Create the Intent */
            String to = "feedback@mail.example";
            String email = "mailto:" + to;
            Uri mailInfo = Uri.parse(email);
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
            // An application context is not an Activity, so NEW_TASK is required to start an
            // activity from it.
            emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            emailIntent.setData(mailInfo);
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback");   /* Title */
            emailIntent.putExtra(Intent.EXTRA_TEXT, "");               /* Body */

            App.getContext().startActivity(emailIntent);
        } catch (Exception e) {
            Toast.makeText(App.getContext(), "There is no email client in your app!", Toast.LENGTH_SHORT).show();
        }
    }

    private void showDialog(Context context, RateResultListener listener) {
        // Dismisses a dialog from an earlier call so only one is on screen; each call builds fresh
        // views.
        if (dialog != null) {
            dialog.dismiss();
        }
        this.listener = listener;

        dialog = createDialog(context);
        // Touches outside do not close it, leaving back and the close icon as the ways out.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                EventReporter.reportItem(App.getContext(), "theme_rate_dialog", "canceled");
            }
        });
        dialog.show();
    }

    private void reportBackClose() {
        AnalyticsParams.EventParamsBuilder params = new AnalyticsParams.EventParamsBuilder();
        // Star layout visibility tells which step the user left from: visible means the rating
        // step, gone means the feedback step.
        params.put("back_dialog", (ratingStarLayout.getVisibility() == View.VISIBLE) ? "rate" : "feedback");
        EventReporter.reportItemWithParams(App.getContext(), "theme_rate_dialog", "close_back_click", params);

        AnalyticsParams.EventParamsBuilder sourceParams = new AnalyticsParams.EventParamsBuilder();
        sourceParams.put("source", source);
        EventReporter.reportItemWithParams(App.getContext(), "themeapk_homepage", "show", sourceParams);
        EventReporter.reportItemWithParams(App.getContext(), "main_page", "apply_page_show", sourceParams);
    }

    private void reportStarClick() {
        AnalyticsParams.EventParamsBuilder params = buildEventParams();
        EventReporter.reportItemWithParams(App.getContext(), "theme_rate_dialog", "star_click", params);
    }

    /**
     * Returns true when the dialog was shown. The flag is saved right after showing, before any
     * choice, so closing or cancelling also stops later prompts.
     */
    public boolean maybeShow(Context context, RateResultListener listener) {
        if (isRateDialogDue()) {
            showDialog(context, listener);
            markRated();
            EventReporter.reportItem(context, "theme_rate_dialog", "rate_dialog_show");
            return true;
        }
        return false;
    }

    private View.OnClickListener createClickListener() {
        return new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    // Close icon: dismiss, report not rated, and send the same events as a back
                    // press.
                    case R.id.ic_delete:
                        if (dialog != null) dialog.dismiss();
                        if (listener != null) listener.onRateResult(false);
                        reportBackClose();
                        break;
                    case R.id.btn_ok:
                        // After the fade the star layout is GONE, so OK then acts as the feedback
                        // button.
                        if (ratingStarLayout.getVisibility() == View.VISIBLE) {
                            // Only a full five-star rating leads to the store page; 1 to 4 stars
                            // switch to feedback, and OK is disabled at 0.
                            if (rating == 5) {
                                if (dialog != null) dialog.dismiss();
                                source = "gp";
                                if (listener != null) listener.onRateResult(true);
                                ActivityLauncher.openUrl(App.getContext(), RateLinkBuilder.buildRateUrl(App.getContext()));
                            } else {
                                // Fades out over 100 ms, swaps title and button text while
                                // invisible, then fades back in; clearing the listener stops the
                                // second animation from rerunning this swap.
                                rootLayout.animate().alpha(0f).setDuration(100).setListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        ratingStarLayout.setVisibility(View.GONE);
                                        rateTitle.setText(R.string.rate_feedback_title);
                                        okButton.setText(R.string.rate_feedback_btn);
                                        rootLayout.animate().setListener(null).alpha(1f).setDuration(100).start();
                                    }
                                }).start();
                            }
                            // Reported on both branches, with the rating at click time.
                            EventReporter.reportItemWithParams(App.getContext(), "theme_rate_dialog", "star_btn_click", buildEventParams());
                        } else {
                            // Feedback step: close and report not rated before opening the email
                            // app.
                            if (dialog != null) dialog.dismiss();
                            if (listener != null) listener.onRateResult(false);
                            sendFeedbackEmail();
                            EventReporter.reportItemWithParams(App.getContext(), "theme_rate_dialog", "feedback_btn_click", buildEventParams());
                        }
                        break;
                    case R.id.rating_star1:
                        updateStars(1);
                        reportStarClick();
                        break;
                    case R.id.rating_star2:
                        updateStars(2);
                        reportStarClick();
                        break;
                    case R.id.rating_star3:
                        updateStars(3);
                        reportStarClick();
                        break;
                    case R.id.rating_star4:
                        updateStars(4);
                        reportStarClick();
                        break;
                    case R.id.rating_star5:
                        updateStars(5);
                        reportStarClick();
                        break;
                }
            }
        };
    }

    private void markRated() {
        // apply writes to disk in the background but updates the in-memory value at once, so an
        // immediate isRateDialogDue already sees true.
        prefs.edit().putBoolean("com.kikatech.theme.shared.preference.key.RATE", true).apply();
    }
}
