package app.pool;

import org.jbox2d.pooling.IDynamicStack;

/**
 * Growable stack pool: pop hands out the next item and push puts one back on top.
 */
public abstract class ObjectPool<E> implements IDynamicStack<E> {

    private int capacity;
    private E[] items = null;
    private int index = 0;

    public ObjectPool(int capacity) {
        grow(capacity);
    }

    private void grow(final int capacity) {
        final E[] tmp = createArray(capacity);
        if (items != null) {
            System.arraycopy(items, 0, tmp, 0, this.capacity);
        }
        for (int i = 0, length = tmp.length; i < length; i++) {
            tmp[i] = createItem();
        }
        items = tmp;
        this.capacity = items.length;
    }

    @Override
    public final E pop() {
        // When every item is out, capacity doubles, e.g. 8 becomes 16.
        if (index >= capacity) {
            grow(capacity * 2);
        }
        return items[index++];
    }

    @Override
    public final void push(E item) {
        // Items must come back in reverse order of pop, one per call.
        items[--index] = item;
    }

    protected abstract E[] createArray(int length);

    protected abstract E createItem();

}
