package physics.dynamics;

/**
 * Settings copied once by the Body constructor. The defaults give an awake, active, static body at
 * the origin.
 */
public class BodyDef {

    /**
     * Use this to store application specific body data.
     */
    public Object userData = null;

    /**
     * The world position of the body.
     */
    public org.jbox2d.common.Vec2 position = new org.jbox2d.common.Vec2();

    /**
     * The world angle of the body.
     */
    public float angle = 0f;

    /**
     * The linear velocity of the body.
     */
    public org.jbox2d.common.Vec2 linearVelocity = new org.jbox2d.common.Vec2();

    /** The angular velocity of the body. */
    public float angularVelocity = 0f;

    /**
     * Linear damping of the body.
     */

    public float linearDamping = 0f;

    /**
     * Angular damping of the body.
     */
    public float angularDamping = 0f;

    /**
     * Set this flag to false if this body should never fall asleep.
     */
    public boolean allowSleep = true;

    /**
     * Is this body initially awake or sleeping?
     */
    public boolean awake = true;

    /**
     * Should this body be prevented from rotating?
     */
    public boolean fixedRotation = false;

    /**
     * Is this body treated as a bullet?
     */
    public boolean bullet = false;

    /** Does this body start out active? */
    public boolean active = true;

    /**
     * Copied into Body.gravityScale; 1 leaves gravity unscaled.
     */
    public float gravityScale = 1f;

    /**
     * Body reads type only in its constructor, so later changes do not affect bodies already
     * created.
     */
    public void setType(BodyType type) {
        this.type = type;
    }

    /**
     * The body type: static, kinematic, or dynamic. Note: if a dynamic body would have zero mass, the mass is set to one.
     */
    public BodyType type = BodyType.STATIC;

}
