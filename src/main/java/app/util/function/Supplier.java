/*
 * Generic source that returns a value of type R and takes no arguments.
 */
package app.util.function;

public interface Supplier<R> {
    R get();
}
