/*
 * Stateless singleton gate that allows reporting a loaded unit only when no still-loading unit has
 * equal or higher priority.
 */
package app.ads4;

import java.util.List;

import app.ads3.AdUnit;

import org.jetbrains.annotations.NotNull;

public final class PriorityGate implements LoadGate {

	public static final PriorityGate INSTANCE = new PriorityGate();

	private PriorityGate() {
	}

	@Override
	public boolean canReportLoaded(
		@NotNull AdUnit loadedAdUnit,
		@NotNull List<AdUnit> loadingAdUnits
	) {
		boolean canReport = true;
		for (AdUnit adUnit : loadingAdUnits) {
			// Ties block: a loading unit with the same priority as the loaded one holds the report
			// back.
			if (adUnit.getPriority() >= loadedAdUnit.getPriority()) {
				canReport = false;
				break;
			}
		}

		return canReport;
	}
}
