package com.obmeren.ms.ui.widget

import com.healthapplines.scanner.ai.R
import com.obmeren.ms.ScanApp

/** The line under a shared image (CommonShareBottomView): where the image was made. */
fun ScanApp.shareDescription(): String = getString(R.string.scantab_share_desc, getString(R.string.app_name))
