/*
 * Declares an empty final class that holds no constants or members.
 */
package com.obmeren.ms;

public final class R$animator {
}
