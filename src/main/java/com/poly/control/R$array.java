/*
 * Declares an empty final holder; the array category defines no constants.
 */
package com.poly.control;

public final class R$array {
}
