/*
 * Relays selected-image list actions to the fragment. A delete refreshes its count text, and an
 * item click opens the preview at that position with the adapter's selected paths.
 */
package com.obmeren.ms.ui.galrito

import com.obmeren.ms.ui.previewimg.PreviewImgActivity

class ResultItemListener(
    private val fragment: GalriToBaseFragment
) : SelectImageAdapter.OnItemActionListener {

    override fun onDelete() {
        fragment.updateCountText()
    }

    override fun onItemClick(
        position: Int,
        itemBean: SelectImageAdapter.SelectItem
    ) {
        PreviewImgActivity.Launcher.start(
            fragment.requireContext(),
            position,
            fragment.selectedImageAdapter?.getSelectedPaths()
        )
    }
}
