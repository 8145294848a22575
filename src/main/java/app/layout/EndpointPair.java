/*
 * Holds two final Vector2 points, allocated with the pair and never reassigned.
 */
package app.layout;

import geometry.Vector2;

public class EndpointPair {
    public final Vector2 start = new Vector2();
    public final Vector2 end = new Vector2();
}
