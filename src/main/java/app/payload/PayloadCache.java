/*
 * Holds a private map from integer keys to arrays of Vector2.
 */
package app.payload;

import java.util.HashMap;

import geometry.Vector2;

public class PayloadCache {
    private final HashMap<Integer, Vector2[]> cache = new HashMap<>();
}
