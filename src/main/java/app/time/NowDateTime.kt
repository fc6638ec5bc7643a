package app.time

import time.Clock2

/** The current wall-clock time in ms. */
val nowDateTime: Long get() = Clock2.currentTimeMillis()
