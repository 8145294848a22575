package physics.dynamics;

import org.jbox2d.callbacks.ContactFilter;
import org.jbox2d.callbacks.ContactListener;
import org.jbox2d.callbacks.PairCallback;
import org.jbox2d.collision.broadphase.BroadPhase;
import org.jbox2d.dynamics.Fixture;
import org.jbox2d.dynamics.FixtureProxy;
import org.jbox2d.dynamics.World;
import org.jbox2d.dynamics.contacts.Contact;
import org.jbox2d.dynamics.contacts.ContactEdge;

/**
 * Manages the contacts of the world.
 */
public class ContactManager implements PairCallback {

	public BroadPhase broadPhase;
	public Contact contactList;
	public int contactCount;
	public ContactFilter contactFilter;
	public ContactListener contactListener;

	private final World world;

	public ContactManager(World world, BroadPhase broadPhase) {
		this.contactList = null;
		this.contactCount = 0;
		this.contactFilter = new ContactFilter();
		this.contactListener = null;
		this.broadPhase = broadPhase;
		this.world = world;
	}

	/**
	 * Broad-phase callback.
	 */
	@Override
	public void addPair(Object proxyUserDataA, Object proxyUserDataB) {
		// Broad-phase user data is a FixtureProxy: a fixture and its child index.
		FixtureProxy proxyA = (FixtureProxy) proxyUserDataA;
		FixtureProxy proxyB = (FixtureProxy) proxyUserDataB;

		Fixture fixtureA = proxyA.fixture;
		Fixture fixtureB = proxyB.fixture;
		int childA = proxyA.childIndex;
		int childB = proxyB.childIndex;

		Body bodyA = fixtureA.getBody();
		Body bodyB = fixtureB.getBody();

		// Are the fixtures on the same body?
		if (bodyA == bodyB) {
			return;
		}

		// Does a contact already exist?
		for (ContactEdge edge = bodyB.getContactList(); edge != null; edge = edge.next) {
			if (edge.other == bodyA) {
				Fixture fA = edge.contact.getFixtureA();
				Fixture fB = edge.contact.getFixtureB();
				int iA = edge.contact.getChildIndexA();
				int iB = edge.contact.getChildIndexB();

				// Checks both orders, since the pair may be reported with A and B swapped.
				if (fA == fixtureA && iA == childA) {
					if (fB == fixtureB && iB == childB) {
						return;
					}
				}

				if (fA == fixtureB && iA == childB) {
					if (fB == fixtureA && iB == childA) {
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
		if (contactFilter != null && contactFilter.shouldCollide(fixtureA, fixtureB) == false) {
			return;
		}

		// Call the factory.
		Contact c = world.popContact(fixtureA, childA, fixtureB, childB);
		// If the factory returns null, no contact is made for this pair.
		if (c == null) {
			return;
		}

		// Contact creation may swap fixtures.
		fixtureA = c.getFixtureA();
		fixtureB = c.getFixtureB();
		childA = c.getChildIndexA();
		childB = c.getChildIndexB();
		bodyA = fixtureA.getBody();
		bodyB = fixtureB.getBody();

		// Insert into the world.
		c.m_prev = null;
		// Prepends the contact to the world's doubly linked list.
		c.m_next = contactList;
		if (contactList != null) {
			contactList.m_prev = c;
		}
		contactList = c;

		// Connect to island graph.

		// Connect to body A
		c.m_nodeA.contact = c;
		// Each contact has one edge per body.
		c.m_nodeA.other = bodyB;
		c.m_nodeA.prev = null;
		c.m_nodeA.next = bodyA.contactList;
		if (bodyA.contactList != null) {
			bodyA.contactList.prev = c.m_nodeA;
		}
		bodyA.contactList = c.m_nodeA;

		// Connect to body B
		c.m_nodeB.contact = c;
		c.m_nodeB.other = bodyA;
		c.m_nodeB.prev = null;
		c.m_nodeB.next = bodyB.contactList;
		if (bodyB.contactList != null) {
			bodyB.contactList.prev = c.m_nodeB;
		}
		bodyB.contactList = c.m_nodeB;


		// Both bodies are woken only when neither fixture is a sensor.
		if (fixtureA.isSensor() == false && fixtureB.isSensor() == false) {
			bodyA.setAwake(true);
			bodyB.setAwake(true);
		}

		++contactCount;
	}

	public void updateContacts() {
		Contact c = contactList;
		// The next contact is fetched before destroy, because destroy unlinks c.
		while (c != null) {
			Fixture fixtureA = c.getFixtureA();
			Fixture fixtureB = c.getFixtureB();
			int indexA = c.getChildIndexA();
			int indexB = c.getChildIndexB();
			Body bodyA = fixtureA.getBody();
			Body bodyB = fixtureB.getBody();

			// Is this contact flagged for filtering?
			if ((c.m_flags & Contact.FILTER_FLAG) == Contact.FILTER_FLAG) {
				// Should these bodies collide?
				if (bodyB.shouldCollide(bodyA) == false) {
					Contact cNuke = c;
					c = cNuke.getNext();
					destroy(cNuke);
					continue;
				}

				// Check user filtering.
				if (contactFilter != null && contactFilter.shouldCollide(fixtureA, fixtureB) == false) {
					Contact cNuke = c;
					c = cNuke.getNext();
					destroy(cNuke);
					continue;
				}

				// Clear the filtering flag.
				c.m_flags &= ~Contact.FILTER_FLAG;
			}

			// Static or sleeping bodies count as inactive.
			boolean activeA = bodyA.isAwake() && bodyA.type != BodyType.STATIC;
			boolean activeB = bodyB.isAwake() && bodyB.type != BodyType.STATIC;

			// At least one body must be awake.
			if (activeA == false && activeB == false) {
				c = c.getNext();
				continue;
			}

			// Proxy ids are looked up per child index.
			int proxyIdA = fixtureA.m_proxies[indexA].proxyId;
			int proxyIdB = fixtureB.m_proxies[indexB].proxyId;
			boolean overlap = broadPhase.testOverlap(proxyIdA, proxyIdB);
			// Here we destroy contacts that cease to overlap in the broad-phase.
			if (overlap == false) {
				Contact cNuke = c;
				c = cNuke.getNext();
				destroy(cNuke);
				continue;
			}

			// The contact persists.
			c.update(contactListener);
			c = c.getNext();
		}
	}

	public void destroy(Contact c) {
		Fixture fixtureA = c.getFixtureA();
		Fixture fixtureB = c.getFixtureB();
		Body bodyA = fixtureA.getBody();
		Body bodyB = fixtureB.getBody();

		// The listener is called before unlinking, and only when the contact is touching.
		if (contactListener != null && c.isTouching()) {
			contactListener.endContact(c);
		}

		// Remove from the world.
		if (c.m_prev != null) {
			c.m_prev.m_next = c.m_next;
		}

		if (c.m_next != null) {
			c.m_next.m_prev = c.m_prev;
		}

		if (c == contactList) {
			contactList = c.m_next;
		}


		// Remove from body 1
		if (c.m_nodeA.prev != null) {
			c.m_nodeA.prev.next = c.m_nodeA.next;
		}

		if (c.m_nodeA.next != null) {
			c.m_nodeA.next.prev = c.m_nodeA.prev;
		}

		// A body's head pointer advances when the removed edge was first.
		if (c.m_nodeA == bodyA.contactList) {
			bodyA.contactList = c.m_nodeA.next;
		}

		// Remove from body 2
		if (c.m_nodeB.prev != null) {
			c.m_nodeB.prev.next = c.m_nodeB.next;
		}

		if (c.m_nodeB.next != null) {
			c.m_nodeB.next.prev = c.m_nodeB.prev;
		}

		if (c.m_nodeB == bodyB.contactList) {
			bodyB.contactList = c.m_nodeB.next;
		}

		// The contact goes back to the world only after every link is removed.
		world.pushContact(c);

		--contactCount;
	}

	/**
	 * Lets the broad-phase report new pairs to this manager.
	 */
	public void findNewContacts() {
		broadPhase.updatePairs(this);
	}
}
