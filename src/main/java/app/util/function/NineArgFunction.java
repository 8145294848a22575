/*
 * Generic interface with eight argument type parameters and a result type R, declaring no method.
 */
package app.util.function;

public interface NineArgFunction<P1, P2, P3, P4, P5, P6, P7, P8, R> {
}
