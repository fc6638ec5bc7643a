package com.obmeren.ms.ad

/** What a show request brings along for the ad manager: the container (and for natives the layout). */
open class AdRequestConfig
