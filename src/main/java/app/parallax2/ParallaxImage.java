/*
 * Holds a parallax image's resolution, background color string and ordered layer list, with
 * equality and hash over all three.
 */
package app.parallax2;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class ParallaxImage {

	private final @NotNull Resolution resolution;

	private final @NotNull String backgroundColor;

	private final @NotNull List<Layer> layers;

	public ParallaxImage(
		@NotNull Resolution resolution,
		@NotNull String backgroundColor,
		@NotNull List<Layer> layers
	) {
		this.resolution = resolution;
		this.backgroundColor = backgroundColor;
		// The list is stored as given, so later changes the caller makes to it show up here and in
		// equals and hashCode.
		this.layers = layers;
	}

	public @NotNull String getBackgroundColor() {
		return backgroundColor;
	}

	/**
	 * Returns the stored list itself, not a copy.
	 */
	public @NotNull List<Layer> getLayers() {
		return layers;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		} else if (!(other instanceof ParallaxImage)) {
			return false;
		}
		ParallaxImage image = (ParallaxImage) other;
		// Resolution can change through setSize, so resizing it after this image is used as a hash
		// key changes the image's hash.
		if (!resolution.equals(image.resolution)) {
			return false;
		} else if (!backgroundColor.equals(image.backgroundColor)) {
			return false;
		} else if (!layers.equals(image.layers)) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		int result = resolution.hashCode();
		result = 31 * result + backgroundColor.hashCode();
		result = 31 * result + layers.hashCode();
		return result;
	}

	@Override
	public @NotNull String toString() {
		return "ParallaxImage(resolution=" + resolution +
			", backgroundColor=" + backgroundColor +
			", layers=" + layers +
			')';
	}
}
