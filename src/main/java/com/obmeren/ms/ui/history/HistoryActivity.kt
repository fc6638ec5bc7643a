/*
 * Hosts the history list. The screen inflates a layout that holds one frame container and puts a
 * HistoryFragment into it on first creation. On back press it shows an interstitial ad and
 * finishes when the ad closes or fails to show.
 */
package com.obmeren.ms.ui.history

import android.os.Bundle
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.binding.FrameContainerBinding
import app.history.HistoryFragment
import com.healthapplines.scanner.ai.R
import com.obmeren.ms.ad.AdControl
import base.BaseActivity
import com.obmeren.ms.ad.AdListener2

class HistoryActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_history, null, false)
        // Throws with the resource name if the layout has no fl_container, so a broken layout
        // fails at once.
        val flContainer = ViewBindings.findChildViewById<FrameLayout>(view, R.id.fl_container)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.fl_container))
        val root = view as ConstraintLayout
        FrameContainerBinding(root, flContainer)
        setContentView(root)
        // The fragment is added only on a fresh start, because after recreation the fragment
        // manager restores the fragment it already has.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.fl_container, HistoryFragment()).commit()
        }
    }

    override fun isVersionUpdateScreen() = true

    override fun initViews() {
    }

    /**
     * super is not called, so the screen closes only through the two ad listener callbacks.
     */
    override fun onBackPressed() {
        AdControl.showInterAd(this, "HistoryRecord_Back", object : AdListener2() {
            override fun onShowFailed() {
                finish()
            }

            override fun onClose() {
                finish()
            }
        })
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
