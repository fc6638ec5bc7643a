/*
 * An empty final class with no fields or methods.
 */
package com.obmeren.ms;

public final class R$interpolator {
}
