/*
 * Declares an empty final holder; the bool category defines no constants.
 */
package com.poly.control;

public final class R$bool {
}
