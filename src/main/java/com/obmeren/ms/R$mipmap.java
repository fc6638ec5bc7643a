/*
 * An empty final class; nothing is declared in it.
 */
package com.obmeren.ms;

public final class R$mipmap {
}
