package com.obmeren.ms.ui.create

import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import androidx.navigation.fragment.NavHostFragment
import app.create.SchemaCategory
import app.create.SchemaItem
import barcode.image.BarcodeBitmapHelper
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.healthapplines.scanner.ai.R
import com.obmeren.ms.MainActivity
import com.obmeren.ms.db.DataDatabase
import com.obmeren.ms.model.Barcode
import com.obmeren.ms.model.schema.BarcodeSchema
import com.obmeren.ms.model.schema.VCard
import com.obmeren.ms.model.schema.VEvent
import com.obmeren.ms.closeAds
import com.obmeren.ms.runUntil
import com.obmeren.ms.ui.qrcodestyle.QrcodeStyleTemplateActivity
import com.obmeren.ms.ui.widget.CommonInputView
import com.obmeren.ms.inputs
import com.obmeren.ms.withBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.Executors

/** Create tab: a QR type picked on CreateFragment is filled in on CreateBarcodeActivity, saved in its schema's text and handed on. */
@RunWith(RobolectricTestRunner::class)
class CreateQrCodesTest {
    private val app get() = RuntimeEnvironment.getApplication()

    private fun created(): List<Barcode> =
        Executors.newSingleThreadExecutor().submit<List<Barcode>> { DataDatabase.getInstance().getBarcodeDao().getCreateList() }.get()

    /** Opens the form of [item], lets [fill] type into its fields, taps Create and gives the saved row and the next screen. */
    private fun create(item: SchemaItem, fill: (CreateBarcodeActivity, List<CommonInputView>) -> Unit): Pair<Barcode, Intent?> {
        val before = created().map { it.id }
        val intent = Intent(app, CreateBarcodeActivity::class.java).putExtra(CreateBarcodeActivity.KEY_ITEM, item)
        val screen = Robolectric.buildActivity(CreateBarcodeActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        fill(screen, inputs(screen.binding.flContent))
        ShadowLooper.idleMainLooper()
        assertTrue("$item: Create enabled", screen.binding.tvCreate.isEnabled)
        screen.binding.tvCreate.performClick()
        var next: Intent? = null
        assertTrue("$item saved", runUntil { closeAds(); next = shadowOf(app).nextStartedActivity; next != null })
        return created().single { it.id !in before } to next
    }

    @Test
    fun aWebsitePickedOnTheCreateTabIsSavedAsUrlAndGoesToTheStylePicker() = withBackend {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.binding.bottomNav.findViewById<View>(R.id.navigation_create).performClick()
        ShadowLooper.idleMainLooper()
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main) as NavHostFragment
        val tab = host.childFragmentManager.primaryNavigationFragment as CreateFragment
        val grid = tab.binding!!.viewContacts.recyclerContacts
        shadowOf(app).clearNextStartedActivities()
        grid.findViewHolderForAdapterPosition(SchemaCategory.COMMON.items.indexOf(SchemaItem.WEBSITE))!!.itemView.performClick()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(CreateBarcodeActivity::class.java.name, opened.component?.className)
        val item = opened.getSerializableExtra(CreateBarcodeActivity.KEY_ITEM) as SchemaItem

        val (saved, next) = create(item) { _, fields -> fields.single().setText("https://example.org/menu") }
        assertEquals(BarcodeSchema.URL to "https://example.org/menu", saved.schema to saved.text)
        // A created QR code goes to the style picker first, carrying the saved row.
        assertEquals(QrcodeStyleTemplateActivity::class.java.name, next?.component?.className)
        assertEquals(saved.id, (next!!.getSerializableExtra("key_code") as Barcode).id)
    }

    /** Each form fills its schema from the right fields (an event's title is its SUMMARY); a location needs both numbers before Create is enabled. */
    @Test
    fun eachFormWritesItsSchemaText() = withBackend {
        val wifi = create(SchemaItem.WIFI) { _, (ssid, password) -> ssid.setText("Home Net"); password.setText("p;ss") }.first
        assertEquals(BarcodeSchema.WIFI to "WIFI:T:WPA/WPA2;S:Home Net;P:p\\;ss;;", wifi.schema to wifi.text)

        val contact = create(SchemaItem.CONTACT) { _, f ->
            listOf("Ann Lee", "555-0100", "ann@example.org", "Acme", "VIP", "1 Main St").forEachIndexed { i, s -> f[i].setText(s) }
        }.first
        assertEquals(BarcodeSchema.VCARD, contact.schema)
        assertEquals(listOf("N:;Ann Lee", "ORG:Acme", "TEL:555-0100", "EMAIL:ann@example.org", "ADR:;;1 Main St", "NOTE:VIP"),
            contact.text.lines().filter { it.matches(Regex("(N|ORG|TEL|EMAIL|ADR|NOTE)[:;].*")) })

        val geo = create(SchemaItem.LOCATION) { screen, (long, lat) ->
            long.setText("13.4")
            ShadowLooper.idleMainLooper()
            assertFalse("one number of two leaves Create off", screen.binding.tvCreate.isEnabled)
            lat.setText("52.5")
        }.first
        assertEquals(BarcodeSchema.GEO to "geo:52.5,13.4", geo.schema to geo.text)

        val event = create(SchemaItem.EVENT) { screen, _ ->
            screen.findViewById<CommonInputView>(R.id.view_input_title).setText("Launch")
            screen.findViewById<CommonInputView>(R.id.view_input_organizer).setText("Ann Lee")
        }.first
        assertEquals(BarcodeSchema.VEVENT, event.schema)
        assertTrue(event.text, event.text.lines().containsAll(listOf("SUMMARY:Launch", "ORGANIZER:Ann Lee")))

        // A social form starts on its first option, which takes a link.
        val instagram = create(SchemaItem.INSTAGRAM) { _, (field) -> field.setText("https://www.instagram.com/jane.doe") }.first
        assertEquals(BarcodeSchema.INSTAGRAM to "instagram://user?username=jane.doe", instagram.schema to instagram.text)

        // The second option of a social form takes a user id instead of a link.
        val facebook = create(SchemaItem.FACEBOOK) { screen, (field) ->
            screen.findViewById<RadioButton>(R.id.rb_2).performClick()
            field.setText("jane.doe")
        }.first
        assertEquals(BarcodeSchema.FACEBOOK to "fb://profile/jane.doe", facebook.schema to facebook.text)

        // The code the result screen draws for each (BarcodeBitmapHelper) reads back with ZXing to the saved text.
        for (code in listOf(wifi, contact, geo, event, facebook)) {
            val bitmap = BarcodeBitmapHelper.createDefaultBarcodeBitmap(code, 400, 400, 2)
            val pixels = IntArray(400 * 400).also { bitmap.getPixels(it, 0, 400, 0, 0, 400, 400) }
            assertEquals(code.text, MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(400, 400, pixels)))).text)
        }
    }

    /** The forms show no message of their own: a blank (or whitespace-only) field turns Create off, so a tap on it saves nothing. */
    @Test
    fun aBlankFieldTurnsCreateOffAndATapSavesNothing() = withBackend {
        for (item in listOf(SchemaItem.WEBSITE, SchemaItem.WIFI)) {
            val before = created().size
            val intent = Intent(app, CreateBarcodeActivity::class.java).putExtra(CreateBarcodeActivity.KEY_ITEM, item)
            val screen = Robolectric.buildActivity(CreateBarcodeActivity::class.java, intent).setup().get()
            ShadowLooper.idleMainLooper()
            val field = inputs(screen.binding.flContent).first()
            field.setText("x")
            ShadowLooper.idleMainLooper()
            assertTrue("$item: typed text turns Create on", screen.binding.tvCreate.isEnabled)
            field.setText("   ")
            ShadowLooper.idleMainLooper()
            assertFalse("$item: blank field turns Create off", screen.binding.tvCreate.isEnabled)
            shadowOf(app).clearNextStartedActivities()
            val t = SystemClock.uptimeMillis()
            listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
                screen.binding.tvCreate.dispatchTouchEvent(MotionEvent.obtain(t, t, it, 1f, 1f, 0))
            }
            ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS)
            assertNull(shadowOf(app).nextStartedActivity)
            assertEquals("$item: nothing saved", before, created().size)
        }
    }

    /** The website form's prefix and suffix buttons add to the address typed so far. */
    @Test
    fun theWebsiteButtonsAddToTheTypedAddress() = withBackend {
        val saved = create(SchemaItem.WEBSITE) { screen, (field) ->
            screen.findViewById<View>(R.id.tv_prefix_2).performClick()
            screen.findViewById<View>(R.id.tv_prefix_3).performClick()
            field.appendText("example")
            screen.findViewById<View>(R.id.tv_suffix_1).performClick()
        }.first
        assertEquals(BarcodeSchema.URL to "https://www.example.com", saved.schema to saved.text)
    }

    /** A line break typed in a contact's note or an event's description stays in the saved code and reads back whole. */
    @Test
    fun aLineBreakInANoteReadsBackWhole() = withBackend {
        val contact = create(SchemaItem.CONTACT) { _, f ->
            listOf("Ann Lee", "555-0100", "ann@example.org", "Acme", "VIP\nFloor 2", "1 Main St").forEachIndexed { i, s -> f[i].setText(s) }
        }.first
        assertEquals("VIP\nFloor 2", VCard.parse(contact.text)?.note)

        val event = create(SchemaItem.EVENT) { screen, _ ->
            screen.findViewById<CommonInputView>(R.id.view_input_title).setText("Launch")
            screen.findViewById<CommonInputView>(R.id.view_input_organizer).setText("Ann Lee")
            screen.findViewById<EditText>(R.id.et_summary).setText("Bring\nbadges")
        }.first
        assertEquals("Bring\nbadges", VEvent.parse(event.text)?.summary)
    }

    /** A form that the system rebuilds (as on a rotation) holds its one restored form, and Create saves what is typed there. */
    @Test
    fun aRebuiltFormHoldsOneFormAndSavesItsText() = withBackend {
        val intent = Intent(app, CreateBarcodeActivity::class.java).putExtra(CreateBarcodeActivity.KEY_ITEM, SchemaItem.WEBSITE)
        val controller = Robolectric.buildActivity(CreateBarcodeActivity::class.java, intent).setup()
        ShadowLooper.idleMainLooper()
        controller.recreate()
        ShadowLooper.idleMainLooper()
        val screen = controller.get()
        inputs(screen.binding.flContent).single().setText("https://example.org")
        ShadowLooper.idleMainLooper()
        screen.binding.tvCreate.performClick()
        assertTrue(runUntil { closeAds(); created().any { it.text == "https://example.org" } })
    }
}
