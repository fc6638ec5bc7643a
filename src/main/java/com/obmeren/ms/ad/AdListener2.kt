package com.obmeren.ms.ad

/**
 * The listener the screens hand to AdControl's show calls (and AdControl to the ad managers).
 */
open class AdListener2 : AdCallback() {
    /** Whether the ad may still be shown now (a full-screen native page refuses after a click). */
    open fun canShow(): Boolean = true

    /** The show is over and the listener let go. */
    open fun release() {}
}
