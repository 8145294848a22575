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
            SharedPreferences preferences = context.getSharedPreferences("private_info", 0);
            SharedPreferences.Editor edit = preferences.edit();
            Map<String, ?> map = preferences.getAll();
            for (Map.Entry<String, ?> entry : map.entrySet()) {
                if (entry.getKey().equals("sp_cleared")) {
                    continue;
                }
                edit.remove(entry.getKey());
            }
            edit.putBoolean("sp_cleared", true);
            edit.apply();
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
                if (AnalyticsConfig.debugMode){
                    ReportSender.debugPostAsync("error", errStr, null);
                }
                else {
                    ReportSender.sendDataAsync(context, "error", errStr);
                }
            }
        }
    }

    public static Bundle collectStats(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("private_info", 0);
        try {
            boolean isEmpty = sharedPreferences.getBoolean("sp_cleared", true);
            if (isEmpty) {
                return null;
            }
            Bundle privateInfo = new Bundle();
            Map<String, ?> infoMap = sharedPreferences.getAll();
            for (Map.Entry<String, ?> map : infoMap.entrySet()) {
                String key = map.getKey();
                if (key.equals("sp_cleared")) {
                    continue;
                }
                String value = map.getValue().toString();
                privateInfo.putString(map.getKey(), value);
            }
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

    public static boolean recordIfPrivate(Context context, String str1, String str2) {
        try {
            long startTime = SystemClock.elapsedRealtime();
            String country = AnalyticsUtils.getCountry(context);
            boolean flag = false;
            if (!isEuLogging()) {
                String[] eutarr = new String[]{"AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI",
                        "FR", "DE", "GR", "HU", "IE", "IT", "LV", "LT", "LU", "MT", "NL", "PL",
                        "PT", "RO", "SK", "SI", "ES", "SE", "GB"};

                for(String eu : eutarr) {
                    if (eu.equalsIgnoreCase(country)) {
                        flag = str2.matches("^\\d+\\S*$");
                        break;
                    }
                }
            } else {
                flag = str2.matches("^\\d+\\S*$");
            }

            long checkTime = SystemClock.elapsedRealtime() - startTime;
            if (AnalyticsUtils.isDebug()) {
                Log.v("EU", String.format("check if word is private in EU country, cost[%1$sms], result[%2$s]", new Object[]{String.valueOf(checkTime), Boolean.valueOf(flag)}));
            }
            if (flag) {
                countWord(context, str1, str2);
            }
            return flag;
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
        Bundle collectedContent = collectStats(context);
        if (collectedContent == null) {
            return;
        }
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

    private static void countWord(Context context, String str1, String str2) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("private_info", 0);
        SharedPreferences.Editor privEdit = sharedPreferences.edit();

        try {
            privEdit.putBoolean("sp_cleared", false);
            String privInfoStr = sharedPreferences.getString(str1, null);
            if (privInfoStr == null) {
                JSONObject privInfo = new JSONObject();
                privInfo.put("overall_count", 1);
                if (str2.matches("^\\d+$")) {
                    privInfo.put("full_digit", 1);
                    privInfo.put("digit_and_character", 0);
                } else {
                    privInfo.put("full_digit", 0);
                    privInfo.put("digit_and_character", 1);
                }

                privEdit.putString(str1, privInfo.toString());
                privEdit.apply();
            } else {

                JSONObject privInfo = new JSONObject(privInfoStr);
                int count = privInfo.getInt("overall_count");
                int fullDigit = privInfo.getInt("full_digit");
                int digitAndChar = privInfo.getInt("digit_and_character");

                if (str2.matches("^\\d+$")) {
                    ++fullDigit;
                } else {
                    ++digitAndChar;
                }
                privInfo.put("overall_count", count + 1);
                privInfo.put("full_digit", fullDigit);
                privInfo.put("digit_and_character", digitAndChar);

                privEdit.putString(str1, privInfo.toString());
                privEdit.apply();
            }

        } catch (JSONException e) {
            e.printStackTrace();
            clearPrefs(context);
        } catch (NullPointerException e) {
            String ret = Tracker.stackTraceToString(e);
            String errorCode = ErrorCodes.getErrorCode(e);
            if (!DataConfig.getInstance().isEnabled(context)) {
                return;
            }
            if (TextUtils.isEmpty(errorCode)) {
                errorCode = "0";
            }
            if (ErrorConfig.getInstance().isEnabled(context)) {
                String errStr = PayloadBuilder.buildErrorPayload(context, ret, errorCode, "1");
                if (AnalyticsConfig.debugMode) {
                    ReportSender.debugPostAsync("error", errStr, null);
                }
                else {
                    ReportSender.sendDataAsync(context, "error", errStr);
                }
            }
        }
    }

    public static boolean isEuLogging() {
        return Log.isLoggable("EU", 3);
    }
}
