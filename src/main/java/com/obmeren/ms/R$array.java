/*
 * An empty final class; it declares no fields and no methods.
 */
package com.obmeren.ms;

public final class R$array {
}
