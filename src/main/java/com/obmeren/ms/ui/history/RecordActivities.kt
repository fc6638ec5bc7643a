/*
 * A base screen sets up a shared detail layout with a back button, and two subclasses fill it in.
 * The plant screen looks up its record by id in the database on the IO dispatcher, then switches
 * to the main thread to show it. The ID card screen reads a serialized record straight from the
 * intent. Both hand show an image path and name/value pairs, and finish instead when no record is
 * found. Subclasses call super.onCreate first so the layout exists before show looks up its views.
 */
package com.obmeren.ms.ui.history

import android.os.Bundle
import android.text.format.DateFormat
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.healthapplines.scanner.ai.R
import com.obmeren.ms.db.DataDatabase
import com.obmeren.ms.model.idcard.IdCard
import com.obmeren.ms.model.plant.Plant
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Shows one saved record: its picture and its fields as text. */
abstract class RecordActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_record_detail)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
    }

    /**
     * Glide loads the image file into the picture, and the fields are joined one per line as
     * "name: value", so ("type", "passport") shows as "type: passport".
     */
    fun show(imagePath: String, fields: List<Pair<String, String>>) {
        Glide.with(this).load(File(imagePath)).into(findViewById(R.id.iv_record))
        findViewById<TextView>(R.id.tv_record).text =
            fields.joinToString("\n") { (name, value) -> "$name: $value" }
    }

    /**
     * The time is read as epoch milliseconds and shown as year-month-day plus 24-hour
     * hours:minutes.
     */
    fun formatDate(time: Long): String = DateFormat.format("yyyy-MM-dd HH:mm", time).toString()
}

/** The plant record history opens by "plantId". */
class PlantRecordActivity : RecordActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra reads as -1; whatever find returns, an empty result leads to finish.
        val id = intent.getLongExtra("plantId", -1L)
        lifecycleScope.launch(Dispatchers.IO) {
            val plant: Plant? = DataDatabase.getInstance().getPlantDao().find(id).firstOrNull()
            // Glide, the view updates and finish run on the main thread, so the work switches back
            // here.
            withContext(Dispatchers.Main) {
                if (plant == null) {
                    finish()
                } else {
                    show(plant.sourceImg, listOf("date" to formatDate(plant.date), "content" to plant.content))
                }
            }
        }
    }
}

/** The ID card or passport record history passes as "idCardInfo". */
class IdCardRecordActivity : RecordActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The safe cast gives null when the extra is missing or is not an IdCard, and then the
        // screen ends before show.
        val card = intent.getSerializableExtra("idCardInfo") as? IdCard
        if (card == null) {
            finish()
            return
        }
        // A type of 0 shows "ID card" and any other value shows "passport"; the mode is shown as
        // its number.
        show(
            card.a4Path,
            listOf(
                "type" to if (card.type == 0) "ID card" else "passport",
                "mode" to card.mode.toString(),
                "date" to formatDate(card.date)
            )
        )
    }
}
