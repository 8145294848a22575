package app.graphics;

/**
 * Base of the drawn layers: the lifecycle calls a renderer answers.
 */
public abstract class BaseLayer {
    public abstract void release();

    public abstract void reset();

    public abstract void resetOffset();

    public abstract void onPause();
}
