/*
 * Loading-or-failure screen that only overrides the background colour of ValraLiaActivity.
 */
package com.obmeren.ms.ui.valralia

import app.valralia.ValraLiaActivity

class ScanTransparentLoadingOrFailActivity : ValraLiaActivity() {
    override fun getBackgroundColor(): Int = -872415232 // 0xCC000000: black at 80% alpha
}
