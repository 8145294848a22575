/*
 * Builds an ad revenue record as a JSON object: the constructor writes platform, currency and
 * amount under several keys plus two true flags, the chained setters add or overwrite optional
 * fields, and isValid checks three required keys before the event is used.
 */
package adrevenue;

import org.json.JSONException;
import org.json.JSONObject;

import util.Utils;

public class AdRevenueEvent extends JSONObject {

    /**
     * Keys isValid requires; the duplicate keys the constructor also writes are not checked.
     */
    private final String[] requiredKeys = new String[]{
        "ad_platform",
            "ad_currency",
            "ad_revenue",
    };

    public AdRevenueEvent(String adPlatform, String adCurrency, double adRevenue) {
        try {
            put("ad_platform", adPlatform);
            put("ad_currency", adCurrency);
            // A NaN or infinite revenue makes put throw here, so the later keys are skipped and
            // isValid then fails on ad_revenue.
            put("ad_revenue", adRevenue);
            put("r", adRevenue);
            put("pcc", adCurrency);
            put("is_admon_revenue", true);
            put("is_revenue_event", true);
            put("ad_mediation_platform", adPlatform);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public boolean isValid() {
        for (String key : requiredKeys) {
            try {
                // A revenue of 0.0 still passes, since its string form "0.0" is not empty.
                if (!(has(key) && !Utils.isEmpty(get(key).toString()))) return false;
            } catch (JSONException e) {
                return false;
            }
        }
        return true;
    }

    public AdRevenueEvent setAdType(String adType){
        try {
            put("ad_type", adType);
        }catch (JSONException e){
            e.printStackTrace();
        }
        return this;
    }

    public AdRevenueEvent setAdUnitId(String adUnitId){
        try{
            put("ad_unit_id", adUnitId);
        }catch (JSONException e){
            e.printStackTrace();
        }
        return this;
    }

    /**
     * Overwrites the platform value the constructor already stored under ad_mediation_platform.
     */
    public AdRevenueEvent setMediationPlatform(String mediationPlatform){
        try{
            put("ad_mediation_platform", mediationPlatform);
        }catch (JSONException e){
            e.printStackTrace();
        }
        return this;
    }

}
