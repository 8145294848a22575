/*
 * Models a rigid body whose pose is kept twice: transform holds the origin position and rotation,
 * and sweep holds the center of mass and angle plus their values at the start of a step. The
 * constructor copies a BodyDef into fields and packs its booleans into flags. createFixture
 * prepends fixtures and calls resetMassData for dense ones; that method sums fixture mass, moves
 * the center of mass and corrects velocity. synchronizeTransform rebuilds transform from the
 * sweep, and synchronizeFixtures hands each fixture the step-start and current poses.
 */
package physics.dynamics;

import org.jbox2d.collision.shapes.MassData;
import org.jbox2d.common.MathUtils;
import org.jbox2d.common.Rot;
import org.jbox2d.common.Sweep;
import org.jbox2d.common.Transform;
import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.Fixture;
import org.jbox2d.dynamics.FixtureDef;
import org.jbox2d.dynamics.World;
import org.jbox2d.dynamics.contacts.ContactEdge;

/**
 * A rigid body.
 */
public class Body {

    /**
     * Bit set built from BodyDef: 0x0002 awake, 0x0004 allowSleep, 0x0008 bullet, 0x0010
     * fixedRotation and 0x0020 active; the is getters and setAwake test or change single bits.
     */
    public int flags = 0;

    public int islandIndex;
    public final Transform transform = new Transform(); // the body origin transform
    public final Transform previousTransform = new Transform();
    /**
     * sweep.c0 and sweep.a0 feed synchronizeFixtures.
     */
    public final Sweep sweep = new Sweep();
    public final Vec2 linearVelocity = new Vec2();
    public float angularVelocity = 0f;
    public final Vec2 force = new Vec2();
    public float torque = 0f;
    public World world;
    private final FixtureDef scratch = new FixtureDef();
    public Body prev;
    public Body next;
    /**
     * Head of the fixture list, linked through Fixture.m_next; createFixture prepends, so the
     * newest fixture comes first.
     */
    public Fixture fixtureList;
    public int fixtureCount;
    public ContactEdge contactList;
    /**
     * Static and kinematic bodies keep mass and invMass at zero; a dynamic body always ends with a
     * positive mass, since resetMassData falls back to 1.
     */
    public float mass;
    public float invMass;
    public float inertia;
    public float invInertia;
    public float linearDamping;
    public float angularDamping;
    public float gravityScale;
    public float sleepTime;
    public BodyType type;
    public Object userData;
    private final MassData massData = new MassData();
    /**
     * Scratch transform reused by synchronizeFixtures; its contents are only meaningful until the
     * next call.
     */
    private final Transform tempTransform = new Transform();

    /**
     * Flags are cleared first, then one bit is set for each true BodyDef option; the sweep starts
     * at the body position with no local offset, as there are no fixtures yet.
     */
    public Body(BodyDef bodyDef, World world) {
        flags = 0;
        if (bodyDef.bullet) {
            flags |= 0x0008;
        }
        if (bodyDef.fixedRotation) {
            flags |= 0x0010;
        }
        if (bodyDef.allowSleep) {
            flags |= 0x0004;
        }
        if (bodyDef.awake) {
            flags |= 0x0002;
        }
        if (bodyDef.active) {
            flags |= 0x0020;
        }

        this.world = world;

        transform.p.set(bodyDef.position);
        transform.q.set(bodyDef.angle);

        sweep.localCenter.setZero();
        sweep.c0.set(transform.p);
        sweep.c.set(transform.p);
        sweep.a0 = bodyDef.angle;
        sweep.a = bodyDef.angle;
        sweep.alpha0 = 0f;

        fixtureList = null;
        fixtureCount = 0;
        contactList = null;
        prev = null;
        next = null;

        linearVelocity.set(bodyDef.linearVelocity);
        angularVelocity = bodyDef.angularVelocity;

        linearDamping = bodyDef.linearDamping;
        angularDamping = bodyDef.angularDamping;
        gravityScale = bodyDef.gravityScale;

        force.setZero();
        torque = 0f;

        sleepTime = 0f;

        type = bodyDef.type;

        // Dynamic bodies get a placeholder mass of 1 until resetMassData runs; inertia stays zero,
        // so an impulse cannot spin the body before dense fixtures are added.
        if (type == BodyType.DYNAMIC) {
            mass = 1f;
            invMass = 1f;
        } else {
            mass = 0f;
            invMass = 0f;
        }

        inertia = 0f;
        invInertia = 0f;

        userData = bodyDef.userData;
    }

    protected final void advance(float alpha) {
        // Advance the sweep to the given time. This doesn't sync the broad-phase.
        sweep.advance(alpha);
        // The current center and angle are copied from the advanced start values, so both halves
        // of the sweep describe the same pose.
        sweep.c.set(sweep.c0);
        sweep.a = sweep.a0;
        transform.q.set(sweep.a);
        Rot.mulToOutUnsafe(transform.q, sweep.localCenter, transform.p);
        // With the line above this gives p = c - R(a)·localCenter; for a = 0, localCenter (1, 0)
        // and c (5, 5), p becomes (4, 5).
        transform.p.mulLocal(-1f).addLocal(sweep.c);
    }

    /**
     * Changes velocity only for dynamic bodies; a sleeping body is either woken first or left
     * untouched, depending on wake.
     */
    public final void applyImpulse(Vec2 impulse, Vec2 point, boolean wake) {
        if (type != BodyType.DYNAMIC) {
            return;
        }

        if (!isAwake()) {
            if (wake)
                setAwake(true);
            else
                return;
        }

        linearVelocity.x += invMass * impulse.x;
        linearVelocity.y += invMass * impulse.y;
        // The angular change is invInertia times the 2D cross product of the lever arm from the
        // center of mass and the impulse: lever (1, 0), impulse (0, 2) and invInertia 0.5 give +1.
        angularVelocity += invInertia * ((point.x - sweep.c.x) * impulse.y - (point.y - sweep.c.y) * impulse.x);
    }

    public final Fixture createFixture(FixtureDef def) {
        // While the world is locked, no fixture is made and null is returned.
        if (world.isLocked()) {
            return null;
        }

        Fixture fixture = new Fixture();

        fixture.create(this, def);
        // Broad-phase proxies are made only for an active body (bit 0x0020), using the current
        // transform.
        if ((flags & 0x0020) == 0x0020)
            fixture.createProxies(world.m_contactManager.m_broadPhase, transform);


        // Connect to the body's fixture list.
        fixture.m_next = fixtureList;
        fixtureList = fixture;
        ++fixtureCount;

        fixture.m_body = this;

        // Recompute the mass data for the new fixture.
        if (fixture.m_density > 0.0f) {
            resetMassData();
        }

        // Note: creating a fixture doesn't wake the body.

        world.m_flags |= World.NEW_FIXTURE;


        return fixture;
    }

    /**
     * Rebuilds mass, inertia and the center of mass from all fixtures on every call rather than
     * updating incrementally. It borrows three vectors from the world pool and returns them in one
     * push at the end; static and kinematic bodies return before any pop.
     */
    public final void resetMassData() {
        // Compute mass data from the fixtures.
        mass = 0f;
        invMass = 0f;
        inertia = 0f;
        invInertia = 0f;
        this.sweep.localCenter.setZero();

        // Static and kinematic bodies have zero mass.
        if (type == BodyType.STATIC || type == BodyType.KINEMATIC) {
            // Without mass the center of mass is the body origin, so both sweep centers are set to
            // the transform position.
            this.sweep.c0.set(transform.p);
            this.sweep.c.set(transform.p);
            this.sweep.a0 = this.sweep.a;
            return;
        }

        // Accumulate mass over all fixtures.
        final Vec2 localCenter = world.getPool().popVec2();
        localCenter.setZero();

        final Vec2 temp = world.getPool().popVec2();
        for (Fixture fixture = this.fixtureList; fixture != null; fixture = fixture.m_next) {
            // Fixtures of zero density add neither mass nor inertia.
            if (fixture.m_density == 0.0f) {
                continue;
            }
            fixture.getMassData(massData);
            this.mass += massData.mass;
            // Centers are weighted by mass: masses 1 at (0, 0) and 3 at (4, 0) sum to (12, 0), and
            // dividing by the total 4 gives a local center of (3, 0).
            temp.set(massData.center).mulLocal(massData.mass);
            localCenter.addLocal(temp);
            this.inertia += massData.I;
        }

        // Compute center of mass.
        if (this.mass > 0.0f) {
            localCenter.mulLocal(1.0f / this.mass);
            this.invMass = 1.0f / this.mass;
        } else {
            // Force all dynamic bodies to have a positive mass.
            this.mass = 1.0f;
            this.invMass = 1.0f;
        }

        // Fixture inertias are about the body origin; subtracting mass times the squared center
        // distance moves them to the center of mass, e.g. 4 × 9 = 36 for the center (3, 0) above.
        // A fixed-rotation body or one with no inertia gets zero inverse inertia, so impulses
        // never turn it.
        if (this.inertia > 0.0f && (flags & 0x0010) == 0) {
            // Center the inertia about the center of mass.
            this.inertia -= this.mass * Vec2.dot(localCenter, localCenter);

            this.invInertia = 1.0f / this.inertia;
        } else {
            this.inertia = 0.0f;
            this.invInertia = 0.0f;
        }

        // Move center of mass.
        final Vec2 oldCenter = world.getPool().popVec2();
        oldCenter.set(this.sweep.c);
        this.sweep.localCenter.set(localCenter);
        Transform.mulToOutUnsafe(this.transform, this.sweep.localCenter, this.sweep.c0);
        this.sweep.c.set(this.sweep.c0);
        // Update center of mass velocity.
        temp.set(this.sweep.c).subLocal(oldCenter);
        // Adds ω × Δc to the linear velocity, reusing oldCenter as the output; with ω = 2 and Δc =
        // (1, 0) this adds (0, 2).
        Vec2.crossToOutUnsafe(this.angularVelocity, temp, oldCenter);
        this.linearVelocity.addLocal(oldCenter);


        // Returns the three vectors popped above: localCenter, temp and oldCenter.
        world.getPool().pushVec2(3);
    }

    /**
     * Waking resets sleepTime only on a real change of state; putting to sleep always clears
     * sleepTime, both velocities and the accumulated force and torque.
     */
    public void setAwake(boolean flag) {
        if (flag) {
            if ((flags & 0x0002) == 0) {
                flags |= 0x0002;
                sleepTime = 0.0f;
            }
        } else {
            flags &= ~0x0002;

            sleepTime = 0.0f;
            linearVelocity.setZero();
            angularVelocity = 0.0f;
            force.setZero();
            torque = 0.0f;
        }
    }

    protected final void synchronizeFixtures() {
        final Transform xf1 = tempTransform;
        // Builds a transform from sweep.a0 and sweep.c0; each fixture is updated with it and the
        // current transform.
        xf1.q.s = MathUtils.sin(this.sweep.a0);
        xf1.q.c = MathUtils.cos(this.sweep.a0);
        Vec2 v = this.sweep.c0;
        // p = c0 - R(a0)·localCenter written out per component: x is c0.x - cos·lx + sin·ly, and y
        // is c0.y - sin·lx - cos·ly.
        xf1.p.x = v.x - xf1.q.c * this.sweep.localCenter.x + xf1.q.s * this.sweep.localCenter.y;
        xf1.p.y = v.y - xf1.q.s * this.sweep.localCenter.x - xf1.q.c * this.sweep.localCenter.y;

        for (Fixture fixture = this.fixtureList; fixture != null; fixture = fixture.m_next) {
            fixture.synchronize(this.world.m_contactManager.m_broadPhase, xf1, this.transform);
        }
    }

    public final void synchronizeTransform() {
        // Same formula as in synchronizeFixtures, but using the current center sweep.c and angle
        // sweep.a.
        this.transform.q.s = MathUtils.sin(this.sweep.a);
        this.transform.q.c = MathUtils.cos(this.sweep.a);

        final Vec2 v = this.sweep.c;
        // Worked case: a = π/2 (cos 0, sin 1), localCenter (1, 0) and c (5, 5) give p = (5, 4).
        this.transform.p.x = v.x - this.transform.q.c * this.sweep.localCenter.x + this.transform.q.s * this.sweep.localCenter.y;
        this.transform.p.y = v.y - this.transform.q.s * this.sweep.localCenter.x - this.transform.q.c * this.sweep.localCenter.y;
    }

    public final float getAngle() {
        return sweep.a;
    }

    public final ContactEdge getContactList() {
        return contactList;
    }

    /**
     * inertia is stored about the center of mass; this adds mass times the squared local-center
     * distance back, giving the value about the body origin.
     */
    public final float getInertia() {
        float s = sweep.localCenter.x * sweep.localCenter.x + sweep.localCenter.y * sweep.localCenter.y;
        return inertia + (mass * s);
    }

    public final Vec2 getLocalCenter() {
        return sweep.localCenter;
    }

    public final float getMass() {
        return mass;
    }

    public final Body getNext() {
        return next;
    }

    public final Vec2 getPosition() {
        // Returns the body's own vector, not a copy, so writing to it moves the body without
        // updating the sweep.
        return transform.p;
    }

    public final Transform getTransform() {
        return transform;
    }

    public BodyType getType() {
        return type;
    }

    public final Vec2 getWorldCenter() {
        return sweep.c;
    }

    public boolean isActive() {
        return (flags & 0x0020) == 0x0020;
    }

    public boolean isAwake() {
        return (flags & 0x0002) == 0x0002;
    }

    public final boolean isBullet() {
        return (flags & 0x0008) == 0x0008;
    }

    public boolean shouldCollide(Body other) {
        // A pair collides only if at least one body is dynamic; static and kinematic bodies never
        // collide with each other.
        return type == BodyType.DYNAMIC || other.type == BodyType.DYNAMIC;
    }

}
