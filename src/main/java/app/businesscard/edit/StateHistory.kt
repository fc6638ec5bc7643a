/*
 * Keeps a history of content-type-to-text maps, skipping a state equal to the latest one and
 * emptying the undone list whenever a new state is recorded.
 */
package app.businesscard.edit

import androidx.collection.ArrayMap
import app.util2.Logger
import com.obmeren.ms.network.entity.resp.ContentType

class StateHistory {
    val states = arrayListOf<ArrayMap<ContentType, String>>()
    val undoneStates = arrayListOf<ArrayMap<ContentType, String>>()

    fun addState(state: ArrayMap<ContentType, String>) {
        Logger.logScanner("BusinessCardEditFragment addState $state")

        if (states.isNotEmpty() && states.last() == state) return

        states.add(state)
        undoneStates.clear()
    }
}
