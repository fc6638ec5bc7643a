/*
 * Handles taps on the Wi-Fi form's hidden-network field: it turns the end icon to the up arrow,
 * opens the fragment's picker with two option strings, and on a pick writes the text back and sets
 * the fragment's flag.
 */
package app.create2

import android.view.View
import app.binding.InputFormBinding
import com.healthapplines.scanner.ai.R
import dialogs.ResultCallback

class HiddenNetworkClickListener(
    val binding: InputFormBinding,
    val fragment: WifiCreateFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val onDismiss = WifiCreateFragment.ArrowDownOnHidden(binding)

        binding.secondInputLayout.setEndIconDrawable(R.drawable.svg_icon_line_arrow_upper_small_14)

        val textView = binding.secondEditText

        val options = arrayOf(
            fragment.getString(R.string.App_Create51),
            fragment.getString(R.string.App_Create50)
        )
        val adapterListener = ResultCallback { _, selected ->
            textView.setText(selected)
            // True only when the second option was picked.
            fragment.hiddenNetwork =
                selected == fragment.getString(R.string.App_Create50)
        }

        fragment.showEncryptionPicker(textView, options, adapterListener, onDismiss)

    }
}
