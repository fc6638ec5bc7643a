/*
 * Keeps one shared flow per event name, split into a plain map and a sticky map, and creates each
 * flow the first time its name is looked up. postEvent emits an event into both flows for its
 * name, while observeEvent collects only the plain flow, and only while the owner's lifecycle is
 * at least minState.
 */
package evranix

import kotlinx.coroutines.MainCoroutineDispatcher
import androidx.annotation.RestrictTo
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

@RestrictTo(RestrictTo.Scope.LIBRARY)
internal class EventBusCore : ViewModel() {

    /**
     * Plain-event flows, keyed by event name. obtainFlow adds them and nothing here removes them.
     */
    val normalEvents = HashMap<String, MutableSharedFlow<Any>>()
    /**
     * Sticky-event flows are built with replay 1, so a new collector first receives the last value
     * posted.
     */
    val stickyEvents = HashMap<String, MutableSharedFlow<Any>>()

    fun <T : Any> observeEvent(
        lifecycleOwner: LifecycleOwner,
        eventName: String,
        minState: Lifecycle.State,
        dispatcher: MainCoroutineDispatcher,
        onReceived: (T) -> Unit
    ) {
        lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.repeatOnLifecycle(minState) {
                // Only the plain flow is collected here. With replay 0, events posted while the
                // lifecycle is below minState are not delivered later.
                obtainFlow(eventName, false).collect {
                    // Each event runs in its own child coroutine on dispatcher, so a slow receiver
                    // does not hold up the collect loop.
                    launch(dispatcher) {
                        // Exceptions thrown by the receiver are ignored
                        try {
                            @Suppress("UNCHECKED_CAST")
                            onReceived(it as T)
                        } catch (e: Exception) {
                        }
                    }
                }
            }
        }
    }

    fun postEvent(event: Any, eventName: String) {
        listOfNotNull(
            obtainFlow(eventName, false),
            obtainFlow(eventName, true)
        ).forEach {
            // Emitting inside viewModelScope makes posting asynchronous for the caller.
            viewModelScope.launch {
                delay(0)
                it.emit(event)
            }
        }
    }

    fun post(event: Any, eventName: String) = postEvent(event, eventName)

    fun obtainFlow(eventName: String, isSticky: Boolean): MutableSharedFlow<Any> {
        // For example, the first obtainFlow("login", true) stores a new replay-1 flow in
        // stickyEvents, and later calls return that same instance.
        val events = if (isSticky) stickyEvents else normalEvents
        return events[eventName] ?: MutableSharedFlow<Any>(
            replay = if (isSticky) 1 else 0,
            extraBufferCapacity = Int.MAX_VALUE
        ).also {
            events[eventName] = it
        }
    }

}
internal typealias EventBus = EventBusCore
internal typealias EventBusViewModel = EventBusCore
