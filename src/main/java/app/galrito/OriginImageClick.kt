package app.galrito

import android.view.View
import com.obmeren.ms.ui.galrito.GalriToResultActivity
import com.obmeren.ms.ui.previewimg.PreviewImgActivity

/** A tap on the coin result's own photo opens both photos full screen, starting at the front. */
class OriginImageClick(private val activity: GalriToResultActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        PreviewImgActivity.Launcher.start(activity, 0, activity.filePathList)
    }
}
