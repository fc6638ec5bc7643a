/*
 * Opens the detail screen for the tapped row's currency item, with "Tab" as the source. Rows with
 * a null item, such as ad rows, do nothing.
 */
package com.obmeren.ms.ui.currencyinfo

import android.view.View

class CurrencyInfoItemClickHandler(
	val itemHolder: CurrencyInfoItemFragment.AdapterBean,
	val fragment: CurrencyInfoItemFragment
) : (View) -> Unit {

	override fun invoke(v: View) {
		itemHolder.currencyItem?.let {
			CurrencyInfoDetailActivity.CurrencyDetailLauncher.start(
				fragment.requireContext(), it, "Tab", null
			)
		}
	}
}
