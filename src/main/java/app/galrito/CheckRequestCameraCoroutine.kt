package app.galrito

import com.obmeren.ms.ui.galrito.GalriToBaseFragment
import kotlinx.coroutines.delay

/**
 * Coroutine: waits briefly, then checks the camera request if the fragment is still visible.
 */
internal class CheckRequestCameraCoroutine(
    private val f: GalriToBaseFragment
) {
    suspend fun invokeSuspend() {
        delay(800)
        // Asks for permission only if the fragment is still visible after the 800 ms wait.
        if (f.isVisible) f.requestCameraPermission()
    }
}
