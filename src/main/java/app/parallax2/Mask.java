/*
 * Immutable pair of a mask bitmap and its own displacement power, compared and hashed by both
 * fields.
 */
package app.parallax2;

import android.graphics.Bitmap;

import org.jetbrains.annotations.NotNull;

public final class Mask {

	private final @NotNull Bitmap bitmap;

	private final @NotNull Power power;

	public Mask(@NotNull Bitmap bitmap, @NotNull Power power) {
		this.bitmap = bitmap;
		this.power = power;
	}

	public @NotNull Bitmap getBitmap() {
		return bitmap;
	}

	public @NotNull Power getPower() {
		return power;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		} else if (!(other instanceof Mask)) {
			return false;
		}
		Mask mask = (Mask) other;
		// As in Layer, bitmaps compare with Bitmap.equals, so a separate bitmap with the same
		// pixels makes a different mask.
		if (!bitmap.equals(mask.bitmap)) {
			return false;
		} else if (!power.equals(mask.power)) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		int result = bitmap.hashCode();
		result = 31 * result + power.hashCode();
		return result;
	}

	@Override
	public @NotNull String toString() {
		return "Mask(bitmap=" + bitmap +
			", power=" + power +
			')';
	}
}
