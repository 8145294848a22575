/*
 * Generic callback taking five typed arguments and returning a result of type R.
 */
package app.util.function;

public interface FiveArgFunction<P1, P2, P3, P4, P5, R> {
    R invoke(P1 arg1, P2 arg2, P3 arg3, P4 arg4, P5 arg5);
}
