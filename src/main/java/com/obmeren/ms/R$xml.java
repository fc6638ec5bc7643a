/*
 * Declares an empty final class with no constants or methods.
 */
package com.obmeren.ms;

public final class R$xml {
}
