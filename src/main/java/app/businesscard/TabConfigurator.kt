/*
 * Builds the custom view for each tab as a TabLayoutMediator attaches tabs, with kind selecting
 * the host: 0 is the business card list, 1 is currency info, and anything else is history. Every
 * branch turns the title resource at the position into text, inflates a tab layout, sets its
 * tab_text and installs it. It then calls onResume on the fragment keyed by that same title id, if
 * one is mapped. The titles list therefore serves as both label source and fragment key.
 */
package app.businesscard

import android.view.LayoutInflater
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.history.HistoryFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.healthapplines.scanner.ai.R
import com.obmeren.ms.ScanApp
import com.obmeren.ms.ui.businesscard.BusinessCardFragment
import com.obmeren.ms.ui.businesscard.BusinessCardListActivity
import com.obmeren.ms.ui.currencyinfo.CurrencyInfoFragment
import com.obmeren.ms.ui.history.HistoryItemFragment
import base.BaseFragment
import util.DrawableUtils

class TabConfigurator(
    private val binding: ViewBinding,
    private val owner: Any,
    private val titles: List<Int>,
    private val fragments: Map<Int, Fragment>,
    private val kind: Int,
) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        when (kind) {
            0 -> {
                // titles[position] throws if the mediator reports more tabs than there are titles.
                val tit = DrawableUtils.getTabTitle(titles[position])
                // owner must match the type its kind expects, or this cast throws
                // ClassCastException.
                val v = owner as BusinessCardListActivity
                // With a null root, the layout params declared on the inflated view's XML root are
                // not applied.
                val view = LayoutInflater.from(v).inflate(R.layout.layout_business_card_tab, null)
                view.findViewById<TextView>(R.id.tab_text).text = tit
                tab.customView = view

                // The nullable cast yields null when no fragment is mapped, so onResume is
                // skipped, while a fragment of another type throws.
                val fragment = fragments[titles[position]] as BusinessCardFragment?
                fragment?.onResume()
            }

            1 -> {
                val tit = DrawableUtils.getTabTitle(titles[position])
                val v = owner as CurrencyInfoFragment
                val inflater = LayoutInflater.from(v.requireContext())
                ScanApp.instance().onCurrencyTabInflate()
                val view = inflater.inflate(R.layout.layout_currency_tab, null)
                view.findViewById<TextView>(R.id.tab_text).text = tit
                tab.customView = view

                val fragment = fragments[titles[position]] as BaseFragment?
                fragment?.onResume()
            }

            else -> {
                val tit = DrawableUtils.getTabTitle(titles[position])
                val v = owner as HistoryFragment
                val inflater = LayoutInflater.from(v.requireContext())
                ScanApp.instance().onHistoryTabInflate()
                val view = inflater.inflate(R.layout.layout_history_tab, null)
                view.findViewById<TextView>(R.id.tab_text).text = tit
                tab.customView = view

                val fragment = fragments[titles[position]] as HistoryItemFragment?
                fragment?.onResume()
            }
        }
    }
}
