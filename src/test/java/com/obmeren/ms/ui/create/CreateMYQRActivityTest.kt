package com.obmeren.ms.ui.create

import android.app.Activity
import android.content.Intent
import android.view.View
import app.create.SchemaItem
import com.obmeren.ms.db.DataDatabase
import com.obmeren.ms.model.Barcode
import com.obmeren.ms.runUntil
import com.obmeren.ms.ui.qrcodestyle.QrcodeStyleTemplateActivity
import com.obmeren.ms.ui.widget.CommonInputView
import com.obmeren.ms.inputs
import com.obmeren.ms.withBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.Executors

/** My QR: the user's own card typed on CreateMYQRActivity is saved as a contact QR code, and the next visit starts from it. */
@RunWith(RobolectricTestRunner::class)
class CreateMYQRActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()

    private fun myQrs(): List<Barcode> =
        Executors.newSingleThreadExecutor().submit<List<Barcode>> { DataDatabase.getInstance().getBarcodeDao().getMYQR() }.get()

    /** Opens My QR (as SchemaItem.MYQR does), waits for its six fields, lets [fill] type and taps the create button. */
    private fun createMyQr(fill: (CreateMYQRActivity, List<CommonInputView>) -> Unit): Intent? {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        SchemaItem.MYQR.toActivity(host)
        val opened = shadowOf(app).nextStartedActivity
        val screen = Robolectric.buildActivity(CreateMYQRActivity::class.java, opened).setup().get()
        assertTrue(runUntil { inputs(screen.binding.flContent).size == 6 })
        fill(screen, inputs(screen.binding.flContent))
        ShadowLooper.idleMainLooper()
        screen.binding.ivCreate.performClick()
        var next: Intent? = null
        runUntil { next = shadowOf(app).nextStartedActivity; next != null }
        return next
    }

    @Test
    fun myCardIsSavedAsAContactAndReopensFilledIn() = withBackend {
        val next = createMyQr { screen, f ->
            assertFalse("nothing typed yet", screen.binding.ivCreate.isEnabled)
            listOf("Ann Lee", "Acme", "1 Main St", "555-0100", "ann@example.org", "Hi").forEachIndexed { i, s -> f[i].setText(s) }
            ShadowLooper.idleMainLooper()
            assertTrue(screen.binding.ivCreate.isEnabled)
        }
        val first = myQrs().single()
        assertEquals(QrcodeStyleTemplateActivity::class.java.name, next?.component?.className)
        val card = first.text.lines()
        assertTrue(card.toString(), card.containsAll(listOf("N:Ann Lee;", "ORG:Acme", "TEL:555-0100", "EMAIL:ann@example.org", "ADR:;;1 Main St", "NOTE:Hi")))

        // The second visit shows the saved card; changing the phone alone keeps the other fields.
        createMyQr { _, f ->
            assertEquals(listOf("Ann Lee", "Acme", "1 Main St", "555-0100", "ann@example.org", "Hi"), f.map { it.text })
            f[3].setText("555-0199")
        }
        val latest = myQrs().first().text.lines()
        assertTrue(latest.toString(), latest.containsAll(listOf("N:Ann Lee;", "ORG:Acme", "TEL:555-0199", "NOTE:Hi")))
    }

    /** A My QR screen that the system rebuilds (as on a rotation) shows its six fields once. */
    @Test
    fun aRebuiltScreenShowsItsFieldsOnce() = withBackend {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        SchemaItem.MYQR.toActivity(host)
        val controller = Robolectric.buildActivity(CreateMYQRActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        assertTrue(runUntil { inputs(controller.get().binding.flContent).size == 6 })
        controller.recreate()
        runUntil(3_000) { inputs(controller.get().binding.flContent).size > 6 }
        assertEquals(6, inputs(controller.get().binding.flContent).size)
    }
}
