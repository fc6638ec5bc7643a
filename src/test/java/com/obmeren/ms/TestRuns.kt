package com.obmeren.ms

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.tracking.ActivityStackManager
import backend.StandInBackend
import com.obmeren.ms.ad.act.NativeOpenActivity
import com.obmeren.ms.db.DataDatabase
import com.obmeren.ms.ui.file.PhotoAlbumActivity
import com.obmeren.ms.ui.result.ScanResultActivity
import com.obmeren.ms.ui.widget.CommonInputView
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import util.Prefs
import java.io.File
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.Paths
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/** Starts the stand-in backend (stubs/backend) on [data] and points every server URL of the app at it. */
fun startBackend(data: Path = Paths.get("stubs/backend/data")): StandInBackend =
    StandInBackend.start(0, data).also { System.setProperty("scanner.backend", it.url()) }

/** A copy of the stand-in backend's data with [change] (a data file's name and how its text changes) made. */
fun changedData(change: Pair<String, (String) -> String>): Path {
    val copy = Files.createTempDirectory("data")
    Paths.get("stubs/backend/data").toFile().listFiles()!!.forEach { it.copyTo(copy.resolve(it.name).toFile()) }
    copy.resolve(change.first).toFile().apply { writeText(change.second(readText())) }
    return copy
}

/**
 * Runs [block] with the stand-in backend (stubs/backend) started and every server URL of the app pointed at it;
 * with [change] (a data file's name and how its text changes) it answers from a copy of its data so changed.
 */
fun <T> withBackend(change: Pair<String, (String) -> String>? = null, block: (StandInBackend) -> T): T {
    val backend = startBackend(if (change == null) Paths.get("stubs/backend/data") else changedData(change))
    try {
        return block(backend)
    } finally {
        backend.stop()
    }
}

/**
 * Runs the main looper, its clock going on as the wall clock does (the ad layer waits on it), until [done] holds (work
 * on other threads posts back to it), for at most [millis].
 */
fun runUntil(millis: Long = 10_000, done: () -> Boolean): Boolean {
    val until = System.currentTimeMillis() + millis
    while (System.currentTimeMillis() < until) {
        ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS)
        if (done()) return true
        Thread.sleep(10)
    }
    return done()
}

/** The views of the full-screen ads the ad stand-ins show: each a dialog with the word "Ad" and a Close button. */
private fun fullScreenAdViews(): List<View> =
    ShadowDialog.getShownDialogs().filter { it.isShowing }.flatMap { views(it.window!!.decorView) }

/** Closes the full-screen ads the ad stand-ins show as a user would; true if there was one. */
fun closeAds(): Boolean =
    fullScreenAdViews().filter { (it as? android.widget.Button)?.text == "Close" }.onEach { it.performClick() }.isNotEmpty()

/** Taps the "Ad" of the full-screen ads the ad stand-ins show as a user would; true if there was one. */
fun tapAds(): Boolean = fullScreenAdViews().filter { (it as? TextView)?.text == "Ad" }.onEach { it.performClick() }.isNotEmpty()

/** Closes the splash's native ad page (NativeOpenActivity) if [intent] starts it, as a user would; true if it did. */
fun closeNativeOpen(intent: Intent?): Boolean = (intent?.component?.className == NativeOpenActivity::class.java.name).also {
    if (it) Robolectric.buildActivity(NativeOpenActivity::class.java, intent).setup().get().viewBinding.leftPanel.performClick()
}

/**
 * The screen that [splash] goes on to, its splash ads (the native page, full-screen ads) closed on the way as a user
 * would; null when it starts none within [millis].
 */
fun screenAfterSplashAds(splash: Activity, millis: Long = 30_000): Intent? {
    var next: Intent? = null
    runUntil(millis) {
        next = shadowOf(splash).nextStartedActivity
        if (closeNativeOpen(next)) next = null
        closeAds()
        next != null
    }
    return next
}

/** Runs the main looper until the ad stand-ins show a full-screen ad, then closes it; false when none showed within [millis]. */
fun closeFullScreenAd(millis: Long = 10_000): Boolean = runUntil(millis) { closeAds() }

/** The views under [v] (itself included) in layout order. */
fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

/** Whether an ad of the ad stand-ins (their ad view reads "Ad") fills a slot under [v]. */
fun showsAnAd(v: View): Boolean = views(v).any { (it as? TextView)?.text == "Ad" }

/**
 * The change of an ad configuration (the stand-in backend's `ad_config.json`, for [changedData] and [withBackend], or the
 * bundled one) that moves the price of [unit]'s item from [from] to [to].
 */
fun adConfigWithPrice(unit: String, from: String, to: String): Pair<String, (String) -> String> =
    "ad_config.json" to { it.replace(Regex("(?<=\"$unit\",\\s{1,20}\"price\": )$from"), to) }

/**
 * Stores the ad configuration as an earlier launch saved the backend's answer (`data0`, which the ad layer reads before
 * the bundled asset): the bundled one, with [change] made.
 */
fun saveAdConfig(change: Pair<String, (String) -> String>) =
    Prefs.putString("data0", change.second(File("src/main/assets/ad_out/config.json").readText()))

/** [saveAdConfig] with the price of [unit]'s item changed from [from] to [to]. */
fun saveAdConfigWithPrice(unit: String, from: String, to: String) = saveAdConfig(adConfigWithPrice(unit, from, to))

/** Picks each of [photos] from the album: taps [albumButton] of [screen] and answers the album screen it starts. */
fun pickFromAlbum(screen: Activity, albumButton: View, photos: List<String>) {
    for (photo in photos) {
        Thread.sleep(510) // the album button ignores a second tap within 500 ms
        albumButton.performClick()
        val album = shadowOf(screen).nextStartedActivityForResult
        assertEquals(PhotoAlbumActivity::class.java.name, album.intent.component?.className)
        shadowOf(screen).receiveResult(album.intent, Activity.RESULT_OK, Intent().putExtra("result", photo))
        ShadowLooper.idleMainLooper()
    }
}

/** Waits until the scan result screen is started (closing the interstitial before it), then returns the texts of the saved scans (read off the main thread). */
fun savedScansOnceResultOpens(app: Application): List<String> {
    var next: Intent? = null
    runUntil(20_000) { closeAds(); next = shadowOf(app).nextStartedActivity; next != null }
    assertEquals(ScanResultActivity::class.java.name, next?.component?.className)
    return Executors.newSingleThreadExecutor().submit<List<String>> {
        DataDatabase.getInstance().getBarcodeDao().getScanList().map { it.text }
    }.get()
}

/** The input fields of a create form: every CommonInputView under [v], in layout order. */
fun inputs(v: View): List<CommonInputView> = when (v) {
    is CommonInputView -> listOf(v)
    is ViewGroup -> (0 until v.childCount).flatMap { inputs(v.getChildAt(it)) }
    else -> emptyList()
}

/**
 * The app goes to the background for more than the second after which a return shows the splash, and comes back to
 * [screen], as ActivityStackManager tells the start's ForegroundListener (the newest listener: earlier tests' stay in
 * the list). Returns the screens the return started.
 */
fun returnFromBackground(screen: Activity): List<Intent> {
    val listener = ActivityStackManager.listeners.last()
    while (shadowOf(screen.application).nextStartedActivity != null) Unit
    listener.onForegroundChanged(screen, false)
    Thread.sleep(1_100)
    listener.onForegroundChanged(screen, true)
    ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS)
    return generateSequence { shadowOf(screen.application).nextStartedActivity }.toList()
}
