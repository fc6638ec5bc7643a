package ad.show

import app.tracking.ActivityStackManager
import app.util2.Logger
import com.obmeren.ms.MainActivity
import com.obmeren.ms.ad.act.NativeIntersActivity
import com.obmeren.ms.ad.act.NativeOpenActivity
import kotlinx.coroutines.delay

suspend fun ResumeActivityCloser() {
    delay(300)
    Logger.debug(msg = "b2f currentActivity 2 ${ActivityStackManager.getTopActivity()}", tag = "AdControl")

    // With MainActivity in com.obmeren.ms, this yields "scanner"; the case-sensitive match below
    // tests for it.
    val targetType = MainActivity::class.java.name.split(".")[1]
    // A top activity whose class lies outside the app's own package is closed
    val isForeignActivity = ActivityStackManager.getTopActivity()?.javaClass?.name?.let { !it.contains(targetType, ignoreCase = false) } ?: false

    // A missing top activity never counts as foreign, so only foreign or native ad screens are
    // finished.
    if (!isForeignActivity && ActivityStackManager.getTopActivity()?.javaClass?.name != NativeOpenActivity::class.java.name && ActivityStackManager.getTopActivity()?.javaClass?.name != NativeIntersActivity::class.java.name) {
        return
    }
    ActivityStackManager.getTopActivity()?.finish()
}
