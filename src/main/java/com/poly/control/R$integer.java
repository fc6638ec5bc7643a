/*
 * Declares an empty final holder; the integer category defines no constants.
 */
package com.poly.control;

public final class R$integer {
}
