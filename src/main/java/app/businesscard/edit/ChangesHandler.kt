/*
 * Records one edit by snapshotting every item view's type and content and overlaying the changes.
 * It then applies only the changes to the fragment and adds the snapshot to its state history,
 * enabling undo once that history holds more than one state.
 */
package app.businesscard.edit

import androidx.collection.ArrayMap
import com.obmeren.ms.network.entity.resp.ContentType
import com.obmeren.ms.ui.businesscard.edit.BusinessCardEditActivity

class ChangesHandler(private val fragment: BusinessCardEditFragment) :
    (ArrayMap<ContentType, String>) -> Unit {

    override fun invoke(changes: ArrayMap<ContentType, String>) {
        val currSchemaData = ArrayMap<ContentType, String>().apply {
            fragment.itemViews.forEach { item ->
                put(item.type, item.content)
            }
            // Changes override item values; e.g. items {NAME:A, PHONE:1} plus changes {PHONE:2}
            // give the snapshot {NAME:A, PHONE:2}.
            changes.forEach { key, value ->
                put(key, value)
            }
        }
        fragment.setContents(changes)
        with(fragment.state) {
            addState(currSchemaData)
            (fragment.requireActivity() as BusinessCardEditActivity).binding.ivRevoke.isEnabled = states.size > 1
        }
    }

}
