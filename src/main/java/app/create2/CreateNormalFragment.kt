/*
 * Builds a form of text fields for the chosen SchemaItem type inside a scrolling layout, records
 * what the user types, and turns those values into a Schema on request. onCreateView must run
 * first, because it creates the binding that populateInputs uses. populateInputs then rebuilds
 * inputViews and the cache, trims the container and attaches the new fields. Every field shares
 * one text-change handler, which writes the field's text into cache under its position in
 * inputViews and recomputes hasInput. createSchema reads cache by position, so the field order in
 * populateInputs and the indices in createSchema must stay in step.
 */
package app.create2

import android.os.Bundle
import android.text.InputType
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import app.binding.ScrollContainerBinding
import app.create.SchemaItem
import com.blankj.utilcode.util.SizeUtils
import com.healthapplines.scanner.ai.R
import com.obmeren.ms.db.DataDatabase
import com.obmeren.ms.model.ParsedBarcode
import com.obmeren.ms.model.schema.Barcode
import com.obmeren.ms.model.schema.Email
import com.obmeren.ms.model.schema.Geo
import com.obmeren.ms.model.schema.MyQR
import com.obmeren.ms.model.schema.Other
import com.obmeren.ms.model.schema.Schema
import com.obmeren.ms.model.schema.Sms
import com.obmeren.ms.model.schema.Spotify
import com.obmeren.ms.model.schema.VCard
import com.obmeren.ms.ui.widget.CommonInputView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CreateNormalFragment : BaseCreateFragment() {
    /**
     * Set only in onCreateView. populateInputs dereferences it with !!, so calling populateInputs
     * before the view exists throws.
     */
    private var binding: ScrollContainerBinding? = null
    /**
     * List position is the field's identity: the text handler counts filled fields over this list
     * and uses indexOf to pick the cache key.
     */
    private val inputViews = ArrayList<CommonInputView>()
    /**
     * Maps a field position to that field's latest text. A position with no entry reads back as
     * null in createSchema.
     */
    private val cache = SparseArray<String>()

    /**
     * Creates one field and attaches the shared change handler. A null helper becomes an empty
     * helper string, and text is applied only when it is non-null. The handler rescans all of
     * inputViews on each change, so it sees fields added after this one was created.
     */
    private fun createInputView(
        boxHintId: Int,
        helper: Int?,
        inputType: Int? = null,
        imeOptions: Int? = null,
        text: String? = null
    ): CommonInputView {
        val inputView = CommonInputView(requireContext())

        inputView.setHints(getString(boxHintId), helper?.let { getString(it) } ?: "")
        inputView.setInputType(inputType)
        inputView.setImeOptions(imeOptions)
        text?.let {
            inputView.setText(it)
        }

        inputView.setOnTextChanged {
            // Counts fields whose text is non-null and not blank. Whitespace-only input therefore
            // does not count as filled.
            var validInputCount = 0
            for (input in inputViews) {
                input.text?.let {
                    if (it.isNotBlank()) {
                        validInputCount++
                    }
                }
            }

            // Spotify and location need every field filled, the other types need at least one.
            val hasInput = if (getType() == SchemaItem.SPOTIFY || getType() == SchemaItem.LOCATION) {
                // Example: a LOCATION form with only the first field filled gives 1 == 2, which is
                // false, so hasInput stays false.
                validInputCount == inputViews.size
            } else {
                validInputCount > 0
            }

            // The cache key is the field's index in inputViews, not the order of creation. For
            // MYQR, the views join inputViews only after they are all built.
            val index = inputViews.indexOf(inputView)
            cache.put(index, it?.toString())

            this.hasInput = hasInput
        }
        return inputView
    }

    override fun populateInputs() {
        // Both are reset so a repeated call does not keep fields or cached text from the previous
        // type.
        inputViews.clear()
        cache.clear()

        // Types without a branch here, including MYQR, get an empty list. MYQR fields are built
        // later from the database record.
        inputViews.addAll(
            when (getType()) {
                SchemaItem.CONTACT -> listOf(
                    createInputView(R.string.App_Create1, R.string.App_Create2),
                    createInputView(R.string.App_Create3, R.string.App_Create4, InputType.TYPE_CLASS_PHONE),
                    createInputView(R.string.App_Create5, R.string.App_Create6, InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS),
                    createInputView(R.string.App_Create7, R.string.App_Create8),
                    createInputView(R.string.App_Create9, R.string.App_Create10),
                    createInputView(R.string.App_Create11, R.string.App_Create12, imeOptions = EditorInfo.IME_ACTION_DONE)
                )

                SchemaItem.MSG -> listOf(
                    createInputView(R.string.App_Create13, R.string.App_Create14, InputType.TYPE_CLASS_PHONE),
                    createInputView(R.string.App_Create15, R.string.App_Create16, imeOptions = EditorInfo.IME_ACTION_DONE)
                )

                SchemaItem.EMAIL -> listOf(
                    createInputView(R.string.App_Create5, R.string.App_Create6, InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS),
                    createInputView(R.string.App_Create17, R.string.App_Create18),
                    createInputView(R.string.App_Create19, R.string.App_Create20, imeOptions = EditorInfo.IME_ACTION_DONE)
                )

                SchemaItem.SPOTIFY -> listOf(
                    createInputView(R.string.App_Create36, R.string.App_Create37),
                    createInputView(R.string.App_Create38, R.string.App_Create39, imeOptions = EditorInfo.IME_ACTION_DONE)
                )

                SchemaItem.LOCATION -> listOf(
                    createInputView(R.string.App_Create40, R.string.App_Create42, InputType.TYPE_CLASS_PHONE),
                    createInputView(R.string.App_Create41, R.string.App_Create43, InputType.TYPE_CLASS_PHONE, imeOptions = EditorInfo.IME_ACTION_DONE)
                )

                SchemaItem.TEXT -> listOf(
                    createInputView(R.string.App_Create19, R.string.App_Create16, imeOptions = EditorInfo.IME_ACTION_DONE)
                )

                SchemaItem.BAR_CODE -> listOf(
                    createInputView(R.string.fragment_create_barcode, R.string.App_Create16, InputType.TYPE_CLASS_NUMBER, imeOptions = EditorInfo.IME_ACTION_DONE)
                )

                else -> listOf()
            }
        )

        val currentBinding = binding!!
        if (getType() == SchemaItem.MYQR) {
            // The header is inflated without a parent and replaces any earlier header in frameContainer.
            val headView = layoutInflater.inflate(R.layout.layout_myqr_head, null, false)
            // Tracks which lookup is being attempted, so the exception names the first required
            // view that was not found: tv_1 first, then tv_my_qr.
            var missingId = R.id.tv_1
            val headRoot: ConstraintLayout? =
                if (ViewBindings.findChildViewById<AppCompatTextView>(headView, R.id.tv_1) != null) {
                    missingId = R.id.tv_my_qr
                    if (ViewBindings.findChildViewById<AppCompatImageView>(headView, R.id.tv_my_qr) != null) {
                        headView as ConstraintLayout
                    } else {
                        null
                    }
                } else {
                    null
                }
            if (headRoot == null) {
                val resourceName = headView.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
            currentBinding.frameContainer.removeAllViews()
            currentBinding.frameContainer.addView(headRoot)
        }

        // Keep only the first child of the container.
        val container = currentBinding.linearContainer
        // Example: with four children, removeViews(1, 3) drops the three fields from an earlier
        // call and leaves the first child.
        if (container.childCount > 1) {
            container.removeViews(1, container.childCount - 1)
        }

        if (getType() == SchemaItem.MYQR) {
            // The database read runs on the IO dispatcher. loadSavedBarcodes switches to Main
            // before calling back, so the views are built and attached on the main thread.
            lifecycleScope.launch(Dispatchers.IO) {
                // Appends the built views to inputViews, which is still empty for MYQR, then
                // attaches every field with a 10dp top margin, matching the non-MYQR path.
                val onViewsReady: (List<CommonInputView>) -> Unit = { views ->
                    inputViews.addAll(views)
                    inputViews.forEach {
                        container.addView(
                            it,
                            LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                            ).apply {
                                setMargins(0, SizeUtils.dp2px(10f), 0, 0)
                            }
                        )
                    }
                }

                var myQrViews: List<CommonInputView>? = null
                loadSavedBarcodes {
                    // With no saved record, the fields start empty and cache stays empty.
                    val parsed = it?.let { ParsedBarcode(it) }
                    parsed?.let {
                        // These indices must match the order of myQrViews below and the MyQR
                        // mapping in createSchema: 0 last name, 1 organization, 2 address, 3
                        // phone, 4 email, 5 note.
                        cache.put(0, it.lastName)
                        cache.put(1, it.organization)
                        cache.put(2, it.address)
                        cache.put(3, it.phone)
                        cache.put(4, it.email)
                        cache.put(5, it.note)
                    }

                    // The saved values are both placed in the fields and written to cache above.
                    // createSchema can therefore build MyQR from a prefilled record even if no
                    // field is edited.
                    myQrViews = listOf(
                        createInputView(R.string.App_Create1, null, text = parsed?.lastName),
                        createInputView(R.string.App_Create7, null, text = parsed?.organization),
                        createInputView(R.string.App_Create11, null, imeOptions = EditorInfo.IME_ACTION_DONE, text = parsed?.address),
                        createInputView(R.string.App_Create3, null, InputType.TYPE_CLASS_PHONE, text = parsed?.phone),
                        createInputView(R.string.App_Create5, null, InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS, text = parsed?.email),
                        createInputView(R.string.App_Create104, null, text = parsed?.note),
                    )
                    onViewsReady(myQrViews ?: ArrayList())
                }
            }
        } else {
            // Non-MYQR fields were created synchronously above, so they are attached immediately
            // with a 10dp top margin.
            inputViews.forEach {
                container.addView(
                    it,
                    LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        setMargins(0, SizeUtils.dp2px(10f), 0, 0)
                    }
                )
            }
        }
    }

    /**
     * Reads the saved MYQR records in the caller's dispatcher, then hands the first one to
     * completion on the main thread. An empty result passes null.
     */
    private suspend fun loadSavedBarcodes(completion: (com.obmeren.ms.model.Barcode?) -> Unit) {
        val barcodes = DataDatabase.getInstance().getBarcodeDao().getMYQR()
        withContext(Dispatchers.Main) {
            completion(barcodes.firstOrNull())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Requires fl_custom and ll_container in the inflated layout. The root is cast to
        // NestedScrollView, so the layout root must be that type.
        val view = inflater.inflate(R.layout.fragment_create_normal, container, false)
        // Holds the id being looked up, so the error names whichever container was missing:
        // fl_custom is checked before ll_container.
        var missingId = R.id.fl_custom
        val frameContainer = ViewBindings.findChildViewById<FrameLayout>(view, R.id.fl_custom)
        if (frameContainer != null) {
            missingId = R.id.ll_container
            val linearContainer = ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_container)
            if (linearContainer != null) {
                val root = view as NestedScrollView
                binding = ScrollContainerBinding(root, frameContainer, linearContainer)
                return root
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * No work is done here. Form setup happens in populateInputs.
     */
    override fun onReady() {

    }

    /**
     * Maps cached text to a schema by field position. For CONTACT the positions are 0 first name,
     * 1 phone, 2 email, 3 organization, 4 note and 5 address, matching the order of views in
     * populateInputs. Unfilled positions pass null, and types without a branch return null.
     */
    override fun createSchema(): Schema? {
        return when (getType()) {
            SchemaItem.CONTACT -> {
                VCard(
                    firstName = cache[0],
                    phone = cache[1],
                    email = cache[2],
                    address = cache[5],
                    organization = cache[3],
                    note = cache[4]
                )
            }
            SchemaItem.MSG -> {
                Sms(
                    phone = cache[0],
                    body = cache[1],
                )
            }
            SchemaItem.EMAIL -> {
                Email(
                    email = cache[0],
                    subject = cache[1],
                    body = cache[2],
                )
            }
            SchemaItem.SPOTIFY -> {
                // Only Spotify turns missing entries into empty strings. The other schemas receive
                // null for untouched fields.
                Spotify(
                    artist = cache[0].orEmpty(),
                    song = cache[1].orEmpty(),
                )
            }
            SchemaItem.LOCATION -> {
                // The first field (index 0) becomes long and the second becomes lat, following the
                // order of the LOCATION fields in populateInputs.
                Geo(
                    long = cache[0],
                    lat = cache[1],
                )
            }
            SchemaItem.TEXT -> {
                Other(cache[0])
            }
            SchemaItem.BAR_CODE -> {
                Barcode(cache[0])
            }
            SchemaItem.MYQR -> {
                MyQR(
                    last = cache[0],
                    org = cache[1],
                    address = cache[2],
                    phone = cache[3],
                    email = cache[4],
                    note = cache[5]
                )
            }
            else -> null
        }
    }

    companion object {
        const val DEFAULT_ZERO = 0
    }
}
