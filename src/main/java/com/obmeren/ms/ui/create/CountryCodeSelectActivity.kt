/*
 * Shows a searchable list of country calling codes and returns the chosen one to the caller.
 * onCreate binds the views by hand, reads and decodes the code list from an asset into code/name
 * pairs, and gives that list to CountryCodeAdapter. Typing in the input view replaces the
 * adapter's list with a filtered copy. Tapping a row sets RESULT_OK with the pair under
 * KEY_COUNTRY_CODE and finishes.
 */
package com.obmeren.ms.ui.create

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import analytics.EventReport
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.gms.common.util.Base64Utils
import com.google.gson.reflect.TypeToken
import com.healthapplines.scanner.ai.R
import com.obmeren.ms.ui.widget.CommonInputView
import java.io.BufferedReader
import java.io.InputStreamReader
import base.BaseActivity
import app.binding.ActivityCountryCodeSelectBinding
import util.DrawableUtils
import app.ads.GsonHolder

class CountryCodeSelectActivity : BaseActivity() {

    lateinit var binding: ActivityCountryCodeSelectBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is inflated without a parent and each required child is looked up by ID. A
        // missing view throws a NullPointerException that names the resource, so a layout change
        // fails at once instead of later.
        val view = layoutInflater.inflate(R.layout.activity_country_code_select, null, false)
        fun missingView(id: Int) = NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(id)
        )
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recycler_view)
            ?: throw missingView(R.id.recycler_view)
        val toolbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar)
            ?: throw missingView(R.id.toolbar)
        val viewInput = ViewBindings.findChildViewById<CommonInputView>(view, R.id.view_input)
            ?: throw missingView(R.id.view_input)
        // The cast assumes the layout's root is a ConstraintLayout.
        val root = view as ConstraintLayout
        binding = ActivityCountryCodeSelectBinding(root, recyclerView, toolbar, viewInput)
        setContentView(root)

        EventReport.reportEvent("gjmym_zs")
        val countryCodeList = ArrayList<Pair<String, String>>().apply {
            // The asset holds a Base64-encoded JSON array of "code,name" entries
            val reader = BufferedReader(InputStreamReader(assets.open("country")))
            var line: String? = ""
            var jsonString = ""
            // The loop reads until readLine returns null and joins the lines with no separator, so
            // the encoded text becomes one string before decoding.
            while (line != null) {
                line = reader.readLine()
                if (line != null) {
                    jsonString += line
                }
            }
            val decodeString = String(Base64Utils.decode(jsonString))
            val codeArray: Array<String> = GsonHolder.getGson()
                .fromJson(decodeString, object : TypeToken<Array<String>>() {}.type)
            codeArray.forEach {
                val item = it.split(",")
                // Each entry is split on commas: the first piece is the code and the second is the
                // name. For example, "44,United Kingdom" becomes ("44", "United Kingdom") and is
                // shown as "+44".
                add(item[0] to item[1])
            }
        }

        val drawable = DrawableUtils.createDrawable(DrawableUtils.resolveColor(R.color.i1))
        binding.toolbar.setNavigationIcon(drawable)
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }

        val countryCodeAdapter = CountryCodeAdapter()
        binding.recyclerView.adapter = countryCodeAdapter
        countryCodeAdapter.setList(countryCodeList)

        // Kotlin's Pair is Serializable, so the chosen pair travels as a Serializable extra. The
        // caller reads it back with KEY_COUNTRY_CODE.
        countryCodeAdapter.setOnItemClickListener { adapter, _, position ->
            setResult(
                Activity.RESULT_OK,
                Intent().putExtra(
                    KEY_COUNTRY_CODE,
                    adapter.getItem(position) as Pair<String, String>
                )
            )
            finish()
        }

        val searchHint = getString(R.string.App_Search)
        binding.viewInput.setHints("", searchHint)
        binding.viewInput.setOnTextChanged {
            val list = ArrayList<Pair<String, String>>()
            // Filtering always runs over the full countryCodeList, never the shown list, so
            // deleting characters widens the results again. String.contains is case-sensitive.
            // Empty text matches every name, so clearing the input restores the whole list.
            countryCodeList.forEach { item ->
                if (item.second.contains(it.toString())) {
                    list.add(item)
                }
            }
            countryCodeAdapter.setList(list)
        }
    }

    override fun initViews() {

    }

    class CountryCodeAdapter :
        BaseQuickAdapter<Pair<String, String>, BaseViewHolder>(R.layout.item_country_code) {
        override fun convert(holder: BaseViewHolder, item: Pair<String, String>) {
            holder.setText(R.id.tv_code, "+" + item.first)
            holder.setText(R.id.tv_name, item.second)
            // The divider is hidden only on the row at position 0, so no line sits above the first
            // entry.
            holder.setGone(R.id.iv_line, holder.layoutPosition == 0)
        }

    }

    companion object {
        const val KEY_COUNTRY_CODE = "key_country_code"
    }
}
