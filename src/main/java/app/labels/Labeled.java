/*
 * Declares a single accessor that returns a string label.
 */
package app.labels;

public interface Labeled<T> {
    String getLabel();

}
