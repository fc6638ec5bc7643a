package app.businesscard2

import android.view.View

class PickImageClickHandler(
    private val dialog: BusinessEditDialog
): (View) -> Unit {
    override fun invoke(view: View) {
        // 打开系统相册
        dialog.imagePickerLauncher.launch("image/*")
    }

}
