/*
 * Callback that receives each finished ad revenue event.
 */
package adrevenue;

public interface RevenueListener {
    void onEvent(AdRevenueEvent event);
}
