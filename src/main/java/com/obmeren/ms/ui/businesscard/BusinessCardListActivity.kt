/*
 * Lists business cards on two tabs, each a BusinessCardFragment built with isVer false or true. A
 * ViewPager2 pages between them, and a TabLayoutMediator links it to a TabLayout. Navigator.start
 * passes the Source2 ordinal as key_source, and onCreate reads it back, reports it and hands it to
 * both fragments. The system back button and the toolbar arrow share one handler, which either
 * finishes at once or shows an ad, depending on two click-count entries that onCreate clears
 * first.
 */
package com.obmeren.ms.ui.businesscard

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.addCallback
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.healthapplines.scanner.ai.R
import com.obmeren.ms.ad.AdControl

import analytics.EventReport
import app.businesscard.BusinessCardPagerAdapter
import app.businesscard.FinishAdCallback
import app.businesscard.TabConfigurator
import app.businesscard.TabSelectionListener
import base.BaseActivity
import util.DrawableUtils
import app.binding.TabPagerBinding

class BusinessCardListActivity:BaseActivity() {

    lateinit var binding: TabPagerBinding

    override fun initViews() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_business_card_list, null, false)
        // Every required view is looked up in order; a missing one ends the loop and is reported below.
        var id = R.id.banner_ad
        missingId@ do {
            if (ViewBindings.findChildViewById<RelativeLayout>(view, id) == null) break@missingId
            id = R.id.tab_layout
            val tabs = ViewBindings.findChildViewById<TabLayout>(view, id) ?: break@missingId
            id = R.id.toolbar
            val toolbarView = ViewBindings.findChildViewById<Toolbar>(view, id) ?: break@missingId
            id = R.id.view_page2
            val pager = ViewBindings.findChildViewById<ViewPager2>(view, id) ?: break@missingId
            val root = view as ConstraintLayout
            binding = TabPagerBinding(root, tabs, toolbarView, pager)
            setContentView(root)

            // A missing extra falls back to DEFAULT_TAB, 0, which is Source2.Home; a value outside
            // 0..1 would make entries[source] throw.
            val source = intent.getIntExtra("key_source", DEFAULT_TAB)
            EventReport.reportCoreFun("CreateBusinessCard", "From" to Source2.entries[source].name)
            with(binding) {
                // The titles also serve as keys into the fragment map and set the tab order: index
                // 0 is App_Business_Card2 and index 1 is App_Business_Card3.
                val titles = listOf(R.string.App_Business_Card2, R.string.App_Business_Card3)
                val fragments =
                    mapOf(R.string.App_Business_Card2 to BusinessCardFragment().apply {
                        arguments = Bundle().apply {
                            putBoolean("isVer", false)
                            putInt("key_source", source)
                        }
                    }, R.string.App_Business_Card3 to BusinessCardFragment().apply {
                        arguments = Bundle().apply {
                            putBoolean("isVer", true)
                            putInt("key_source", source)
                        }
                    })
                val adapter = BusinessCardPagerAdapter(
                    titles,
                    fragments,
                    supportFragmentManager,
                    lifecycle
                )
                viewPage2.adapter = adapter

                val configurator = TabConfigurator(binding, this@BusinessCardListActivity, titles, fragments, 0)
                
                tabLayoutMediator = TabLayoutMediator(tabLayout, viewPage2, configurator)
                tabLayout.addOnTabSelectedListener(
                    TabSelectionListener(
                        this@BusinessCardListActivity,
                        binding
                    )
                )

                // Attach comes after the adapter is set, because TabLayoutMediator.attach throws
                // when the ViewPager2 has no adapter.
                tabLayoutMediator?.attach()

                // Styles the first tab as selected right after attach, to match the page the pager
                // opens on.
                updateTabStyle(tabLayout.getTabAt(0), true)
                
                // Clearing both entries keeps values left from before this screen opened out of
                // its back handling.
                AdControl.placeClickCount.remove("BusinessCard_Edit_Back")
                AdControl.placeClickCount.remove("BusinessCard_Result_Back")
                
                // This callback is enabled on creation, so it replaces the default back behaviour.
                // In the ad branch the screen is not finished here; that is left to the ad call
                // with FinishAdCallback.
                val callback = onBackPressedDispatcher.addCallback {
                    val intAdShow = AdControl.placeClickCount["BusinessCard_Edit_Back"]?:0>0
                    val upgradeShow = AdControl.placeClickCount["BusinessCard_Result_Back"]?:0>0
                    if(intAdShow||upgradeShow){
                        finish()
                    }else{
                        AdControl.showAd(this@BusinessCardListActivity, "BusinessCard_List_Back", FinishAdCallback(this@BusinessCardListActivity))
                    }
                }
                
                toolbar.navigationIcon = DrawableUtils.getBackIcon(DrawableUtils.getColor(R.color.i1))
                // The toolbar arrow calls the same callback, so it follows the same finish-or-ad
                // rule.
                toolbar.setNavigationOnClickListener { callback.handleOnBackPressed() }
            }
            return
        } while (false)
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    /**
     * A selected tab gets white text and isSelected true; any other tab gets colour t3 and false.
     * The safe calls skip a null tab or a custom view without tab_text.
     */
    fun updateTabStyle(tab: TabLayout.Tab?, isSelected: Boolean) {
        val v = tab?.customView
        val t = v?.findViewById<TextView>(R.id.tab_text)

        if (isSelected) {
            t?.setTextColor(resources.getColor(R.color.white))
            t?.isSelected = true
        } else {
            t?.setTextColor(resources.getColor(R.color.t3))
            t?.isSelected = false
        }
    }

    @JvmField
    var tabLayoutMediator: TabLayoutMediator? = null

    /**
     * For example, start(context, Source2.MyCard) puts 1 as key_source, and onCreate then reports
     * "MyCard".
     */
    object Navigator {
        @JvmStatic
        fun start(context: Context, source: Source2) {
            val intent = Intent(context, BusinessCardListActivity::class.java)
            intent.putExtra("key_source", source.ordinal)
            context.startActivity(intent)
        }
    }

    /**
     * The ordinal is what travels in the intent, so reordering these entries changes which source
     * a caller's value maps to.
     */
    enum class Source2 {
        Home,MyCard
    }

    companion object {
        const val DEFAULT_TAB = 0
    }
}
