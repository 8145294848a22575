/*
 * Stateless singleton gate that always allows reporting, whatever is still loading, and keeps the
 * interface's no-op reset.
 */
package app.ads4;

import java.util.List;

import app.ads3.AdUnit;

import org.jetbrains.annotations.NotNull;

public final class UnlimitedGate implements LoadGate {

	public static final UnlimitedGate INSTANCE = new UnlimitedGate();

	private UnlimitedGate() {
	}

	@Override
	public boolean canReportLoaded(
		@NotNull AdUnit loadedAdUnit,
		@NotNull List<AdUnit> loadingAdUnits
	) {
		return true;
	}
}
