package com.obmeren.ms.ad

import android.view.ViewGroup

/** A banner show request: the container the banner goes into. */
class BannerSlot(val container: ViewGroup) : AdRequestConfig()
