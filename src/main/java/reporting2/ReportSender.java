package reporting2;

import android.content.Context;

import java.io.ByteArrayOutputStream;

import analytics.AnalyticsConfig;
import app.cache.FileCache;
import app.cache.TaskExecutor;
import app.net.HttpClient;
import app.telemetry.Tracker;

/**
 * Sends a record now (kept in the type's cache file when that fails), saves it for the next batch,
 * or, in debug mode, posts it plainly with debug=1.
 */
public class ReportSender {
    static HttpClient.QueryParams params(String type) {
        return new HttpClient.QueryParams().put("type", type).put(AnalyticsConfig.appKeyParam, String.valueOf(Tracker.appKey));
    }

    public static boolean sendData(Context context, String type, String data) {
        if (data == null) return false;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Tracker.writeHeader(out, type, null);
        byte[] record = (data + "\n").getBytes();
        out.write(record, 0, record.length);
        if (ContentSender.send(context, out.toByteArray(), type)) return true;
        saveDataAsync(context, type, data);
        return false;
    }

    public static void sendDataAsync(final Context context, final String type, final String data) {
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                sendData(context, type, data);
            }
        });
    }

    /**
     * Appends the record to the type's current cache file, on the serial file executor.
     */
    public static void saveDataAsync(Context context, String type, String data) {
        if (data != null) {
            FileCache.writeFileAsync(context, "_" + Tracker.getCacheFileTime(type), type, (data + "\n").getBytes());
        }
    }

    public static void debugPost(String type, String data, byte[] raw) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] text = String.valueOf(data).getBytes();
        out.write(text, 0, text.length);
        if (raw != null) out.write(raw, 0, raw.length);
        HttpClient.httpPost(AnalyticsConfig.getUploadUrl(), params(type).put("debug", "1"), out.toByteArray());
    }

    public static void debugPostAsync(final String type, final String data, final byte[] raw) {
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                debugPost(type, data, raw);
            }
        });
    }
}
