/*
 * Decides whether a freshly loaded ad unit may be reported, and stops waiting on higher-priority
 * units once a delay has passed since the last reset. reset records the time and posts retryTask
 * to the main looper after delayMillis. When that task runs, it invokes the callback set through
 * setCallback, so the caller can ask canReportLoaded again. A true answer from canReportLoaded
 * cancels any retry still pending.
 */
package app.ads4;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.List;

import app.ads3.AdUnit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AdRequestThrottle implements LoadGate {

	/**
	 * The lambda reads the callback field when it runs, so a callback set after reset still fires;
	 * removeCallbacks matches this same Runnable instance.
	 */
	private final Runnable retryTask = () -> invokeCallback(this);

	private final Handler handler;

	private final long delayMillis;

	private @Nullable Function0<Unit> callback;

	private long lastTriggerTime;

	public AdRequestThrottle(long delayMillis) {
		this.delayMillis = delayMillis;
		handler = new Handler(Looper.getMainLooper());
	}

	@Override
	public boolean canReportLoaded(
		@NotNull AdUnit loadedAdUnit,
		@NotNull List<AdUnit> loadingAdUnits
	) {
		// Example: with delayMillis 500 and the last reset 200 ms ago, delta is 200, so the
		// priority check below decides.
		long delta = SystemClock.elapsedRealtime() - lastTriggerTime;
		boolean canReport = delta >= delayMillis;
		canReport = canReport || loadingAdUnits.isEmpty();
		// Within the delay, wait while a unit of equal or higher priority is still loading.
		if (!canReport) {
			canReport = true;
			for (AdUnit adUnit : loadingAdUnits) {
				if (adUnit.getPriority() >= loadedAdUnit.getPriority()) {
					canReport = false;
					break;
				}
			}
		}
		if (canReport) {
			handler.removeCallbacks(retryTask);
		}

		return canReport;
	}

	@Override
	public void reset() {
		lastTriggerTime = SystemClock.elapsedRealtime();
		handler.removeCallbacks(retryTask);
		// Removing first keeps at most one retry pending, and each reset restarts the full delay.
		handler.postDelayed(retryTask, delayMillis);
	}

	private static void invokeCallback(AdRequestThrottle throttle) {
		Function0<Unit> callback = throttle.callback;
		if (callback != null) {
			callback.invoke();
		}
	}

	public void setCallback(@Nullable Function0<Unit> callback) {
		this.callback = callback;
	}
}
