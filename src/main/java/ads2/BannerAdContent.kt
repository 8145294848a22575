/*
 * Shows a prebuilt banner AdView inside a container supplied by the caller and logs each paid
 * event through the shared PaidEventLogger instance. showIn attaches the view and its paid
 * listener, and releaseResources destroys the view.
 */
package ads2

import android.view.View
import android.view.ViewGroup
import app.ads2.ViewAd
import app.ads3.AdUnit
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.AdView
import adrevenue.PaidEventLogger

class BannerAdContent(
    private val adView: AdView,
    oid: String,
    adUnit: AdUnit,
) : ViewAd(oid, adUnit) {
    override fun showIn(parent: ViewGroup) {
        parent.removeAllViews()

        // A View can have only one parent, and addView throws if the banner is still attached
        // elsewhere, so it is detached from its earlier container first.
        if (adView.parent != null) {
            (adView.parent as ViewGroup).removeView(adView)
        }
        adView.setOnPaidEventListener { onPaidEvent(it) }

        parent.addView(adView)
        adView.visibility = View.VISIBLE
        parent.visibility = View.VISIBLE
    }

    private fun onPaidEvent(value: AdValue) {
        PaidEventLogger.INSTANCE.logPaidEvent(
            oid,
            value,
            adView,
            adView.adUnitId,
            adView.responseInfo?.mediationAdapterClassName,
        )
    }

    override fun releaseResources() {
        adView.destroy()
    }
}
