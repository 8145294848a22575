/*
 * Contract for deciding when a loaded ad unit may be reported while other units are still loading;
 * implementing reset is optional.
 */
package app.ads4;

import java.util.List;

import app.ads3.AdUnit;

import org.jetbrains.annotations.NotNull;

public interface LoadGate {

	boolean canReportLoaded(@NotNull AdUnit loadedAdUnit, @NotNull List<AdUnit> loadingAdUnits);

	default void reset() {
		// default no-op
	}
}
