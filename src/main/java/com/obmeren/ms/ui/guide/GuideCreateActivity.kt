package com.obmeren.ms.ui.guide

import android.os.Bundle
import android.view.View
import app.create.SchemaItem
import base.BaseActivity
import com.healthapplines.scanner.ai.R

/**
 * How to create a code: steps shown from the scan timeout screen, with a button that opens the
 * text code creator; the close button finishes it.
 */
class GuideCreateActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_guide_create)

        findViewById<View>(R.id.iv_close).setOnClickListener { finish() }
        findViewById<View>(R.id.tv_create).setOnClickListener {
            SchemaItem.TEXT.toActivity(this)
            finish()
        }
    }

    override fun initViews() {}
}
