/*
 * Generic callback taking two typed arguments and returning a result of type R.
 */
package app.util.function;

public interface TwoArgFunction<P1, P2, R> {
    R invoke(P1 arg1, P2 arg2);
}
