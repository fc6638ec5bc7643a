/*
 * Callable that finishes the given context only when it is a FoodInfoDetailActivity; every other
 * context is left open.
 */
package com.obmeren.ms.ui.widget

import android.app.Activity
import android.content.Context
import com.obmeren.ms.ui.foodinfo.FoodInfoDetailActivity

class FoodInfoFinishAction(private val context: Context) : () -> Unit {
    override fun invoke() {
        if (context is Activity && context is FoodInfoDetailActivity) {
            context.finish()
        }
    }
}
