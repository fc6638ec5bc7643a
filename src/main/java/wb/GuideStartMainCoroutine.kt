/*
 * Waits 300 ms, posts a navigation event for the create destination on the shared event bus, then
 * closes the guide activity.
 */
package wb

import com.healthapplines.scanner.ai.R.id as ResourceIds
import com.obmeren.ms.ui.guide.GuideCreateAndScanActivity
import app.location.event.NavigationEvent
import kotlinx.coroutines.delay
import evranix.EventBusCore
import evranix.EventBusStore

suspend fun GuideStartMainCoroutine(activity: GuideCreateAndScanActivity) {
    delay(300)
    val event = NavigationEvent(ResourceIds.navigation_create)
    val core = EventBusStore.getCore() as EventBusCore
    // Events are keyed by the event class name
    core.post(event, NavigationEvent::class.java.name)
    // Finishing after the post hands the event to the bus before this screen closes.
    activity.finish()
}
