package app.tasks

import androidx.camera.camera2.interop.f

class ListTaskRunner(val rows: List<Map<String, Any>>) : (String, Int) -> Unit {
    override fun invoke(name: String, value: Int) {
        // taken out: u_2.a, the SDK's instance lookup (Facebook SDK internals)

        // Only value and rows reach the task; name is not passed on.
        val task = f(7, value, rows)
        // Any exception thrown while submitting the task is caught and dropped.
        try {
            // taken out: i_2.c().execute(task), the SDK's executor (Facebook SDK internals)
        } catch (e: Exception) {
        }
    }
}
