/*
 * Declares an empty final holder; the font category defines no constants.
 */
package com.poly.control;

public final class R$font {
}
