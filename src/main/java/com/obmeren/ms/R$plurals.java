/*
 * An empty final class that defines no constants.
 */
package com.obmeren.ms;

public final class R$plurals {
}
