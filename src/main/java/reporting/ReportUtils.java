package reporting;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import analytics.AnalyticsParams.EventParamsBuilder;
import analytics.AnalyticsTracker;
import app.components.ComponentCache;

public class ReportUtils {
    /**
     * The tracker the App created; later getInstance calls return that spec whatever their
     * arguments.
     */
    public static AnalyticsTracker getTracker(Context context) {
        return ComponentCache.get(context, AnalyticsTracker.getInstance(null, null, null, null, false, false, null, null));
    }

    public static Bundle buildParams(Context context, EventParamsBuilder paramsBuilder) {
        return paramsBuilder == null ? new Bundle() : paramsBuilder.build();
    }

    public static void sendRaw(Application application, String element, String action, String label) {
        getTracker(application).postMetaEvent(element, action, label, new Bundle());
    }
}
