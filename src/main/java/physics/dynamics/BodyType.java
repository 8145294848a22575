/*
 * Kinds of body; only DYNAMIC gets a positive mass and responds to impulses.
 */
package physics.dynamics;

public enum BodyType {
    STATIC, KINEMATIC, DYNAMIC;

}
