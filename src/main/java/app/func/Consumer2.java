/*
 * Generic one-argument consumer that accepts a value and returns nothing.
 */
package app.func;

public interface Consumer2<T> {
    void accept(T t);
}
