/*
 * Declares an empty final class; it has no members.
 */
package com.obmeren.ms;

public final class R$raw {
}
