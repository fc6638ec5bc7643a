/*
 * A variant of ValraLiaActivity whose background is the c1_1_start colour resource. Its companion
 * holds a constant 0 that is exposed as a JVM field.
 */
package com.obmeren.ms.ui.valralia

import com.healthapplines.scanner.ai.R
import app.valralia.ValraLiaActivity
import util.DrawableUtils

class ValraLiaOrFailActivity : ValraLiaActivity() {
    override fun getBackgroundColor(): Int = DrawableUtils.getColor(R.color.c1_1_start)

    companion object {
        @JvmField
        @PublishedApi
        internal val initialValue: Int = 0
    }
}
