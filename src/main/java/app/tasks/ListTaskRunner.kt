package app.tasks

import androidx.camera.camera2.interop.f
import com.facebook.internal.u_2
import app.progress.i_2

class ListTaskRunner(val rows: List<Map<String, Any>>) : (String, Int) -> Unit {
    override fun invoke(name: String, value: Int) {
        val instance = u_2.a

        // Only value and rows reach the task; name is not passed on.
        val task = f(7, value, rows)
        // Any exception thrown while submitting the task is caught and dropped.
        try {
            i_2.c().execute(task)
        } catch (e: Exception) {
        }
    }
}
