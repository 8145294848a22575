/*
 * Supplies JBox2D's IWorldPool: reusable contact objects per shape pairing, stacks of temporary
 * vectors, matrices, boxes and rotations, cached scratch arrays keyed by length, and single
 * Distance, Collision and TimeOfImpact helpers. The contact pools double when they run out and
 * take items back in stack order. The math pools are OrderedStack instances sized by the
 * constructor's capacity and extras. Everything handed out is reused, so callers must give items
 * back in reverse order of taking them and not keep them afterwards.
 */
package app.pool;

import java.util.HashMap;

import org.jbox2d.collision.AABB;
import org.jbox2d.collision.Collision;
import org.jbox2d.collision.Distance;
import org.jbox2d.collision.TimeOfImpact;
import org.jbox2d.common.Mat22;
import org.jbox2d.common.Mat33;
import org.jbox2d.common.Rot;
import org.jbox2d.common.Settings;
import org.jbox2d.common.Vec2;
import org.jbox2d.common.Vec3;
import org.jbox2d.dynamics.contacts.ChainAndCircleContact;
import org.jbox2d.dynamics.contacts.ChainAndPolygonContact;
import org.jbox2d.dynamics.contacts.CircleContact;
import org.jbox2d.dynamics.contacts.Contact;
import org.jbox2d.dynamics.contacts.EdgeAndCircleContact;
import org.jbox2d.dynamics.contacts.EdgeAndPolygonContact;
import org.jbox2d.dynamics.contacts.PolygonAndCircleContact;
import org.jbox2d.dynamics.contacts.PolygonContact;
import org.jbox2d.pooling.IDynamicStack;
import org.jbox2d.pooling.IWorldPool;
import org.jbox2d.pooling.normal.OrderedStack;

public class PoolRegistry implements IWorldPool {

    /**
     * Scratch arrays cached by length for getFloatArray, getIntArray and getVec2Array; one
     * instance per length is shared by all callers.
     */
    private final HashMap<Integer, float[]> afloats = new HashMap<>();
    private final HashMap<Integer, int[]> aints = new HashMap<>();
    private final HashMap<Integer, Vec2[]> avecs = new HashMap<>();

    /**
     * Alias of this registry for the anonymous pool subclasses, where plain this would be the
     * pool; each new contact is built with a reference to the registry.
     */
    private final IWorldPool world = this;
    /**
     * Seven contact pools, one per shape pairing, each starting at
     * Settings.CONTACT_STACK_INIT_SIZE items and doubling in size when emptied.
     */
    private final ObjectPool<Contact> pcstack = new ObjectPool<Contact>(Settings.CONTACT_STACK_INIT_SIZE) {
        @Override
        protected Contact[] createArray(int length) {
            // The array's runtime type is PolygonContact[], so storing any other Contact type in it
            // throws ArrayStoreException; the same holds for each pool below.
            return new PolygonContact[length];
        }

        @Override
        protected Contact createItem() {
            // ObjectPool fills the whole array with fresh contacts, both at start and on every
            // grow.
            return new PolygonContact(world);
        }
    };

    private final ObjectPool<Contact> ccstack = new ObjectPool<Contact>(Settings.CONTACT_STACK_INIT_SIZE) {
        @Override
        protected Contact[] createArray(int length) {
            return new CircleContact[length];
        }

        @Override
        protected Contact createItem() {
            return new CircleContact(world);
        }
    };

    private final ObjectPool<Contact> cpstack = new ObjectPool<Contact>(Settings.CONTACT_STACK_INIT_SIZE) {
        @Override
        protected Contact[] createArray(int length) {
            return new PolygonAndCircleContact[length];
        }

        @Override
        protected Contact createItem() {
            return new PolygonAndCircleContact(world);
        }
    };

    private final ObjectPool<Contact> ecstack = new ObjectPool<Contact>(Settings.CONTACT_STACK_INIT_SIZE) {
        @Override
        protected Contact[] createArray(int length) {
            return new EdgeAndCircleContact[length];
        }

        @Override
        protected Contact createItem() {
            return new EdgeAndCircleContact(world);
        }
    };

    private final ObjectPool<Contact> epstack = new ObjectPool<Contact>(Settings.CONTACT_STACK_INIT_SIZE) {
        @Override
        protected Contact[] createArray(int length) {
            return new EdgeAndPolygonContact[length];
        }

        @Override
        protected Contact createItem() {
            return new EdgeAndPolygonContact(world);
        }
    };

    private final ObjectPool<Contact> chcstack = new ObjectPool<Contact>(Settings.CONTACT_STACK_INIT_SIZE) {
        @Override
        protected Contact[] createArray(int length) {
            return new ChainAndCircleContact[length];
        }

        @Override
        protected Contact createItem() {
            return new ChainAndCircleContact(world);
        }
    };

    private final ObjectPool<Contact> chpstack = new ObjectPool<Contact>(Settings.CONTACT_STACK_INIT_SIZE) {
        @Override
        protected Contact[] createArray(int length) {
            return new ChainAndPolygonContact[length];
        }

        @Override
        protected Contact createItem() {
            return new ChainAndPolygonContact(world);
        }
    };


    /**
     * Temporary math objects with one OrderedStack per type; capacity and extras are passed to
     * each as its stack size and as the container size for array pops.
     */
    private final OrderedStack<Vec2> vecs;
    private final OrderedStack<Vec3> vec3s;
    private final OrderedStack<Mat22> mats;
    private final OrderedStack<AABB> aabbs;
    private final OrderedStack<Rot> rots;
    private final OrderedStack<Mat33> mat33s;
    /**
     * One shared instance of each; Collision and TimeOfImpact receive this registry to draw their
     * temporaries from.
     */
    private final Distance dist;
    private final Collision collision;
    private final TimeOfImpact toi;

    public PoolRegistry(final int capacity, final int extras) {
        vecs = new OrderedStack<Vec2>(capacity, extras) {
            @Override
            protected Vec2 newInstance() {
                return new Vec2();
            }
        };
        vec3s = new OrderedStack<Vec3>(capacity, extras) {
            @Override
            protected Vec3 newInstance() {
                return new Vec3();
            }
        };
        mats = new OrderedStack<Mat22>(capacity, extras) {
            @Override
            protected Mat22 newInstance() {
                return new Mat22();
            }
        };
        aabbs = new OrderedStack<AABB>(capacity, extras) {
            @Override
            protected AABB newInstance() {
                return new AABB();
            }
        };
        rots = new OrderedStack<Rot>(capacity, extras) {
            @Override
            protected Rot newInstance() {
                return new Rot();
            }
        };
        mat33s = new OrderedStack<Mat33>(capacity, extras) {
            @Override
            protected Mat33 newInstance() {
                return new Mat33();
            }
        };

        // Created last so every pool field is assigned before this is handed to Collision and
        // TimeOfImpact.
        dist = new Distance();
        collision = new Collision(this);
        toi = new TimeOfImpact(this);
    }

    @Override
    public final IDynamicStack<Contact> getCircleContactStack() {
        return ccstack;
    }

    @Override
    public final IDynamicStack<Contact> getPolyCircleContactStack() {
        return cpstack;
    }

    @Override
    public final IDynamicStack<Contact> getPolyContactStack() {
        return pcstack;
    }


    /**
     * Each call takes the next vertex from the pool; pushVec2 must later rewind by the number
     * taken.
     */
    @Override
    public final Vec2 popVec2() {
        return vecs.pop();
    }

    @Override
    public final Collision getCollision() {
        return collision;
    }

    @Override
    public IDynamicStack<Contact> getChainCircleContactStack() {
        return chcstack;
    }

    @Override
    public IDynamicStack<Contact> getEdgePolyContactStack() {
        return epstack;
    }

    @Override
    public final Distance getDistance() {
        return dist;
    }

    @Override
    public IDynamicStack<Contact> getEdgeCircleContactStack() {
        return ecstack;
    }

    @Override
    public final TimeOfImpact getTimeOfImpact() {
        return toi;
    }

    @Override
    public IDynamicStack<Contact> getChainPolyContactStack() {
        return chpstack;
    }

    /**
     * Rewinds the vertex pool by count, returning that many vertices handed out by
     * popVec2.
     */
    @Override
    public final void pushVec2(int count) {
        vecs.push(count);
    }

    /**
     * Hands out count vectors at once; they go back together with a single pushVec2(count).
     */
    @Override
    public final Vec2[] popVec2(int count) {
        return vecs.pop(count);
    }

    @Override
    public final Vec3 popVec3() {
        return vec3s.pop();
    }

    @Override
    public final Vec3[] popVec3(int count) {
        return vec3s.pop(count);
    }

    @Override
    public final void pushVec3(int count) {
        vec3s.push(count);
    }

    @Override
    public final Mat22 popMat22() {
        return mats.pop();
    }

    @Override
    public final Mat22[] popMat22(int count) {
        return mats.pop(count);
    }

    @Override
    public final void pushMat22(int count) {
        mats.push(count);
    }

    /**
     * Mat33 and Rot offer only single pops here, so pushMat33 or pushRot with count must match
     * that many earlier single pops.
     */
    @Override
    public final Mat33 popMat33() {
        return mat33s.pop();
    }

    @Override
    public final void pushMat33(int count) {
        mat33s.push(count);
    }

    @Override
    public final AABB popAABB() {
        return aabbs.pop();
    }

    @Override
    public final AABB[] popAABB(int count) {
        return aabbs.pop(count);
    }

    @Override
    public final void pushAABB(int count) {
        aabbs.push(count);
    }

    @Override
    public final Rot popRot() {
        return rots.pop();
    }

    @Override
    public final void pushRot(int count) {
        rots.push(count);
    }

    /**
     * One array per length, made on first request and handed out again on every later one.
     */
    @Override
    public final float[] getFloatArray(int length) {
        // Contents are not cleared between uses, so values left by an earlier caller are still
        // there.
        if (!afloats.containsKey(length)) {
            afloats.put(length, new float[length]);
        }
        return afloats.get(length);
    }

    @Override
    public final int[] getIntArray(int length) {
        // Same per-length caching as getFloatArray, for int arrays.
        if (!aints.containsKey(length)) {
            aints.put(length, new int[length]);
        }
        return aints.get(length);
    }

    @Override
    public final Vec2[] getVec2Array(int length) {
        if (!avecs.containsKey(length)) {
            // Vectors are created only on first request for a length; later callers get the same
            // objects holding whatever values were last written.
            final Vec2[] vertices = new Vec2[length];
            for (int i = 0; i < length; i++) {
                vertices[i] = new Vec2();
            }
            avecs.put(length, vertices);
        }
        return avecs.get(length);
    }

}
