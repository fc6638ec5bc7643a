/*
 * Builds an open show record for today with a count of zero, passed when AdControl reads
 * openShowInfo.
 */
package com.obmeren.ms.ad

import com.obmeren.ms.model.ADShowCount
import app.util2.DateUtils

internal object DefaultOpenShowInfo : () -> ADShowCount {
    override fun invoke(): ADShowCount {
        return ADShowCount(
                DateUtils.formatTime(
                        System.currentTimeMillis(),
                        "yyyy-MM-dd"
                ), 0
        )
    }
}
