/*
 * Wraps the activity's cropAndScan as an RxJava Action so it can be passed wherever one is
 * expected.
 */
package app.scan.tasks

import com.obmeren.ms.ui.file.PhotoAlbumActivity
import io.reactivex.functions.Action

class PhotoAlbumRefreshTask(private val activity: PhotoAlbumActivity) : Action {
    override fun run() {
        activity.cropAndScan()
    }
}
