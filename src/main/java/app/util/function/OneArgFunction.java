/*
 * Generic callback taking one typed argument and returning a result of type R.
 */
package app.util.function;

public interface OneArgFunction<P1, R> {
    R invoke(P1 arg1);
}
