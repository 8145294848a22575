/*
 * Counts words that start with digits, per source, in the private_info preferences, and later
 * turns those counts into one sampled report. recordIfPrivate decides whether a word counts,
 * limited to the listed country codes unless the EU tag is loggable, and passes it to countWord.
 * countWord keeps a JSON tally per source and marks the store as not cleared. reportStats calls
 * collectStats, which copies every tally into a Bundle and clears the store, so each tally is
 * collected only once. A NullPointerException in these methods becomes an error report when data
 * and error reporting are enabled.
 */
package app.net;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import analytics.EventSampler;
import app.config.DataConfig;
import app.config.ErrorConfig;
import app.telemetry.PayloadBuilder;
import app.telemetry.Tracker;
import analytics.AnalyticsConfig;
import analytics.AnalyticsUtils;
import app.common.ErrorCodes;
import reporting2.ReportSender;

/**
 * PrivateInfoTracker kept track of the user's private information.
 *
 */
public class PrivateInfoTracker {
    /**
     * Clears the statistics of private information.
     *
     * @param context
     */
    private static void clearPrefs(Context context) {
        try {
            SharedPreferences preferences = context.getSharedPreferences("private_info", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = preferences.edit();
            Map<String, ?> map = preferences.getAll();
            for (Map.Entry<String, ?> entry : map.entrySet()) {
                // sp_cleared is skipped here because it is written as true just below.
                if (entry.getKey().equals("sp_cleared")) {
                    continue;
                }
                edit.remove(entry.getKey());
            }
            // Marks the store empty, so collectStats returns null until countWord sets the flag to
            // false again.
            edit.putBoolean("sp_cleared", true);
            edit.apply();
        } catch (NullPointerException e) {
            // Error path shared by the other methods here: nothing is sent when data collection is
            // disabled, an empty code is sent as "0", and the payload goes through debugPostAsync
            // in debug mode and through sendDataAsync otherwise.
            String stackTrace = Tracker.stackTraceToString(e);
            String errorCode = ErrorCodes.getErrorCode(e);
            if (!DataConfig.getInstance().isEnabled(context)) {
                return;
            }
            if (TextUtils.isEmpty(errorCode)) {
                errorCode = "0";
            }
            if (ErrorConfig.getInstance().isEnabled(context)) {
                String errStr = PayloadBuilder.buildErrorPayload(context, stackTrace, errorCode, "1");
                if (AnalyticsConfig.debugMode){
                    ReportSender.debugPostAsync("error", errStr, null);
                }
                else {
                    ReportSender.sendDataAsync(context, "error", errStr);
                }
            }
        }
    }

    /**
     * Returns every tally as a string in a Bundle and clears the store, or returns null when
     * nothing was counted since the last clear or when an NPE occurs.
     */
    public static Bundle collectStats(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("private_info", Context.MODE_PRIVATE);
        try {
            // A missing flag counts as cleared, so a store that countWord never touched yields
            // null.
            boolean cleared = sharedPreferences.getBoolean("sp_cleared", true);
            if (cleared) {
                return null;
            }
            Bundle privateInfo = new Bundle();
            Map<String, ?> infoMap = sharedPreferences.getAll();
            for (Map.Entry<String, ?> entry : infoMap.entrySet()) {
                String key = entry.getKey();
                if (key.equals("sp_cleared")) {
                    continue;
                }
                // Each value is the JSON text countWord wrote, such as
                // {"overall_count":3,"full_digit":2,"digit_and_character":1}.
                String value = entry.getValue().toString();
                privateInfo.putString(entry.getKey(), value);
            }
            // Clearing after the copy means later calls return null until new words are counted.
            clearPrefs(context);
            return privateInfo;
        } catch (NullPointerException e) {
            String stackTrace = Tracker.stackTraceToString(e);
            String errorCode = ErrorCodes.getErrorCode(e);
            if (!DataConfig.getInstance().isEnabled(context)) {
                return null;
            }
            if (TextUtils.isEmpty(errorCode)) {
                errorCode = "0";
            }
            if (ErrorConfig.getInstance().isEnabled(context)) {
                String errStr = PayloadBuilder.buildErrorPayload(context, stackTrace, errorCode, "1");
                if (AnalyticsConfig.debugMode){
                    ReportSender.debugPostAsync("error", errStr, null);
                }
                else {
                    ReportSender.sendDataAsync(context, "error", errStr);
                }
            }

            return null;
        }
    }

    /**
     * Returns true and counts the word when it starts with digits and holds no whitespace. The
     * check applies only for the listed country codes, unless EU logging is on.
     */
    public static boolean recordIfPrivate(Context context, String source, String word) {
        try {
            long startTime = SystemClock.elapsedRealtime();
            String country = AnalyticsUtils.getCountry(context);
            boolean isPrivate = false;
            // When the EU tag is loggable at DEBUG, the country list is skipped and every word is
            // checked.
            if (!isEuLogging()) {
                String[] euCountries = new String[]{"AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI",
                        "FR", "DE", "GR", "HU", "IE", "IT", "LV", "LT", "LU", "MT", "NL", "PL",
                        "PT", "RO", "SK", "SI", "ES", "SE", "GB"};

                for(String euCountry : euCountries) {
                    if (euCountry.equalsIgnoreCase(country)) {
                        // The pattern needs one or more leading digits followed only by
                        // non-whitespace: "12ab" matches, while "ab12" and "12 ab" do not.
                        isPrivate = word.matches("^\\d+\\S*$");
                        break;
                    }
                }
            } else {
                isPrivate = word.matches("^\\d+\\S*$");
            }

            // The elapsed time only feeds the debug log line below.
            long checkTime = SystemClock.elapsedRealtime() - startTime;
            if (AnalyticsUtils.isDebug()) {
                Log.v("EU", String.format("check if word is private in EU country, cost[%1$sms], result[%2$s]", checkTime, isPrivate));
            }
            if (isPrivate) {
                countWord(context, source, word);
            }
            return isPrivate;
        } catch (NullPointerException e) {
            e.printStackTrace();
            String stackTrace = Tracker.stackTraceToString(e);
            String errorCode = ErrorCodes.getErrorCode(e);
            if (!DataConfig.getInstance().isEnabled(context)) {
                return false;
            }
            if (TextUtils.isEmpty(errorCode)) {
                errorCode = "0";
            }
            if (ErrorConfig.getInstance().isEnabled(context)) {
                String errStr = PayloadBuilder.buildErrorPayload(context, stackTrace, errorCode, "1");
                if (AnalyticsConfig.debugMode){
                    ReportSender.debugPostAsync("error", errStr, null);
                }
                else {
                    ReportSender.sendDataAsync(context, "error", errStr);
                }
            }
            return false;
        }
    }

    /**
     * Collect private info and queue its report.
     *
     * @param context
     */
    public static void reportStats(@NonNull Context context) {
        // collectStats has already cleared the store at this point, so a report dropped by
        // sampling below loses those counts.
        Bundle collectedContent = collectStats(context);
        if (collectedContent == null) {
            return;
        }
        // The sample id depends only on appKey, so it is the same on every call.
        String sampleId = Md5Util.md5(Tracker.appKey + "privatestat");
        if (!EventSampler.shouldSample(sampleId)) {
            return;
        }
        String logJson = PayloadBuilder.buildPrivacyPayload(context, sampleId, "private", "stat", "operate", collectedContent);
        if (AnalyticsConfig.debugMode){
            ReportSender.debugPostAsync("operate", logJson, null);
        }
        else {
            ReportSender.saveDataAsync(context, "operate", logJson);
        }
    }

    /**
     * Keeps, per source, a JSON tally of overall_count, full_digit for all-digit words and
     * digit_and_character for the rest. Example: a first "123" creates 1, 1, 0, and a later "12ab"
     * turns it into 2, 1, 1.
     */
    private static void countWord(Context context, String source, String word) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("private_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor privEdit = sharedPreferences.edit();

        try {
            // The flag goes into the same editor as the tally, so both are applied together by
            // either branch's apply.
            privEdit.putBoolean("sp_cleared", false);
            String privInfoStr = sharedPreferences.getString(source, null);
            if (privInfoStr == null) {
                JSONObject privInfo = new JSONObject();
                privInfo.put("overall_count", 1);
                // recordIfPrivate has already required leading digits, so a word failing ^\d+$ has
                // other characters after them.
                if (word.matches("^\\d+$")) {
                    privInfo.put("full_digit", 1);
                    privInfo.put("digit_and_character", 0);
                } else {
                    privInfo.put("full_digit", 0);
                    privInfo.put("digit_and_character", 1);
                }

                privEdit.putString(source, privInfo.toString());
                privEdit.apply();
            } else {

                JSONObject privInfo = new JSONObject(privInfoStr);
                int count = privInfo.getInt("overall_count");
                int fullDigit = privInfo.getInt("full_digit");
                int digitAndChar = privInfo.getInt("digit_and_character");

                if (word.matches("^\\d+$")) {
                    ++fullDigit;
                } else {
                    ++digitAndChar;
                }
                privInfo.put("overall_count", count + 1);
                privInfo.put("full_digit", fullDigit);
                privInfo.put("digit_and_character", digitAndChar);

                privEdit.putString(source, privInfo.toString());
                privEdit.apply();
            }

        } catch (JSONException e) {
            e.printStackTrace();
            // A stored tally that cannot be parsed wipes all tallies instead of being repaired.
            clearPrefs(context);
        } catch (NullPointerException e) {
            String stackTrace = Tracker.stackTraceToString(e);
            String errorCode = ErrorCodes.getErrorCode(e);
            if (!DataConfig.getInstance().isEnabled(context)) {
                return;
            }
            if (TextUtils.isEmpty(errorCode)) {
                errorCode = "0";
            }
            if (ErrorConfig.getInstance().isEnabled(context)) {
                String errStr = PayloadBuilder.buildErrorPayload(context, stackTrace, errorCode, "1");
                if (AnalyticsConfig.debugMode) {
                    ReportSender.debugPostAsync("error", errStr, null);
                }
                else {
                    ReportSender.sendDataAsync(context, "error", errStr);
                }
            }
        }
    }

    /**
     * Enabling DEBUG for the EU log tag, for example with adb shell setprop log.tag.EU DEBUG,
     * removes the country restriction in recordIfPrivate.
     */
    public static boolean isEuLogging() {
        return Log.isLoggable("EU", Log.DEBUG);
    }
}
