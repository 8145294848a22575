/*
 * Mutable record of target vector, index, owning jbox2d Body and package-private offsets.
 */
package app.layout;

import geometry.Vector2;

import org.jbox2d.dynamics.Body;

public class Placement {
    public Vector2 target;
    public int index;
    public Body owner;
    float offsetX;
    float offsetY;
}
