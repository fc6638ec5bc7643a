/*
 * Declares an empty final holder; the styleable category defines no constants.
 */
package com.poly.control;

public final class R$styleable {
}
