package com.obmeren.ms.ui.quavaro

/** The entrance shown large at the top of the scan tab (the one chosen by deep link or first). */
typealias TopEntranceBean = BaseScanFragment.QuavaRoBean
