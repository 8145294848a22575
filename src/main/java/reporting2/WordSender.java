package reporting2;

import android.content.Context;

import java.net.HttpURLConnection;

import analytics.AnalyticsConfig;
import app.net.HttpClient;
import app.telemetry.Tracker;

/**
 * Uploads a word cache file as it is (header line, then length-prefixed compressed and wrapped
 * blocks); true when the server answers 200, and the file then counts toward the day's word total.
 */
public class WordSender {
    public static boolean sendWord(Context context, byte[] content) {
        boolean sent = HttpClient.httpPost(AnalyticsConfig.getUploadUrl(), ReportSender.params("word"), content) == HttpURLConnection.HTTP_OK;
        if (sent) Tracker.addDayTotal("word", content.length);
        return sent;
    }
}
