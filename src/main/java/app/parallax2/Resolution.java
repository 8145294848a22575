/*
 * Mutable width and height pair with helpers for the longer and shorter side; equality and hash
 * follow the current values.
 */
package app.parallax2;

import org.jetbrains.annotations.NotNull;

public final class Resolution {

	private int width;

	private int height;

	public Resolution(int width, int height) {
		this.width = width;
		this.height = height;
	}

	/**
	 * Resizing changes equals and hashCode, so an instance must not be resized while it is held as
	 * a map key, whether directly or inside a ParallaxImage key.
	 */
	public void setSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public int getHeight() {
		return height;
	}

	/**
	 * For 1920 by 1080, the max side is 1920 and the min side 1080; when the sides are equal, both
	 * methods return that value.
	 */
	public int getMaxSide() {
		return width > height ? width : height;
	}

	public int getMinSide() {
		return width > height ? height : width;
	}

	public int getWidth() {
		return width;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		} else if (!(other instanceof Resolution)) {
			return false;
		}
		Resolution that = (Resolution) other;
		if (width != that.width) {
			return false;
		} else if (height != that.height) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		int result = width;
		result = 31 * result + height;
		return result;
	}

	@Override
	public @NotNull String toString() {
		return "Resolution(width=" + width + ", height=" + height + ')';
	}
}
