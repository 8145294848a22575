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

/**
 * Holds all shared pools; the config getters return these same instances on every call.
 */
public class PoolRegistry implements IWorldPool {

    private final HashMap<Integer, float[]> floatArrayCache = new HashMap<>();
    private final HashMap<Integer, int[]> intArrayCache = new HashMap<>();
    private final HashMap<Integer, Vec2[]> vertexArrayCache = new HashMap<>();

    /**
     * Captured here because, inside the anonymous pools below, this would be the pool rather than
     * the registry each item needs.
     */
    private final IWorldPool owner = this;
    private final ObjectPool<Contact> quadPool = new ObjectPool<Contact>(Settings.CONTACT_STACK_INIT_SIZE) {
        @Override
        protected Contact[] createArray(int length) {
            // The array's runtime type is PolygonContact[], so storing any other Contact type in it
            // throws ArrayStoreException; the same holds for each pool below.
            return new PolygonContact[length];
        }

        @Override
        protected Contact createItem() {
            return new PolygonContact(owner);
        }
    };

    private final ObjectPool<Contact> circlePool = new ObjectPool<Contact>(Settings.CONTACT_STACK_INIT_SIZE) {
        @Override
        protected Contact[] createArray(int length) {
            return new CircleContact[length];
        }

        @Override
        protected Contact createItem() {
            return new CircleContact(owner);
        }
    };

    private final ObjectPool<Contact> linePool = new ObjectPool<Contact>(Settings.CONTACT_STACK_INIT_SIZE) {
        @Override
        protected Contact[] createArray(int length) {
            return new PolygonAndCircleContact[length];
        }

        @Override
        protected Contact createItem() {
            return new PolygonAndCircleContact(owner);
        }
    };

    private final ObjectPool<Contact> jointPool = new ObjectPool<Contact>(Settings.CONTACT_STACK_INIT_SIZE) {
        @Override
        protected Contact[] createArray(int length) {
            return new EdgeAndCircleContact[length];
        }

        @Override
        protected Contact createItem() {
            return new EdgeAndCircleContact(owner);
        }
    };

    private final ObjectPool<Contact> boxPool = new ObjectPool<Contact>(Settings.CONTACT_STACK_INIT_SIZE) {
        @Override
        protected Contact[] createArray(int length) {
            return new EdgeAndPolygonContact[length];
        }

        @Override
        protected Contact createItem() {
            return new EdgeAndPolygonContact(owner);
        }
    };

    private final ObjectPool<Contact> rectPool = new ObjectPool<Contact>(Settings.CONTACT_STACK_INIT_SIZE) {
        @Override
        protected Contact[] createArray(int length) {
            return new ChainAndCircleContact[length];
        }

        @Override
        protected Contact createItem() {
            return new ChainAndCircleContact(owner);
        }
    };

    private final ObjectPool<Contact> fillPool = new ObjectPool<Contact>(Settings.CONTACT_STACK_INIT_SIZE) {
        @Override
        protected Contact[] createArray(int length) {
            return new ChainAndPolygonContact[length];
        }

        @Override
        protected Contact createItem() {
            return new ChainAndPolygonContact(owner);
        }
    };


    private final OrderedStack<Vec2> vertexPool;
    private final OrderedStack<Vec3> pointPool;
    private final OrderedStack<Mat22> pathPool;
    private final OrderedStack<AABB> colorPool;
    private final OrderedStack<Rot> shapePool;
    private final OrderedStack<Mat33> matrixPool;
    private final Distance clock;
    private final Collision inputHandler;
    private final TimeOfImpact frameTimer;

    /**
     * Each of the six pools eagerly creates capacity objects, so construction builds capacity
     * times six objects.
     */
    public PoolRegistry(final int capacity, final int extras) {
        vertexPool = new OrderedStack<Vec2>(capacity, extras) {
            @Override
            protected Vec2 newInstance() {
                return new Vec2();
            }
        };
        pointPool = new OrderedStack<Vec3>(capacity, extras) {
            @Override
            protected Vec3 newInstance() {
                return new Vec3();
            }
        };
        pathPool = new OrderedStack<Mat22>(capacity, extras) {
            @Override
            protected Mat22 newInstance() {
                return new Mat22();
            }
        };
        colorPool = new OrderedStack<AABB>(capacity, extras) {
            @Override
            protected AABB newInstance() {
                return new AABB();
            }
        };
        shapePool = new OrderedStack<Rot>(capacity, extras) {
            @Override
            protected Rot newInstance() {
                return new Rot();
            }
        };
        matrixPool = new OrderedStack<Mat33>(capacity, extras) {
            @Override
            protected Mat33 newInstance() {
                return new Mat33();
            }
        };

        // Created last so every pool field is assigned before this is handed to Collision and
        // TimeOfImpact.
        clock = new Distance();
        inputHandler = new Collision(this);
        frameTimer = new TimeOfImpact(this);
    }

    @Override
    public final IDynamicStack<Contact> getCircleContactStack() {
        return circlePool;
    }

    @Override
    public final IDynamicStack<Contact> getPolyCircleContactStack() {
        return linePool;
    }

    @Override
    public final IDynamicStack<Contact> getPolyContactStack() {
        return quadPool;
    }


    /**
     * Each call takes the next vertex from the pool; pushVec2 must later rewind by the number
     * taken.
     */
    @Override
    public final Vec2 popVec2() {
        return vertexPool.pop();
    }

    @Override
    public final Collision getCollision() {
        return inputHandler;
    }

    @Override
    public IDynamicStack<Contact> getChainCircleContactStack() {
        return rectPool;
    }

    @Override
    public IDynamicStack<Contact> getEdgePolyContactStack() {
        return boxPool;
    }

    @Override
    public final Distance getDistance() {
        return clock;
    }

    @Override
    public IDynamicStack<Contact> getEdgeCircleContactStack() {
        return jointPool;
    }

    @Override
    public final TimeOfImpact getTimeOfImpact() {
        return frameTimer;
    }

    @Override
    public IDynamicStack<Contact> getChainPolyContactStack() {
        return fillPool;
    }

    /**
     * Rewinds the vertex pool by mode, returning that many vertices handed out by
     * popVec2.
     */
    @Override
    public final void pushVec2(int mode) {
        vertexPool.push(mode);
    }

    @Override
    public final Vec2[] popVec2(int count) {
        return vertexPool.pop(count);
    }

    @Override
    public final Vec3 popVec3() {
        return pointPool.pop();
    }

    @Override
    public final Vec3[] popVec3(int count) {
        return pointPool.pop(count);
    }

    @Override
    public final void pushVec3(int count) {
        pointPool.push(count);
    }

    @Override
    public final Mat22 popMat22() {
        return pathPool.pop();
    }

    @Override
    public final Mat22[] popMat22(int count) {
        return pathPool.pop(count);
    }

    @Override
    public final void pushMat22(int count) {
        pathPool.push(count);
    }

    @Override
    public final Mat33 popMat33() {
        return matrixPool.pop();
    }

    @Override
    public final void pushMat33(int count) {
        matrixPool.push(count);
    }

    @Override
    public final AABB popAABB() {
        return colorPool.pop();
    }

    @Override
    public final AABB[] popAABB(int count) {
        return colorPool.pop(count);
    }

    @Override
    public final void pushAABB(int count) {
        colorPool.push(count);
    }

    @Override
    public final Rot popRot() {
        return shapePool.pop();
    }

    @Override
    public final void pushRot(int count) {
        shapePool.push(count);
    }

    /**
     * One array per length, made on first request and handed out again on every later one.
     */
    @Override
    public final float[] getFloatArray(int length) {
        if (!floatArrayCache.containsKey(length)) {
            floatArrayCache.put(length, new float[length]);
        }
        return floatArrayCache.get(length);
    }

    @Override
    public final int[] getIntArray(int length) {
        if (!intArrayCache.containsKey(length)) {
            intArrayCache.put(length, new int[length]);
        }
        return intArrayCache.get(length);
    }

    @Override
    public final Vec2[] getVec2Array(int length) {
        if (!vertexArrayCache.containsKey(length)) {
            final Vec2[] vertices = new Vec2[length];
            for (int i = 0; i < length; i++) {
                vertices[i] = new Vec2();
            }
            vertexArrayCache.put(length, vertices);
        }
        return vertexArrayCache.get(length);
    }

}
