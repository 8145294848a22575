/*
 * A fixed-size pool prefilled with capacity items from create. obtain hands out the next item and
 * release(count) rewinds by count, so items come back in stack order.
 */
package app.pool;

public abstract class SimplePool<E> {
    private final Object[] items;
    private int index;
    private final Object[] extras;
    private final int capacity;

    public SimplePool(final int capacity, final int extras) {
        this.capacity = capacity;
        items = new Object[capacity];
        for (int i = 0; i < capacity; i++) {
            // create runs inside this constructor, before any subclass fields are initialised.
            items[i] = create();
        }
        index = 0;
        this.extras = new Object[extras];
    }

    protected abstract E create();

    @SuppressWarnings("unchecked")
    public final E obtain() {
        return (E) items[index++];
    }

    public final void release(final int count) {
        index -= count;
    }

}
