package app.session;

import android.os.Bundle;

import org.json.JSONException;

import java.util.UUID;

import app.telemetry.PayloadBuilder;

/**
 * The current usage session: a new id after half an hour without a recorded event.
 */
public class SessionHolder {
    private String sessionId;
    private long lastActive;

    public synchronized void refresh() {
        long now = System.currentTimeMillis();
        if (sessionId == null || now - lastActive > 30 * 60 * 1000) {
            sessionId = UUID.randomUUID().toString();
        }
        lastActive = now;
    }

    /**
     * The bundle as JSON text with the session id added.
     */
    public String toJsonParams(Bundle extra) {
        refresh();
        try {
            return PayloadBuilder.toJson(extra).put("session", sessionId).toString();
        } catch (JSONException e) {
            return "{}";
        }
    }
}
