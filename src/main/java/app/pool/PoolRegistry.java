package app.pool;

import java.util.HashMap;

import app.ads.settings.AdConfigs;
import app.ads.settings.ValueHolder;
import app.geometry.AABB;
import app.geometry.Clock;
import app.geometry.FrameTimer;
import app.geometry.InputHandler;
import geometry.Matrix;
import geometry.Path;
import geometry.Point;
import geometry.PoolSizes;
import geometry.Shape;
import geometry.Vector2;
import pooled.Box;
import pooled.Circle;
import pooled.Fill;
import pooled.Joint;
import pooled.Line;
import pooled.PoolItem;
import pooled.Quad;
import pooled.Rect;

/**
 * Holds all shared pools; the config getters return these same instances on every call.
 */
public class PoolRegistry implements AdConfigs {

    private final HashMap<Integer, float[]> floatArrayCache = new HashMap<>();
    private final HashMap<Integer, int[]> intArrayCache = new HashMap<>();
    private final HashMap<Integer, Vector2[]> vertexArrayCache = new HashMap<>();

    /**
     * Captured here because, inside the anonymous pools below, this would be the pool rather than
     * the registry each item needs.
     */
    private final AdConfigs owner = this;
    private final ObjectPool<PoolItem> quadPool = new ObjectPool<PoolItem>(PoolSizes.DEFAULT_SIZE) {
        @Override
        protected PoolItem[] createArray(int length) {
            // The array's runtime type is Quad[], so storing any other PoolItem type in it throws
            // ArrayStoreException; the same holds for each pool below.
            return new Quad[length];
        }

        @Override
        protected PoolItem createItem() {
            return new Quad(owner);
        }
    };

    private final ObjectPool<PoolItem> circlePool = new ObjectPool<PoolItem>(PoolSizes.DEFAULT_SIZE) {
        @Override
        protected PoolItem[] createArray(int length) {
            return new Circle[length];
        }

        @Override
        protected PoolItem createItem() {
            return new Circle(owner);
        }
    };

    private final ObjectPool<PoolItem> linePool = new ObjectPool<PoolItem>(PoolSizes.DEFAULT_SIZE) {
        @Override
        protected PoolItem[] createArray(int length) {
            return new Line[length];
        }

        @Override
        protected PoolItem createItem() {
            return new Line(owner);
        }
    };

    private final ObjectPool<PoolItem> jointPool = new ObjectPool<PoolItem>(PoolSizes.DEFAULT_SIZE) {
        @Override
        protected PoolItem[] createArray(int length) {
            return new Joint[length];
        }

        @Override
        protected PoolItem createItem() {
            return new Joint(owner);
        }
    };

    private final ObjectPool<PoolItem> boxPool = new ObjectPool<PoolItem>(PoolSizes.DEFAULT_SIZE) {
        @Override
        protected PoolItem[] createArray(int length) {
            return new Box[length];
        }

        @Override
        protected PoolItem createItem() {
            return new Box(owner);
        }
    };

    private final ObjectPool<PoolItem> rectPool = new ObjectPool<PoolItem>(PoolSizes.DEFAULT_SIZE) {
        @Override
        protected PoolItem[] createArray(int length) {
            return new Rect[length];
        }

        @Override
        protected PoolItem createItem() {
            return new Rect(owner);
        }
    };

    private final ObjectPool<PoolItem> fillPool = new ObjectPool<PoolItem>(PoolSizes.DEFAULT_SIZE) {
        @Override
        protected PoolItem[] createArray(int length) {
            return new Fill[length];
        }

        @Override
        protected PoolItem createItem() {
            return new Fill(owner);
        }
    };


    private final SimplePool<Vector2> vertexPool;
    private final SimplePool<Point> pointPool;
    private final SimplePool<Path> pathPool;
    private final SimplePool<AABB> colorPool;
    private final SimplePool<Shape> shapePool;
    private final SimplePool<Matrix> matrixPool;
    private final Clock clock;
    private final InputHandler inputHandler;
    private final FrameTimer frameTimer;

    /**
     * Each of the six pools eagerly creates capacity objects, so construction builds capacity
     * times six objects.
     */
    public PoolRegistry(final int capacity, final int extras) {
        vertexPool = new SimplePool<Vector2>(capacity, extras) {
            @Override
            protected Vector2 create() {
                return new Vector2();
            }
        };
        pointPool = new SimplePool<Point>(capacity, extras) {
            @Override
            protected Point create() {
                return new Point();
            }
        };
        pathPool = new SimplePool<Path>(capacity, extras) {
            @Override
            protected Path create() {
                return new Path();
            }
        };
        colorPool = new SimplePool<AABB>(capacity, extras) {
            @Override
            protected AABB create() {
                return new AABB();
            }
        };
        shapePool = new SimplePool<Shape>(capacity, extras) {
            @Override
            protected Shape create() {
                return new Shape();
            }
        };
        matrixPool = new SimplePool<Matrix>(capacity, extras) {
            @Override
            protected Matrix create() {
                return new Matrix();
            }
        };

        // Created last so every pool field is assigned before this is handed to InputHandler and
        // FrameTimer.
        clock = new Clock();
        inputHandler = new InputHandler(this);
        frameTimer = new FrameTimer(this);
    }

    @Override
    public final ValueHolder<PoolItem> getBannerConfig() {
        return circlePool;
    }

    @Override
    public final ValueHolder<PoolItem> getInterstitialConfig() {
        return linePool;
    }

    @Override
    public final ValueHolder<PoolItem> getNativeConfig() {
        return quadPool;
    }


    /**
     * Each call takes the next vertex from the pool; setAdMode must later rewind by the number
     * taken.
     */
    @Override
    public final Vector2 getAppOpenConfig() {
        return vertexPool.obtain();
    }

    @Override
    public final InputHandler getRewardConfig() {
        return inputHandler;
    }

    @Override
    public ValueHolder<PoolItem> getSplashConfig() {
        return rectPool;
    }

    @Override
    public ValueHolder<PoolItem> getMrecConfig() {
        return boxPool;
    }

    @Override
    public final Clock getAdSettings() {
        return clock;
    }

    @Override
    public ValueHolder<PoolItem> getBackupConfig() {
        return jointPool;
    }

    @Override
    public final FrameTimer getPlacementMap() {
        return frameTimer;
    }

    @Override
    public ValueHolder<PoolItem> getNativeBannerConfig() {
        return fillPool;
    }

    /**
     * Rewinds the vertex pool by mode, returning that many vertices handed out by
     * getAppOpenConfig.
     */
    @Override
    public final void setAdMode(int mode) {
        vertexPool.release(mode);
    }

}
