/*
 * Declares an empty final holder; the raw category defines no constants.
 */
package com.poly.control;

public final class R$raw {
}
