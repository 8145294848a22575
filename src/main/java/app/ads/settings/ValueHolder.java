/*
 * A mutable slot holding one value of type E, read with getValue and replaced with setValue.
 */
package app.ads.settings;

public interface ValueHolder<E> {
    E getValue();

    void setValue(E value);
}
