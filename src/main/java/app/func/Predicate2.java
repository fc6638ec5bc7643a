/*
 * Generic one-argument predicate that tests a T and returns a boolean.
 */
package app.func;

public interface Predicate2<T> {
    boolean test(T t);
}
