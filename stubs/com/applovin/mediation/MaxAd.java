// Stand-in for AppLovin MAX's MaxAd: one loaded ad, with the revenue of its impression.
package com.applovin.mediation;

public class MaxAd {
    private final String adUnitId;
    private final MaxAdFormat format;
    private final double revenue;

    public MaxAd(String adUnitId, MaxAdFormat format, double revenue) {
        this.adUnitId = adUnitId;
        this.format = format;
        this.revenue = revenue;
    }

    public String getAdUnitId() { return adUnitId; }
    public MaxAdFormat getFormat() { return format; }
    public double getRevenue() { return revenue; }
    /**
     * Fixed here; real MAX reports the serving network.
     */
    public String getNetworkName() { return "AppLovin"; }
}
