/*
 * Declares an empty final holder; the plurals category defines no constants.
 */
package com.poly.control;

public final class R$plurals {
}
