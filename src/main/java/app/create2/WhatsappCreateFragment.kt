/*
 * Builds the phone-contact create form and turns it into a schema. onCreateView checks each
 * required child view and stores them in a shared binding. populateInputs then sets hints, the
 * input type and the country-code label, and registers a launcher for the country-code picker.
 * createSchema joins the label and the typed number into one contact string. The binding stays
 * null until onCreateView succeeds, so the later steps do nothing or return null before then.
 */
package app.create2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBindings
import app.binding.TitleInputBinding
import app.util2.Preferences
import com.healthapplines.scanner.ai.R
import com.obmeren.ms.cache.CacheControl
import com.obmeren.ms.model.schema.Schema
import com.obmeren.ms.model.schema.Whatsapp
import com.obmeren.ms.ui.create.CountryCodeSelectActivity
import com.obmeren.ms.ui.widget.CommonInputView
import com.tencent.mmkv.MMKV

class WhatsappCreateFragment : BaseCreateFragment() {

    var binding: TitleInputBinding? = null
    var countryCodeLauncher: ActivityResultLauncher<Unit>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_create_whatsapp, container, false)
        // missingId moves ahead before each lookup, so a failed lookup makes the exception name
        // exactly that view.
        var missingId = R.id.ll_container
        if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_container) != null) {
            missingId = R.id.tv_code
            val codeText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_code)
            if (codeText != null) {
                missingId = R.id.view_input
                val phoneInput = ViewBindings.findChildViewById<CommonInputView>(view, R.id.view_input)
                if (phoneInput != null) {
                    // The cast assumes the layout root is a NestedScrollView; any other root type
                    // throws ClassCastException.
                    val root = view as NestedScrollView
                    binding = TitleInputBinding(root, codeText, phoneInput)
                    return root
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun populateInputs() {
        binding?.apply {
            // post defers this label update to the view's message queue, so it runs after the
            // current pass.
            titleText.post {
                val countryCode = CacheControl.countryCode
                titleText.text = "+$countryCode"
            }
        }

        // AndroidX only allows this registration before the fragment is started, so populateInputs
        // must run before then or the call throws.
        countryCodeLauncher = registerForActivityResult(
            object : ActivityResultContract<Unit, Unit>() {
                override fun createIntent(context: Context, input: Unit): Intent {
                    return Intent(requireContext(), CountryCodeSelectActivity::class.java)
                }

                // Stores the selected country code, falling back to "1"
                override fun parseResult(resultCode: Int, intent: Intent?) {
                    if (resultCode != Activity.RESULT_OK) return
                    // The extra must be a Pair whose first element is a String; any other shape
                    // also falls back.
                    val updatedData = (intent?.getSerializableExtra(CountryCodeSelectActivity.KEY_COUNTRY_CODE) as? Pair<*, *>)?.first as? String ?: "1"

                    // Storage errors are printed and swallowed, so the launcher callback below
                    // still runs.
                    try {
                        val mmkv = Preferences.mmkvInstance ?: MMKV.defaultMMKV()
                        mmkv.n("key_country_code", updatedData)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        ) {
            // Runs after parseResult for every result, including a cancel, and re-reads the cached
            // code into the label.
            val countryCode = CacheControl.countryCode
            binding?.titleText?.text = "+$countryCode"
        }

        binding?.apply {
            val titleHint = getString(R.string.App_Create3)
            val contentHint = getString(R.string.App_Create4)
            inputView.apply {
                setHints(titleHint, contentHint)
                setInputType(InputType.TYPE_CLASS_PHONE)
                setImeOptions(EditorInfo.IME_ACTION_DONE)
                // Any non-blank text counts as input; the number format is not checked.
                setOnTextChanged { text ->
                    hasInput = (!text.isNullOrBlank())
                }
            }

            val countryCode = CacheControl.countryCode
            val code = "+$countryCode"
            titleText.apply {
                text = code
                setOnClickListener { countryCodeLauncher?.launch(Unit) }
            }
        }

    }

    override fun onReady() {
    }

    override fun createSchema(): Schema? {
        return binding?.run {
            val code = titleText.text
            val phone = inputView.text
            // The label already carries the plus sign, so code "+44" and phone "7700900123" give
            // "+447700900123".
            val contact = "$code$phone"
            Whatsapp(contact)

        }
    }

}
