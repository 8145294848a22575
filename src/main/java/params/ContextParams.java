package params;

import android.content.Context;

import analytics.AnalyticsParams.EventParamsBuilder;
import analytics.AnalyticsUtils;

/**
 * Event parameters that every screen's report carries: the app's package and the user's country.
 */
public class ContextParams {
    public static EventParamsBuilder create(Context context) {
        return new EventParamsBuilder().put("pkg", context.getPackageName()).put("country", AnalyticsUtils.getCountry(context));
    }
}
