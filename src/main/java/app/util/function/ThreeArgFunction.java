/*
 * Generic callback taking three typed arguments and returning a result of type R.
 */
package app.util.function;

public interface ThreeArgFunction<P1, P2, P3, R> {
    R invoke(P1 arg1, P2 arg2, P3 arg3);
}
