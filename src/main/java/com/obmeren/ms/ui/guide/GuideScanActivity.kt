package com.obmeren.ms.ui.guide

import android.os.Bundle
import app.create.ClickDispatcher
import base.BaseActivity
import com.healthapplines.scanner.ai.R

/**
 * How to scan: tips shown from the scan timeout screen; the close button finishes it.
 */
class GuideScanActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_guide_scan)

        findViewById<android.view.View>(R.id.iv_close).setOnClickListener(ClickDispatcher(this, 3))
    }

    override fun initViews() {}
}
