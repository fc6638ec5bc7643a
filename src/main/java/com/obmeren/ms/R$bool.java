/*
 * Declares an empty final class that carries no constants at all.
 */
package com.obmeren.ms;

public final class R$bool {
}
