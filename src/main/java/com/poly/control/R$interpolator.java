/*
 * Declares an empty final holder; the interpolator category defines no constants.
 */
package com.poly.control;

public final class R$interpolator {
}
