/*
 * Builds the Wi-Fi create form and turns it into a Wi-Fi schema. onCreateView checks every
 * required child view and stores them in a shared binding. populateInputs sets hints, the password
 * input type and text listeners that recompute hasInput, and makes two fields open a list popup.
 * showEncryptionPicker builds that popup: a pick is reported through a ResultCallback, and closing
 * runs a plain function that turns the field's arrow icon back down. selectedEncryption and
 * hiddenNetwork hold the picks until createSchema reads them together with the two typed texts.
 */
package app.create2

import android.os.Bundle
import android.text.InputType
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBindings
import app.binding.InputFormBinding
import callbacks.PlatformNames
import com.blankj.utilcode.util.SizeUtils
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.healthapplines.scanner.ai.R
import com.obmeren.ms.model.schema.Schema
import com.obmeren.ms.model.schema.Wifi
import com.obmeren.ms.ui.widget.CommonInputView
import dialogs.ResultCallback
import popup.PopupWindowConfig
import popupview.BasePopup
import util.ScreenUtils

class WifiCreateFragment : BaseCreateFragment() {
    var binding: InputFormBinding? = null

    /**
     * These are the three values offered in the encryption popup; the first is the choice until
     * the user picks another.
     */
    val encryptionTypes = listOf("WPA/WPA2", "WEP", "nopass")
    var selectedEncryption: String = encryptionTypes[0]
    /**
     * Only HiddenNetworkClickListener changes this; it stays false until the user picks in that
     * field.
     */
    var hiddenNetwork = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_create_wifi, container, false)
        // missingId moves ahead before each lookup, so the exception names the first required view
        // that is absent.
        var missingId = R.id.civ_password
        val passwordInput = ViewBindings.findChildViewById<CommonInputView>(view, R.id.civ_password)
        if (passwordInput != null) {
            missingId = R.id.civ_wifi
            val wifiInput = ViewBindings.findChildViewById<CommonInputView>(view, R.id.civ_wifi)
            if (wifiInput != null) {
                missingId = R.id.et_encryption
                val encryptionText = ViewBindings.findChildViewById<TextInputEditText>(view, R.id.et_encryption)
                if (encryptionText != null) {
                    missingId = R.id.et_hide_network
                    val hideNetworkText = ViewBindings.findChildViewById<TextInputEditText>(view, R.id.et_hide_network)
                    if (hideNetworkText != null) {
                        missingId = R.id.ll_container
                        if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_container) != null) {
                            missingId = R.id.til_encryption
                            val encryptionLayout = ViewBindings.findChildViewById<TextInputLayout>(view, R.id.til_encryption)
                            if (encryptionLayout != null) {
                                missingId = R.id.til_hide_network
                                val hideNetworkLayout = ViewBindings.findChildViewById<TextInputLayout>(view, R.id.til_hide_network)
                                if (hideNetworkLayout != null) {
                                    val root = view as NestedScrollView
                                    binding = InputFormBinding(
                                        root,
                                        passwordInput,
                                        wifiInput,
                                        encryptionText,
                                        hideNetworkText,
                                        encryptionLayout,
                                        hideNetworkLayout
                                    )
                                    return root
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onReady() {

    }

    companion object {
        // True when either the network name or the password has been entered
        fun isInputValid(fragment: WifiCreateFragment): Boolean {
            // With no binding the form counts as empty; otherwise it is valid unless both inputs
            // are blank, so one filled field with the other blank still passes.
            val binding = fragment.binding ?: return false
            val secondText = binding.secondInput.text
            return !(secondText.isNullOrBlank() && binding.firstInput.text.isNullOrBlank())
        }
    }

    override fun populateInputs() {
        // Nothing is wired if onCreateView has not produced a binding.
        val formBinding = binding ?: return
        val firstHint = getString(R.string.App_Create44)
        val firstTitle = getString(R.string.App_Create45)
        formBinding.secondInput.setHints(firstHint, firstTitle)

        val secondHint = getString(R.string.App_Create46)
        val secondTitle = getString(R.string.App_Create47)
        formBinding.firstInput.setHints(secondHint, secondTitle)

        formBinding.firstInput.apply {
            setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
            // Both text listeners call the same check, so hasInput covers both fields whichever
            // one changed.
            setOnTextChanged {
                hasInput = (
                    isInputValid(this@WifiCreateFragment)
                )
            }

        }
        formBinding.secondInput.setOnTextChanged {
            hasInput = (
                isInputValid(this@WifiCreateFragment)
            )
        }

        formBinding.firstEditText.apply {
            // This only sets the shown label; selectedEncryption changes only on a pick in the
            // popup below.
            setText(R.string.fragment_create_qr_code_wifi_encryption_types1)
            setOnClickListener {
                // Each tap builds a new array and popup; a pick writes both the field text and
                // selectedEncryption.
                val options = encryptionTypes.toTypedArray()
                val adapterListener = ResultCallback { _, selected ->
                    formBinding.firstEditText.setText(selected)
                    selectedEncryption = selected
                }
                // Passed as the dismiss action, so the field's arrow icon turns back down when the
                // popup closes.
                val onDismiss = ArrowDownOnEncryption(formBinding)
                showEncryptionPicker(formBinding.firstEditText, options, adapterListener, onDismiss)

            }

        }

        formBinding.secondEditText.apply {
            setText(R.string.App_Create51)
            setOnClickListener(HiddenNetworkClickListener(formBinding, this@WifiCreateFragment))

        }

    }

    fun showEncryptionPicker(
        anchor: TextInputEditText,
        option: Array<String>,
        onItemSelected: ResultCallback,
        onDismiss: () -> Unit
    ) {
        val popupConfig = PopupWindowConfig().apply {
            this.anchor = anchor
            cancelable = false
            // Popup width is the screen width less 32dp; on a 1080px screen at density 3 that is
            // 1080 - 96 = 984px.
            width = ScreenUtils.screenWidth() - SizeUtils.dp2px(32f)
            popupCallback = DismissCallback(onDismiss)
            gravity = Gravity.CENTER_VERTICAL
        }

        val popup = EncryptionPopup().apply {
            items = option
            title = null
            // Forwards the position and text to the caller's callback unchanged.
            selectListener = ResultCallback { position, text -> onItemSelected.onResult(position, text) }
            config = popupConfig
        }

        popup.show()

    }

    override fun createSchema(): Schema? = binding?.run {
        // Arguments go in the order encryption, second input text, first input text, hidden flag;
        // with no binding the result is null.
        Wifi(
            selectedEncryption,
            secondInput.text,
            firstInput.text,
            hiddenNetwork
        )
    }

    /**
     * Wraps a plain function as the PlatformNames dismiss hook that the popup config expects.
     */
    class DismissCallback(
        private val callback: () -> Unit
    ) : PlatformNames() {
        override fun onDismiss() {
            callback()
        }

    }

    /**
     * Turns the hidden-network field's end icon back to the down arrow; HiddenNetworkClickListener
     * passes it as the dismiss action after setting the up arrow.
     */
    class ArrowDownOnHidden(
        private val binding: InputFormBinding
    ) : () -> Unit {
        override fun invoke() {
            binding.secondInputLayout.setEndIconDrawable(R.drawable.svg_icon_line_arrow_lower_small_14)
        }

    }

    /**
     * Turns the encryption field's end icon back to the down arrow when its popup closes.
     */
    class ArrowDownOnEncryption(
        private val binding: InputFormBinding
    ) : () -> Unit {
        override fun invoke() {
            binding.firstInputLayout.setEndIconDrawable(R.drawable.svg_icon_line_arrow_lower_small_14)
        }

    }

    /**
     * It calls requireContext() during construction, so it can only be created while the fragment
     * is attached. The init block widens the content view to match its parent, which needs
     * FrameLayout layout params.
     */
    inner class EncryptionPopup : BasePopup(requireContext(), R.layout.layout_wifi_pop, R.layout.item_wifi_pop) {

        init {
            val container = popupContentView as ViewGroup
            val lp = container.layoutParams as FrameLayout.LayoutParams
            lp.width = FrameLayout.LayoutParams.MATCH_PARENT
            container.layoutParams = lp
        }
    }

}
