package app.telemetry;

import android.content.Context;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the JSON text of error, event, word and privacy-stat records; null when it cannot.
 */
public class PayloadBuilder {
    public static JSONObject toJson(Bundle bundle) throws JSONException {
        JSONObject json = new JSONObject();
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                json.put(key, String.valueOf(bundle.get(key)));
            }
        }
        return json;
    }

    private static JSONObject record(String kind) throws JSONException {
        return new JSONObject().put("kind", kind).put("ts", System.currentTimeMillis());
    }

    public static String buildErrorPayload(Context context, String stack, String code, String manual) {
        try {
            return record("error").put("stack", stack).put("code", code).put("manual", manual).toString();
        } catch (JSONException e) {
            return null;
        }
    }

    public static String buildEventPayload(Context context, String id, String category, String action, String label,
                                           String value, String extra, String source, int count, Bundle extras) {
        try {
            return record("event").put("id", id).put("category", category).put("action", action).put("label", label)
                    .put("value", value).put("extra", extra).put("source", source).put("count", count)
                    .put("params", toJson(extras)).toString();
        } catch (JSONException e) {
            return null;
        }
    }

    public static String buildWordPayload(Context context, String category, String source, String word, String flag,
                                          String state, Bundle extra) {
        if (word == null) return null;
        try {
            return record("word").put("word", word).put("category", category).put("source", source).put("flag", flag)
                    .put("state", state).put("params", toJson(extra)).toString();
        } catch (JSONException e) {
            return null;
        }
    }

    public static String buildPrivacyPayload(Context context, String id, String category, String action, String label,
                                             Bundle stats) {
        return buildEventPayload(context, id, category, action, label, null, null, null, 0, stats);
    }
}
