/*
 * Declares an empty final holder; the xml category defines no constants.
 */
package com.poly.control;

public final class R$xml {
}
