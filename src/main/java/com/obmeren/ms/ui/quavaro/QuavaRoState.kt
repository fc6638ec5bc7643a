package com.obmeren.ms.ui.quavaro

/** State shared by the scan tab's screens. */
object QuavaRoState {
    /** Set while the document scanner the tab started is open; cleared when its result comes back. */
    @JvmField
    var scannerLaunched = false
}
