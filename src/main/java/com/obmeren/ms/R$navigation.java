/*
 * Declares an empty final class holding no fields or methods.
 */
package com.obmeren.ms;

public final class R$navigation {
}
