package physics.dynamics;

import physics.dynamics.f;
import physics.dynamics.g;
import physics.dynamics.m;

/**
 * A rigid body.
 */
public class Body {

    /**
     * Bits: 0x0002 awake, 0x0004 allow sleep, 0x0008 bullet, 0x0010 fixed rotation, 0x0020 active.
     */
    public int flags = 0;

    public int islandIndex;
    public final n6.j transform = new n6.j(); // the body origin transform
    public final n6.j previousTransform = new n6.j();
    /**
     * Per the getters, sweep.a is the local center, sweep.c the world center and sweep.e the
     * angle. sweep.b and sweep.d feed synchronizeFixtures.
     */
    public final n6.h sweep = new n6.h();
    public final n6.k linearVelocity = new n6.k();
    public float angularVelocity = 0f;
    public final n6.k force = new n6.k();
    public float torque = 0f;
    public m world;
    private final g scratch = new g();
    public Body prev;
    public Body next;
    public f fixtureList;
    public int fixtureCount;
    public p6.e_2 contactList;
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
    private final m6.d_2 solveData = new m6.d_2();
    private final n6.j tempTransform = new n6.j();

    public Body(BodyDef bodyDef, m world) {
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

        transform.a.o(bodyDef.position);
        transform.b.e(bodyDef.angle);

        sweep.a.p();
        sweep.b.o(transform.a);
        sweep.c.o(transform.a);
        sweep.d = bodyDef.angle;
        sweep.e = bodyDef.angle;
        sweep.f = 0f;

        fixtureList = null;
        fixtureCount = 0;
        contactList = null;
        prev = null;
        next = null;

        linearVelocity.o(bodyDef.linearVelocity);
        angularVelocity = bodyDef.angularVelocity;

        linearDamping = bodyDef.linearDamping;
        angularDamping = bodyDef.angularDamping;
        gravityScale = bodyDef.gravityScale;

        force.p();
        torque = 0f;

        sleepTime = 0f;

        type = bodyDef.type;

        // Dynamic bodies start at unit mass so invMass is never zero; inertia stays 0 until
        // resetMassData.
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
        sweep.a(alpha);
        sweep.c.o(sweep.b);
        sweep.e = sweep.d;
        transform.b.e(sweep.e);
        // Position is the world center minus the rotated local center.
        n6.f.b(transform.b, sweep.a, transform.a);
        transform.a.k(-1f).a(sweep.c);
    }

    public final void applyImpulse(n6.k impulse, n6.k point, boolean wake) {
        // Only dynamic bodies respond to impulses.
        if (type != BodyType.DYNAMIC) {
            return;
        }

        // A sleeping body ignores the impulse unless wake is true.
        if (!isAwake()) {
            if (wake)
                setAwake(true);
            else
                return;
        }

        linearVelocity.a += invMass * impulse.a;
        linearVelocity.b += invMass * impulse.b;
        // Uses the 2D cross product of (point minus world center) and impulse. For example, offset
        // (1,0) and impulse (0,2) add 2·invInertia.
        angularVelocity += invInertia * ((point.a - sweep.c.a) * impulse.b - (point.b - sweep.c.b) * impulse.a);
    }

    public final f createFixture(g def) {
        // While world.i() is true, no fixture is made and null is returned.
        if (world.i()) {
            return null;
        }

        f fixture = new f();

        fixture.a(this, def);
        // Only active bodies get broad-phase proxies.
        if ((flags & 0x0020) == 0x0020)
            fixture.b(world.d.broadPhase, transform);


        // Connect to the body's fixture list.
        fixture.b = fixtureList;
        // New fixtures are prepended, so the list runs newest first.
        fixtureList = fixture;
        ++fixtureCount;

        fixture.c = this;

        // Recompute the mass data for the new fixture.
        if (fixture.a > 0.0f) {
            resetMassData();
        }

        // Note: creating a fixture doesn't wake the body.

        world.c |= 1;


        return fixture;
    }

    public final void resetMassData() {
        // Compute mass data from the fixtures.
        mass = 0f;
        invMass = 0f;
        inertia = 0f;
        invInertia = 0f;
        // The local center is reset before being recomputed; static and kinematic bodies keep it
        // at the origin.
        this.sweep.a.p();

        // Static and kinematic bodies have zero mass.
        if (type == BodyType.STATIC || type == BodyType.KINEMATIC) {
            this.sweep.b.o(transform.a);
            this.sweep.c.o(transform.a);
            this.sweep.d = this.sweep.e;
            return;
        }

        // Accumulate mass over all fixtures.
        final n6.k localCenter = world.g().d();
        // Sums mass-weighted centers and later divides by total mass. For example, 1 at (0,0) and
        // 3 at (4,0) give (3,0).
        localCenter.p();

        final n6.k temp = world.g().d();
        final m6.d_2 solveData = this.solveData;
        for (f fixture = this.fixtureList; fixture != null; fixture = fixture.b) {
            // Fixtures whose a is zero add neither mass nor inertia.
            if (fixture.a == 0.0f) {
                continue;
            }
            fixture.h(solveData);
            this.mass += solveData.a;
            temp.o(solveData.b).k(solveData.a);
            localCenter.a(temp);
            this.inertia += solveData.c;
        }

        // Compute center of mass.
        if (this.mass > 0.0f) {
            localCenter.k(1.0f / this.mass);
            this.invMass = 1.0f / this.mass;
        } else {
            // Force all dynamic bodies to have a positive mass.
            this.mass = 1.0f;
            this.invMass = 1.0f;
        }

        // Fixed rotation leaves inertia and invInertia at zero, so impulses cannot spin the body.
        if (this.inertia > 0.0f && (flags & 0x0010) == 0) {
            // Center the inertia about the center of mass.
            this.inertia -= this.mass * n6.k.f(localCenter, localCenter);

            this.invInertia = 1.0f / this.inertia;
        } else {
            this.inertia = 0.0f;
            this.invInertia = 0.0f;
        }

        // Move center of mass.
        final n6.k oldCenter = world.g().d();
        oldCenter.o(this.sweep.c);
        this.sweep.a.o(localCenter);
        n6.j.b(this.transform, this.sweep.a, this.sweep.b);
        this.sweep.c.o(this.sweep.b);
        // Update center of mass velocity.
        temp.o(this.sweep.c).q(oldCenter);
        n6.k.d(this.angularVelocity, temp, oldCenter);
        this.linearVelocity.a(oldCenter);


        world.g().l(3);
    }

    public void setAwake(boolean flag) {
        if (flag) {
            // Waking resets sleepTime only if the body was asleep.
            if ((flags & 0x0002) == 0) {
                flags |= 0x0002;
                sleepTime = 0.0f;
            }
        } else {
            // Sleeping clears velocity, force and torque so the body resumes at rest.
            flags &= ~0x0002;

            sleepTime = 0.0f;
            linearVelocity.p();
            angularVelocity = 0.0f;
            force.p();
            torque = 0.0f;
        }
    }

    protected final void synchronizeFixtures() {
        final n6.j xf1 = tempTransform;
        // Builds a transform from sweep.d and sweep.b; each fixture is updated with it and the
        // current transform.
        xf1.b.a = n6.d_2.l(this.sweep.d);
        xf1.b.b = n6.d_2.c(this.sweep.d);
        n6.k v = this.sweep.b;
        xf1.a.a = v.a - xf1.b.b * this.sweep.a.a + xf1.b.a * this.sweep.a.b;
        xf1.a.b = v.b - xf1.b.a * this.sweep.a.a - xf1.b.b * this.sweep.a.b;

        for (f fixture = this.fixtureList; fixture != null; fixture = fixture.b) {
            fixture.l(this.world.d.broadPhase, xf1, this.transform);
        }
    }

    public final void synchronizeTransform() {
        // Same formula as in synchronizeFixtures, but using the current center sweep.c and angle
        // sweep.e.
        this.transform.b.a = n6.d_2.l(this.sweep.e);
        this.transform.b.b = n6.d_2.c(this.sweep.e);

        final n6.k v = this.sweep.c;
        this.transform.a.a = v.a - this.transform.b.b * this.sweep.a.a + this.transform.b.a * this.sweep.a.b;
        this.transform.a.b = v.b - this.transform.b.a * this.sweep.a.a - this.transform.b.b * this.sweep.a.b;
    }

    public final float getAngle() {
        return sweep.e;
    }

    public final p6.e_2 getContactList() {
        return contactList;
    }

    public final float getInertia() {
        // Parallel-axis shift to the body origin: inertia + mass·|localCenter|². For example, mass
        // 2 and center (1,1) add 4.
        float s = sweep.a.a * sweep.a.a + sweep.a.b * sweep.a.b;
        return inertia + (mass * s);
    }

    public final n6.k getLocalCenter() {
        return sweep.a;
    }

    public final float getMass() {
        return mass;
    }

    public final Body getNext() {
        return next;
    }

    public final n6.k getPosition() {
        return transform.a;
    }

    public final n6.j getTransform() {
        return transform;
    }

    public BodyType getType() {
        return type;
    }

    public final n6.k getWorldCenter() {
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
        // Two non-dynamic bodies never collide.
        return type == BodyType.DYNAMIC || other.type == BodyType.DYNAMIC;
    }

}
