/*
 * Declares an empty final class; it holds no integer constants.
 */
package com.obmeren.ms;

public final class R$integer {
}
