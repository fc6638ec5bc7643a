/*
 * Click handler that tracks an event, then launches PhotoAlbumActivity through
 * GalriToBaseFragment's resultLauncher; nothing opens while that launcher is null.
 */
package app.galrito

import android.content.Intent
import android.view.View
import com.obmeren.ms.ui.file.PhotoAlbumActivity
import com.obmeren.ms.ui.galrito.GalriToBaseFragment

/**
 * Click: open photo album.
 */
internal class AlbumClick(
    private val f: GalriToBaseFragment
) : (View) -> Unit {
    override fun invoke(v: View) {
        f.trackEvent("sm_xc_dj")
        val i = Intent(f.requireContext(), PhotoAlbumActivity::class.java)
        f.resultLauncher?.launch(i)
    }
}
