/*
 * Declares an empty final holder; the animator category has no constants.
 */
package com.poly.control;

public final class R$animator {
}
