/*
 * Contract for ads that hold resources; AdQueue calls destroy when it discards them.
 */
package app.ads2;

public interface Destroyable {
    void destroy();
}
