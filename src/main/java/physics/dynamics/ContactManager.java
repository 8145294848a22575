package physics.dynamics;

import physics.dynamics.f;
import physics.dynamics.h;
import physics.dynamics.m;

/**
 * Manages the contacts of the world.
 */
public class ContactManager implements j6.e_2 {

	public l6.a_2 broadPhase;
	public p6.d_2 contactList;
	public int contactCount;
	public j6.a_2 contactFilter;
	public j6.c_2 contactListener;

	private final m world;

	public ContactManager(m world, l6.a_2 broadPhase) {
		this.contactList = null;
		this.contactCount = 0;
		this.contactFilter = new j6.a_2();
		this.contactListener = null;
		this.broadPhase = broadPhase;
		this.world = world;
	}

	/**
	 * Broad-phase callback.
	 */
	@Override
	public void a(Object proxyUserDataA, Object proxyUserDataB) {
		// Broad-phase user data is cast to h; its b is the fixture and its c the child index.
		h fixtureA = (h) proxyUserDataA;
		h fixtureB = (h) proxyUserDataB;

		f indexA = fixtureA.b;
		f indexB = fixtureB.b;
		int childA = fixtureA.c;
		int childB = fixtureB.c;

		Body bodyA = indexA.f();
		Body bodyB = indexB.f();

		// Are the fixtures on the same body?
		if (bodyA == bodyB) {
			return;
		}

		// Does a contact already exist?
		for (p6.e_2 edge = bodyB.getContactList(); edge != null; edge = edge.d) {
			if (edge.a == bodyA) {
				f fA = edge.b.d();
				f fB = edge.b.e();
				int iA = edge.b.b();
				int iB = edge.b.c();

				// Checks both orders, since the pair may be reported with A and B swapped.
				if (fA == indexA && iA == childA) {
					if (fB == indexB && iB == childB) {
						return;
					}
				}

				if (fA == indexB && iA == childB) {
					if (fB == indexA && iB == childA) {
						return;
					}
				}
			}
		}

		// Is at least one body dynamic?
		if (bodyB.shouldCollide(bodyA) == false) {
			return;
		}

		// Check default filtering
		if (contactFilter != null && contactFilter.a(indexA, indexB) == false) {
			return;
		}

		// Call the factory.
		p6.d_2 c = world.j(indexA, childA, indexB, childB);
		// If the factory returns null, no contact is made for this pair.
		if (c == null) {
			return;
		}

		// Contact creation may swap fixtures.
		indexA = c.d();
		indexB = c.e();
		childA = c.b();
		childB = c.c();
		bodyA = indexA.f();
		bodyB = indexB.f();

		// Insert into the world.
		c.b = null;
		// Prepends the contact to the world's doubly linked list, with b as previous and c as
		// next.
		c.c = contactList;
		if (contactList != null) {
			contactList.b = c;
		}
		contactList = c;

		// Connect to island graph.

		// Connect to body A
		c.d.b = c;
		// Each contact has one edge per body; an edge's a is the other body and b is the contact.
		c.d.a = bodyB;
		c.d.c = null;
		c.d.d = bodyA.contactList;
		if (bodyA.contactList != null) {
			bodyA.contactList.c = c.d;
		}
		bodyA.contactList = c.d;

		// Connect to body B
		c.e.b = c;
		c.e.a = bodyA;
		c.e.c = null;
		c.e.d = bodyB.contactList;
		if (bodyB.contactList != null) {
			bodyB.contactList.c = c.e;
		}
		bodyB.contactList = c.e;


		// Both bodies are woken only when k() is false for both fixtures.
		if (indexA.k() == false && indexB.k() == false) {
			bodyA.setAwake(true);
			bodyB.setAwake(true);
		}

		++contactCount;
	}

	public void updateContacts() {
		p6.d_2 c = contactList;
		// The next contact is fetched before destroy, because destroy unlinks c.
		while (c != null) {
			f fixtureA = c.d();
			f fixtureB = c.e();
			int indexA = c.b();
			int indexB = c.c();
			Body bodyA = fixtureA.f();
			Body bodyB = fixtureB.f();

			// Is this contact flagged for filtering?
			if ((c.a & 8) == 8) {
				// Should these bodies collide?
				if (bodyB.shouldCollide(bodyA) == false) {
					p6.d_2 cNuke = c;
					c = cNuke.g();
					destroy(cNuke);
					continue;
				}

				// Check user filtering.
				if (contactFilter != null && contactFilter.a(fixtureA, fixtureB) == false) {
					p6.d_2 cNuke = c;
					c = cNuke.g();
					destroy(cNuke);
					continue;
				}

				// Clear the filtering flag.
				c.a &= ~8;
			}

			// Static or sleeping bodies count as inactive.
			boolean activeA = bodyA.isAwake() && bodyA.type != BodyType.STATIC;
			boolean activeB = bodyB.isAwake() && bodyB.type != BodyType.STATIC;

			// At least one body must be awake.
			if (activeA == false && activeB == false) {
				c = c.g();
				continue;
			}

			// Proxy ids are looked up per child index.
			int proxyIdA = fixtureA.g[indexA].d;
			int proxyIdB = fixtureB.g[indexB].d;
			boolean overlap = broadPhase.f(proxyIdA, proxyIdB);
			// Here we destroy contacts that cease to overlap in the broad-phase.
			if (overlap == false) {
				p6.d_2 cNuke = c;
				c = cNuke.g();
				destroy(cNuke);
				continue;
			}

			// The contact persists.
			c.n(contactListener);
			c = c.g();
		}
	}

	public void destroy(p6.d_2 c) {
		f fixtureA = c.d();
		f fixtureB = c.e();
		Body bodyA = fixtureA.f();
		Body bodyB = fixtureB.f();

		// The listener is called before unlinking, and only when c.j() is true.
		if (contactListener != null && c.j()) {
			contactListener.d(c);
		}

		// Remove from the world.
		if (c.b != null) {
			c.b.c = c.c;
		}

		if (c.c != null) {
			c.c.b = c.b;
		}

		if (c == contactList) {
			contactList = c.c;
		}


		// Remove from body 1
		if (c.d.c != null) {
			c.d.c.d = c.d.d;
		}

		if (c.d.d != null) {
			c.d.d.c = c.d.c;
		}

		// A body's head pointer advances when the removed edge was first.
		if (c.d == bodyA.contactList) {
			bodyA.contactList = c.d.d;
		}

		// Remove from body 2
		if (c.e.c != null) {
			c.e.c.d = c.e.d;
		}

		if (c.e.d != null) {
			c.e.d.c = c.e.c;
		}

		if (c.e == bodyB.contactList) {
			bodyB.contactList = c.e.d;
		}

		// world.k(c) runs only after every link is removed.
		world.k(c);

		--contactCount;
	}

	/**
	 * Lets the broad-phase report new pairs to this manager.
	 */
	public void findNewContacts() {
		broadPhase.g(this);
	}
}
