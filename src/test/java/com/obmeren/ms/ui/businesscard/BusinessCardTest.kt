package com.obmeren.ms.ui.businesscard

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.businesscard2.BusinessCardShareDialog
import app.businesscard2.BusinessEditDialog
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.healthapplines.scanner.ai.R
import com.obmeren.ms.model.Barcode
import com.obmeren.ms.model.schema.BarcodeSchema
import com.obmeren.ms.runUntil
import com.obmeren.ms.ui.businesscard.edit.BusinessCardEditActivity
import com.obmeren.ms.withBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Business cards: the templates come from the backend, one is edited (its back side carries the card as a QR code), saved and shared. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class BusinessCardTest {
    /**
     * A getter, so each use reads the application of the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Collects, depth first, the text of every TextView under v that is shown; hidden views are
     * skipped so their text cannot match.
     */
    private fun texts(v: View): List<String> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else listOfNotNull((v as? TextView)?.takeIf { it.isShown }?.text?.toString())

    /**
     * Returns the bitmap of the first ImageView found depth first that holds a BitmapDrawable, or
     * null, so the QR view is found without knowing its id.
     */
    private fun bitmapIn(v: View?): Bitmap? = when (v) {
        is ImageView -> (v.drawable as? BitmapDrawable)?.bitmap
        is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { bitmapIn(v.getChildAt(it)) }
        else -> null
    }

    /** Reads a QR code drawn without margin (a white border is added, as the view gives it). */
    private fun read(bitmap: Bitmap): String {
        // Adds a 40-pixel white border on each side; for example, a 200×200 code becomes a 280×280
        // image with the code at offset 40,40.
        val pad = 40
        val width = bitmap.width + 2 * pad
        val height = bitmap.height + 2 * pad
        val pixels = IntArray(width * height) { Color.WHITE }
        for (y in 0 until bitmap.height) for (x in 0 until bitmap.width) {
            val c = bitmap.getPixel(x, y)
            // Pixels with alpha below 128 are written as white, so a transparent background reads
            // as light instead of by its RGB channels.
            pixels[(y + pad) * width + x + pad] = if (Color.alpha(c) < 128) Color.WHITE else c
        }
        // HybridBinarizer turns the padded pixels into black and white; decode throws when no code
        // is found, which the runCatching in the vCard wait relies on.
        return MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(width, height, pixels)))).text
    }

    @Test
    fun aTemplateFromTheBackendIsEditedSavedAndShared() = withBackend {
        val list = Robolectric.buildActivity(BusinessCardListActivity::class.java,
            Intent(app, BusinessCardListActivity::class.java).putExtra("key_source", 0)).setup().get()
        val recycler = { list.supportFragmentManager.fragments.filterIsInstance<BusinessCardFragment>().firstOrNull()
            ?.view?.findViewById<RecyclerView>(R.id.recycler_view) }
        // The horizontal tab lists the layout-1 template, followed by its native ad row.
        assertTrue(runUntil { texts(list.window.decorView).contains("Classic") })
        // Only the layout-1 template is on the tab, so "Tall" must not be shown.
        assertTrue("Tall" !in texts(list.window.decorView))
        val rows = recycler()!!
        // Two rows: the single template and its native ad row.
        assertEquals(2, rows.adapter!!.itemCount)
        rows.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The edit screen is started through the application, so it is read from the application's
        // shadow.
        val editIntent = shadowOf(app).nextStartedActivity
        assertEquals(BusinessCardEditActivity::class.java.name, editIntent.component?.className)

        val edit = Robolectric.buildActivity(BusinessCardEditActivity::class.java, editIntent).setup().get()
        val (front, back) = edit.cardPages
        // The back side starts with the app's store link as its QR code.
        assertTrue(runUntil { bitmapIn(back.logoView) != null })
        // Before any edit, the code holds the Play Store link built from the package name.
        assertEquals("https://play.google.com/store/apps/details?id=" + app.packageName, read(bitmapIn(back.logoView)!!))

        edit.binding.tvEdit.performClick()
        // Runs the queued main-thread work so the edit dialog is attached before it is looked up.
        ShadowLooper.idleMainLooper()
        // The dialog is a child fragment of the front page, not of the activity.
        val dialog = front.childFragmentManager.fragments.filterIsInstance<BusinessEditDialog>().single()
        val (name, phone) = dialog.inputViews
        name.setText("Ann Lee")
        phone.setText("555-0100")
        dialog.dialog!!.findViewById<View>(R.id.tv_save).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(texts(front.requireView()).containsAll(listOf("Ann Lee", "555-0100")))

        // Turning to the back side writes the front's fields into its QR code as a contact.
        edit.binding.viewPager.setCurrentItem(1, false)
        // Polls until the code decodes and starts with BEGIN:VCARD; runCatching absorbs both a
        // missing bitmap and a failed decode while the old link code is still shown.
        assertTrue(runUntil { runCatching { read(bitmapIn(back.logoView)!!) }.getOrNull()?.startsWith("BEGIN:VCARD") == true })
        val card = read(bitmapIn(back.logoView)!!).lines()
        // The name goes into the given-name part of N with an empty family name, and the phone
        // goes into TEL.
        assertTrue(card.toString(), card.containsAll(listOf("N:;Ann Lee", "TEL:555-0100")))

        // Moves the main looper clock forward two seconds so the Save button's delay has passed.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS) // Save is enabled after two seconds
        edit.binding.tvSave.performClick()
        var resultIntent: Intent? = null
        assertTrue(runUntil { resultIntent = shadowOf(app).nextStartedActivity; resultIntent != null })
        assertEquals(BusinessCardResultActivity::class.java.name, resultIntent!!.component?.className)
        // The saved card comes back as a serializable Barcode whose text holds each field as a
        // quoted string.
        val saved = resultIntent!!.getSerializableExtra("key_code") as Barcode
        assertEquals(BarcodeSchema.BUSINESSCARD, saved.schema)
        assertTrue(saved.text, "\"Ann Lee\"" in saved.text && "\"555-0100\"" in saved.text)

        val result = Robolectric.buildActivity(BusinessCardResultActivity::class.java, resultIntent).setup().get()
        result.binding.tvShare.performClick()
        ShadowLooper.idleMainLooper()
        // The share dialog's save button sends the share intent checked below.
        result.supportFragmentManager.fragments.filterIsInstance<BusinessCardShareDialog>().single().binding!!.tvSave.performClick()
        var shared: Intent? = null
        assertTrue(runUntil { shared = shadowOf(app).nextStartedActivity; shared != null })
        assertEquals(Intent.ACTION_SEND to "image/png", shared!!.action to shared!!.type)
    }
}
