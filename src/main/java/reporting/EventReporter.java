/*
 * Sends report requests, holding them in a static queue until the isAgree preference is true;
 * flushPending then sends everything held. Queue access is synchronized on the class.
 */
package reporting;

import android.app.Application;
import android.content.Context;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.List;

import analytics.AnalyticsParams.EventParamsBuilder;
import request.ReportRequest;

public class EventReporter {
    private static List<ReportRequest> pendingRequests = new ArrayList<>();

    public static synchronized void enqueue(ReportRequest req) {
        pendingRequests.add(req);
    }

    public static synchronized void sendEvent(Context context, String element, String action) {
        // The cast requires the application context to be an Application.
        Application application = (Application) context.getApplicationContext();
        ReportUtils.sendRaw(application, element, action, context.getPackageName());
    }

    public static void report(Context context, String element, String action, String itemId, EventParamsBuilder paramsBuilder) {
        if (context == null) {
            return;
        }
        // Params are built now, so a queued request keeps the values current at report time rather
        // than at flush time.
        ReportRequest reportRequest = new ReportRequest(element, action, itemId, ReportUtils.buildParams(context, paramsBuilder));
        // Reports are held back until the user has agreed
        if (!PreferenceManager.getDefaultSharedPreferences(context).getBoolean("isAgree", false)) {
            enqueue(reportRequest);
        } else {
            reportRequest.send();
        }
    }

    public static synchronized void flushPending() {
        List<ReportRequest> jobs = pendingRequests;
        // The list is swapped out before sending; requests enqueued after this point land in the
        // fresh list for the next flush.
        pendingRequests = new ArrayList<>();
        for (ReportRequest request : jobs) {
            request.send();
        }
    }

    public static void reportItem(Context context, String element, String action) {
        // "item" is passed as the item id.
        report(context, element, action, "item", null);
    }

    public static void reportItemWithParams(Context context, String element, String action, EventParamsBuilder paramsBuilder) {
        report(context, element, action, "item", paramsBuilder);
    }
}
