package request;

import android.os.Bundle;

import reporting.ReportUtils;

/**
 * One UI event: posted to the tracker as a meta event (category element, then action and label).
 */
public class ReportRequest {
    private final String element;
    private final String action;
    private final String itemId;
    private final Bundle params;

    public ReportRequest(String element, String action, String itemId, Bundle params) {
        this.element = element;
        this.action = action;
        this.itemId = itemId;
        this.params = params;
    }

    public void send() {
        ReportUtils.getTracker(null).postMetaEvent(element, action, itemId, params);
    }
}
