package com.obmeren.ms;

/**
 * Holds no IDs, so any R$font field reference fails to compile.
 */
public final class R$font {
}
