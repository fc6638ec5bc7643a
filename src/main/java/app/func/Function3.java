/*
 * Generic one-argument function mapping a T to an R.
 */
package app.func;

public interface Function3<T, R> {
    R apply(T t);
}
