/*
 * Immutable value describing one image layer: its index, bitmap, displacement power and optional
 * mask. The constructor precomputes whether the power is zero on both axes. equals and hashCode
 * cover all four constructor values, and a null mask equals only another null mask.
 */
package app.parallax2;

import android.graphics.Bitmap;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class Layer {

	private final int index;

	private final @NotNull Bitmap bitmap;

	private final @NotNull Power power;

	private final @Nullable Mask mask;

	/**
	 * Whether the power of this layer is zero -- no displacing.
	 */
	private final boolean atOrigin;

	public Layer(int index, @NotNull Bitmap bitmap, @NotNull Power power, @Nullable Mask mask) {
		this.index = index;
		this.bitmap = bitmap;
		this.power = power;
		this.mask = mask;
		// This is an exact comparison: a power of (0.0001, 0) still counts as displaced, and -0f
		// counts as zero here, unlike in Power.equals.
		atOrigin = power.getX() == 0f && power.getY() == 0f;
	}

	public @NotNull Bitmap getBitmap() {
		return bitmap;
	}

	public int getIndex() {
		return index;
	}

	public @Nullable Mask getMask() {
		return mask;
	}

	public @NotNull Power getPower() {
		return power;
	}

	public boolean isAtOrigin() {
		return atOrigin;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		} else if (!(other instanceof Layer)) {
			return false;
		}
		Layer layer = (Layer) other;
		if (index != layer.index) {
			return false;
		} else if (!bitmap.equals(layer.bitmap)) {
			return false;
		} else if (!power.equals(layer.power)) {
			return false;
		} else if (!Objects.equals(mask, layer.mask)) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		int result = index;
		result = 31 * result + bitmap.hashCode();
		result = 31 * result + power.hashCode();
		// A null mask hashes as 0, which matches Objects.equals treating two nulls as equal.
		result = 31 * result + (mask == null ? 0 : mask.hashCode());
		return result;
	}

	@Override
	public @NotNull String toString() {
		return "Layer(index=" + index +
			", bitmap=" + bitmap +
			", power=" + power +
			", mask=" + mask +
			')';
	}
}
