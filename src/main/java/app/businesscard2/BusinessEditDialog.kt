/*
 * Builds an edit bottom sheet that shows one CommonInputView per requested content type, or a logo
 * picker for LOGO, each prefilled from the template's item list and title info. Typing records
 * text into the shared inputValues map and turns the Save button on or off, while picking or
 * deleting an image updates the logo preview. On Save, a picked image is first copied to a file in
 * external app storage and its path is stored under LOGO; then onResult receives the map and the
 * sheet closes. setupViews relies on createContentView having run first, since every view it
 * touches comes through binding.
 */
package app.businesscard2

import util.ScreenUtils
import analytics.EventReport
import android.content.DialogInterface
import android.content.res.Resources
import android.net.Uri
import android.text.InputType
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.collection.ArrayMap
import base.BaseBottomSheetFragment
import app.binding.DetailPanelBinding
import app.ui.view.setOnDebounceClickListener
import com.bumptech.glide.Glide
import com.healthapplines.scanner.ai.R
import com.obmeren.ms.network.entity.resp.ContentType
import com.obmeren.ms.network.entity.resp.TemplateItem
import com.obmeren.ms.network.entity.resp.TitleInfo
import com.obmeren.ms.ui.widget.CommonInputView
import com.obmeren.ms.CTX
import java.io.File

/**
 * Bottom sheet with one input per entry of contentTypes, prefilled from templateItem. onResult gets a map
 * from content type to the entered text.
 */
class BusinessEditDialog(
    val contentTypes: List<ContentType>,
    val templateItem: TemplateItem,
    var imagePath: String?,
    val onResult: (ArrayMap<ContentType, String>) -> Unit
) : BaseBottomSheetFragment() {

    /**
     * Set in createContentView; every later access is null-safe, so calls made before inflation do
     * nothing.
     */
    internal var binding: DetailPanelBinding? = null
    val inputViews = mutableListOf<CommonInputView>()
    /**
     * Holds only types that had prefilled text or were edited, plus LOGO once the image is deleted
     * or saved.
     */
    val inputValues = ArrayMap<ContentType, String>()
    /**
     * Registered while the fragment is being constructed, because the Activity Result API requires
     * registration before the fragment starts. A cancelled pick delivers a null URI and leaves the
     * views as they were.
     */
    val imagePickerLauncher =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            selectedImageUri = uri
            if (uri != null) {
                binding?.groupSelect?.visibility = View.VISIBLE
                binding?.ivAdd?.visibility = View.GONE
                binding?.ivSelect?.let { Glide.with(it).load(uri).into(it) }
                setSaveEnabled(true)
            }
        }
    var selectedImageUri: Uri? = null

    override fun createContentView(inflater: LayoutInflater, group: ViewGroup?): View {
        expandOnStart = true
        binding = DetailPanelBinding.inflate(inflater)
        return binding!!.root
    }

    override fun setupViews() {
        EventReport.reportEvent(
            "Business_Edit_EditDialoge_Show",
            "ID" to templateItem.id.toString()
        )

        binding?.apply {
            ivClose.setOnDebounceClickListener { dismiss() }
            ivAdd.setOnDebounceClickListener { imagePickerLauncher.launch("image/*") }
            // Deleting stores an empty LOGO value and clears imagePath, so the result reports the
            // logo as removed. It also enables Save even when no text was edited.
            ivDelete.setOnDebounceClickListener {
                ivSelect.setImageDrawable(null)
                groupSelect.visibility = View.GONE
                ivAdd.visibility = View.VISIBLE
                selectedImageUri = null
                this@BusinessEditDialog.imagePath = null
                inputValues[ContentType.LOGO] = ""
                this@BusinessEditDialog.setSaveEnabled(true)
            }
            tvSave.setOnDebounceClickListener {
                if (!tvSave.isEnabled) {
                    return@setOnDebounceClickListener
                }
                // A picked image is copied into app storage, as the card loads its logo from a file.
                selectedImageUri?.let { uri ->
                    val file = File(CTX.getApp().getExternalFilesDir(null), "${System.currentTimeMillis()}.jpg")
                    // The copy is named by the current millisecond time. A null stream or any copy
                    // failure stores an empty LOGO path instead of stopping the save.
                    inputValues[ContentType.LOGO] = try {
                        requireContext().contentResolver.openInputStream(uri)?.use { input ->
                            file.outputStream().use { input.copyTo(it) }
                            file.path
                        } ?: ""
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ""
                    }
                }
                // The live inputValues map is passed, not a copy.
                onResult(inputValues)
                dismiss()
            }
            // Save starts disabled and is enabled by a picked image, a deleted logo or non-blank
            // text.
            tvSave.isEnabled = false

            // Example: a display 2400 px tall caps the scroll area at 1680 px.
            val displayHeight = Resources.getSystem().displayMetrics.heightPixels
            val maxHeight = (displayHeight * 0.7f).toInt()  // 70% 的屏幕高度
            viewScroll.maxHeight = maxHeight

            // A logo path passed in is shown as already selected, and the add button is hidden.
            if (!TextUtils.isEmpty(imagePath)) {
                binding?.groupSelect?.visibility = View.VISIBLE
                binding?.ivAdd?.visibility = View.GONE
                Glide.with(ivSelect)
                    .asDrawable()
                    .load(File(imagePath!!))
                    .into(ivSelect)
            }

            // Each type is matched to a template item by its value. NAME also falls back to the
            // template's title_info for its default and entered text.
            contentTypes.forEach { type ->
                val itemModel = templateItem.content_info.item_list.find { it.type == type.value }
                val hint: String
                val inputType: Int?
                var titleInfo: TitleInfo? = null
                when (type) {
                    ContentType.NAME -> {
                        titleInfo = templateItem.title_info
                        hint = getString(R.string.App_Create52)
                        inputType = null
                    }

                    ContentType.EMAIL -> {
                        hint = getString(R.string.App_Business_Card6)
                        inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                    }

                    ContentType.PHONE -> {
                        hint = getString(R.string.App_Business_Card7)
                        inputType = InputType.TYPE_CLASS_PHONE
                    }

                    ContentType.LOGO -> {
                        hint = getString(R.string.App_Business_Card5)
                        inputType = null
                    }

                    else -> {
                        hint = getString(
                            when (type) {
                                ContentType.ADDRESS -> R.string.App_Create11
                                ContentType.COMPANY_WEBSITE -> R.string.barcode_schema_url
                                ContentType.PERSONAL_HOMEPAGE -> R.string.App_Business_Card8
                                ContentType.SSID -> R.string.App_Business_Card9

                                else -> R.string.App_Create27
                            }
                        )
                        inputType = null
                    }
                }

                // Item values win over title values. For example, a NAME with no matching item but
                // with a title def_txt uses the title default.
                val defTxt = itemModel?.def_txt ?: titleInfo?.def_txt ?: ""
                // Only non-empty prefilled text is copied into inputValues, so blank fields stay
                // out of the result unless they are edited.
                if (!TextUtils.isEmpty(itemModel?.inputText) || !TextUtils.isEmpty(titleInfo?.inputText)) {
                    inputValues[type] = itemModel?.inputText ?: titleInfo?.inputText ?: ""
                }
                val inputText = itemModel?.inputText ?: titleInfo?.inputText

                val inputView = CommonInputView(requireContext()).apply {
                    setHints(hint, defTxt)
                    setInputType(inputType)
                    setImeOptions(null)
                    inputText?.let { setText(it) }
                    // last skips callbacks whose text equals the value already recorded.
                    var last = ""
                    setOnTextChanged {
                        val v = text.orEmpty()
                        if (last != v) {
                            last = v
                            inputValues[type] = v
                            // Any non-blank text enables Save. Clearing a field disables it only
                            // when every recorded non-LOGO value is empty. Example: with NAME
                            // "Bob" stored, clearing EMAIL keeps Save enabled; a value of only
                            // spaces also keeps it enabled.
                            if (v.isNotBlank()) {
                                this@BusinessEditDialog.setSaveEnabled(true)
                            } else if (inputValues.all { (k, value) -> k == ContentType.LOGO || value.isEmpty() }) {
                                this@BusinessEditDialog.setSaveEnabled(false)
                            }
                        }
                    }
                }

                // LOGO gets no text field. Its hint becomes the title of the logo section, and its
                // inputView stays unattached and out of inputViews.
                if (type != ContentType.LOGO) {
                    llContent.addView(
                        inputView, LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        ).apply {
                            topMargin = ScreenUtils.dpToPx(10f)
                        })
                    inputViews.add(inputView)
                } else {
                    tvLogoTitle.text = hint
                    llLogo.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Does nothing before the binding is inflated.
     */
    fun setSaveEnabled(enabled: Boolean) {
        binding?.tvSave?.isEnabled = enabled
    }

    /**
     * Runs only when the dialog is cancelled. The close icon and Save use dismiss(), which does
     * not call onCancel, so neither reports this event.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        EventReport.reportEvent(
            "Business_Edit_EditDialoge_Close_Click",
            "ID" to templateItem.id.toString()
        )
    }
}
