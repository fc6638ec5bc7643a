package com.google.gson.internal

import app.ads.AdAdapter

/** Lookups the TradPlus adapters make, under the name they use. */
object GsonUtils {
    /** The network SDK adapter for a network id (22: TradPlus), as j_2.a gives it. */
    @JvmStatic
    fun lookup(networkId: Int): AdAdapter? = j_2.a(networkId)
}
