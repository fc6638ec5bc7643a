/*
 * Adapts a checkbox or switch listener to a plain callback that receives only the new checked
 * state.
 */
package ui.components

import android.widget.CompoundButton

class CheckChangeListener(private val onResult: (Boolean) -> Unit) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        onResult(isChecked)
    }
}
