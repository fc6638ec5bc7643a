package com.obmeren.ms

import backend.StandInBackend
import org.robolectric.shadows.ShadowLooper
import java.nio.file.Files
import java.nio.file.Paths

/**
 * Runs [block] with the stand-in backend (stubs/backend) started and every server URL of the app pointed at it;
 * with [change] (a data file's name and how its text changes) it answers from a copy of its data so changed.
 */
fun <T> withBackend(change: Pair<String, (String) -> String>? = null, block: (StandInBackend) -> T): T {
    var data = Paths.get("stubs/backend/data")
    if (change != null) {
        val copy = Files.createTempDirectory("data")
        data.toFile().listFiles()!!.forEach { it.copyTo(copy.resolve(it.name).toFile()) }
        copy.resolve(change.first).toFile().apply { writeText(change.second(readText())) }
        data = copy
    }
    val backend = StandInBackend.start(0, data)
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
