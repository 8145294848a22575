/*
 * Mutable record of region vector, column and row counts, depth and scale.
 */
package app.layout;

import geometry.Vector2;

public class SpriteSlot {
    public Vector2 region;
    public int columns;
    public int rows;
    public int depth;
    public float scale;
}
