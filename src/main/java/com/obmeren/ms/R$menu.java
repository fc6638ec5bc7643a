/*
 * Declares an empty final class with no constants inside.
 */
package com.obmeren.ms;

public final class R$menu {
}
