/*
 * Decides per event id whether to keep an event, using the operate limit's block list and a
 * per-thousand rate table. Also sets the daily overflow flags for operate and word data. Each
 * overflow is reported once per flag through the manager's error path.
 */
package analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.Random;

import app.config.OperateLimit;
import app.config.WordConfig;
import app.telemetry.Tracker;

public class EventSampler {
    public static boolean shouldSample(String eventIdentifier) {
        int sampleRate;
        // With sampleTypes empty the block list applies; once sampleTypes has entries, the block
        // list is ignored and only the rate table matters.
        if (OperateLimit.getInstance().sampleTypes.isEmpty()) {
            if (OperateLimit.getInstance().blockedTypes.contains(eventIdentifier)) {
                return false;
            }
            if (!OperateLimit.getInstance().sampleRates.containsKey(eventIdentifier)) {
                // Ids absent from the rate table are always kept.
                return true;
            }
            sampleRate = OperateLimit.getInstance().sampleRates.get(eventIdentifier).intValue();
        } else if (!OperateLimit.getInstance().sampleRates.containsKey(eventIdentifier)) {
            return true;
        } else {
            sampleRate = OperateLimit.getInstance().sampleRates.get(eventIdentifier).intValue();
        }
        // The sample rate is given per thousand
        boolean sampled = false;
        // Example: a rate of 250 keeps the event when nextInt(1000) returns 0 to 249, about one in
        // four. A rate of 0 never keeps and 1000 always keeps; any rate outside 0 to 1000 drops
        // the event.
        if (sampleRate >= 0 && sampleRate <= 1000) {
            Random rng = new Random();
            if (rng.nextInt(1000) < sampleRate) {
                sampled = true;
            }
        }
        return sampled;
    }

    public static void checkOverflow(String payloadType, Context context) {
        String message = "";
        if (payloadType.equals("word")) {
            // Returns early if the flag is already set or the total is still below the threshold,
            // so each flag triggers at most one report.
            if (Tracker.isDayWordOverflow() || Tracker.getDayWordDataTotal() < WordConfig.getInstance().sizeThreshold) {
                return;
            }
            AnalyticsUtils.putBooleanPref(context, true, "DAY_WORD_OVER_FLOW");
            message = message + "threshold" + WordConfig.getInstance().sizeThreshold;
        } else if (payloadType.equals("operate")) {
            if (Tracker.isDayEventOverflow() || Tracker.getDayEventDataTotal() < OperateLimit.getInstance().threshold) {
                return;
            }
            AnalyticsUtils.putBooleanPref(context, true, "DAY_EVENT_OVER_FLOW");
            message = message + "threshold=" + OperateLimit.getInstance().threshold;
        }
        // Example: operate with a threshold of 500 reports "threshold=500up_sdk_type=operate"; a
        // type other than word or operate reports only the up_sdk_type part.
        AnalyticsManager.getInstance(context).reportErrorMessage(message + "up_sdk_type=" + payloadType);
    }

    public static boolean isRealtimeEvent(Bundle extra) {
        // Only the String "1" counts; an integer 1 stored in the bundle does not.
        return extra != null && "1".equals(extra.get("realtime_event"));
    }
}
