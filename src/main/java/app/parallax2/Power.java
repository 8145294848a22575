/*
 * Immutable pair of float displacement factors along x and y, compared by their float bit
 * patterns.
 */
package app.parallax2;

import org.jetbrains.annotations.NotNull;

public final class Power {

	private final float x;

	private final float y;

	public Power(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		} else if (!(other instanceof Power)) {
			return false;
		}
		Power power = (Power) other;
		// Compared as hashCode's bits are, so 0.0 and -0.0 differ in both.
		if (Float.compare(x, power.x) != 0) {
			return false;
		} else if (Float.compare(y, power.y) != 0) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		// floatToIntBits maps every NaN to one bit pattern, so Power(NaN, 0) equals itself, which
		// would not hold with ==.
		int result = Float.floatToIntBits(x);
		result = 31 * result + Float.floatToIntBits(y);
		return result;
	}

	@Override
	public @NotNull String toString() {
		return "Power(x=" + x + ", y=" + y + ')';
	}
}
