package com.obmeren.ms.ui.result

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.result.ActionConfig
import com.obmeren.ms.model.Barcode
import com.obmeren.ms.model.BarcodeFormat
import com.obmeren.ms.model.schema.BarcodeSchema
import com.obmeren.ms.runUntil
import com.obmeren.ms.withBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** A scanned product barcode: the result screen looks its product up on the search page and shows the backend's shop buttons, which search the shop for the code. */
@RunWith(RobolectricTestRunner::class)
class ProductBarcodeResultTest {
    private fun texts(v: View): List<String> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else listOfNotNull((v as? TextView)?.text?.toString())

    /** Opens the result screen as a new scan does (ScanResultActivity.open) and returns it. */
    private fun open(host: Activity, code: Barcode): ScanResultActivity {
        ScanResultActivity.open(host, code, null, "entranceBarcode")
        var next: Intent? = null
        runUntil { next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            next?.component?.className == ScanResultActivity::class.java.name }
        return Robolectric.buildActivity(ScanResultActivity::class.java, next).setup().get()
    }

    @Test
    fun productBarcodeIsLookedUpAndGetsShopButtons() = withBackend { backend ->
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val text = "8000500310427" // "Rolled oats" in products.json
        val code = Barcode(text = text, formattedText = text, format = BarcodeFormat.EAN_13,
            schema = BarcodeSchema.BARCODE, date = System.currentTimeMillis(), isScan = true, scanType = "entranceBarcode")
        open(host, code)
        // The search page's first result is reported to the backend as the product found for the code.
        assertTrue(backend.records().toString(), runUntil {
            backend.records().any { it["_call"].asString == "scanner_box" && it["code"].asString == text &&
                it["name"].asString == "Rolled oats" && it["is_find"].asInt == 1 }
        })
        // The shop websites fetched on the first opening are buttons on the next one.
        assertTrue(runUntil { ActionConfig.config.isNotEmpty() })
        val again = open(host, code)
        runUntil { texts(again.topBinding.value.tabContainer).contains("Walmart") }
        val buttons = texts(again.topBinding.value.tabContainer)
        assertTrue(buttons.toString(), buttons.containsAll(listOf("eBay", "Walmart")))
        // A shop button opens the shop's search for the scanned code (once the screen's 3 s wait for an ad is over).
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        val tabs = again.topBinding.value.tabContainer
        (0 until tabs.childCount).map { tabs.getChildAt(it) }.first { "eBay" in texts(it) }.performClick()
        assertEquals("https://www.ebay.com/sch/i.html?_nkw=$text", shadowOf(again).nextStartedActivity?.dataString)
    }

    /** With no shop websites from the backend (none fetched before), the one shop button is Amazon's. */
    @Test
    fun withNoShopWebsitesTheShopButtonIsAmazon() = withBackend("shop_websites.json" to { """{"default": []}""" }) {
        ActionConfig.config = ""
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val code = Barcode(text = "8000500310427", formattedText = "8000500310427", format = BarcodeFormat.EAN_13,
            schema = BarcodeSchema.BARCODE, date = System.currentTimeMillis(), isScan = true, scanType = "entranceBarcode")
        val screen = open(host, code)
        assertTrue(runUntil { texts(screen.topBinding.value.tabContainer).contains("Amazon") })
    }
}
