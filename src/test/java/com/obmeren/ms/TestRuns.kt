package com.obmeren.ms

import backend.StandInBackend
import org.robolectric.shadows.ShadowLooper
import java.nio.file.Paths

/** Runs [block] with the stand-in backend (stubs/backend) started and every server URL of the app pointed at it. */
fun <T> withBackend(block: (StandInBackend) -> T): T {
    val backend = StandInBackend.start(0, Paths.get("stubs/backend/data"))
    System.setProperty("scanner.backend", backend.url())
    try {
        return block(backend)
    } finally {
        backend.stop()
    }
}

/** Runs the main looper until [done] holds (work on other threads posts back to it), for at most [millis]. */
fun runUntil(millis: Long = 10_000, done: () -> Boolean): Boolean {
    val until = System.currentTimeMillis() + millis
    while (System.currentTimeMillis() < until) {
        ShadowLooper.idleMainLooper()
        if (done()) return true
        Thread.sleep(10)
    }
    return done()
}
