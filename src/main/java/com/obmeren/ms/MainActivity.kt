package com.obmeren.ms

import android.view.View
import app.binding.BottomNavBinding
import app.tracking.ActivityStackManager

/**
 * The main screen with the bottom tabs (navigation_scanning, navigation_create, navigation_currency,
 * navigation_coupons, navigation_me). Opened with [KEY_TAB_INDEX] it starts on that tab.
 */
class MainActivity : BaseMainActivity() {

    companion object {
        const val KEY_TAB_INDEX = "tab_index"

        /**
         * Runs the main screen's progress animation (view_lottie) for a new user; does nothing when no
         * main screen is open.
         */
        fun startProgress(isNew: Boolean) {
            val main = ActivityStackManager.aliveActivities.lastOrNull { it is MainActivity } as? MainActivity ?: return
            main.runOnUiThread {
                if (!isNew || main.isFinishing) return@runOnUiThread
                main.binding.animation.visibility = View.VISIBLE
                main.binding.animation.playAnimation()
            }
        }
    }

    @JvmName("mainBinding")
    fun getBinding(): BottomNavBinding = binding

    override fun onBindingReady() {
        val index = intent.getIntExtra(KEY_TAB_INDEX, -1)
        val menu = binding.bottomNav.menu
        if (index in 0 until menu.size()) {
            initialTabIndex = index
            binding.bottomNav.selectedItemId = menu.getItem(index).itemId
        }
    }
}
