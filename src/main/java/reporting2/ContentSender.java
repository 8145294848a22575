package reporting2;

import android.content.Context;

import java.net.HttpURLConnection;

import analytics.AnalyticsConfig;
import app.net.Compressor;
import app.net.HttpClient;
import app.telemetry.Tracker;

/**
 * Uploads one batch of text records (header line, then one record a line), deflated; true when the
 * server answers 200, and the batch then counts toward the day's totals.
 */
public class ContentSender {
    public static boolean send(Context context, byte[] content, String type) {
        boolean sent = HttpClient.httpPost(AnalyticsConfig.getUploadUrl(), ReportSender.params(type), Compressor.deflate(content)) == HttpURLConnection.HTTP_OK;
        if (sent) Tracker.addDayTotal(type, content.length);
        return sent;
    }
}
