package com.obmeren.ms.ui.widget

import android.content.Context
import app.location.event.LocationEvent
import app.location.event.NavigationEvent
import com.healthapplines.scanner.ai.R
import com.obmeren.ms.ScanApp
import evranix.EventBusStore

/**
 * Opens the main screen's currency tab from a currency list's "more" and then turns it to the page
 * [pageType] names (1 coins, 2 banknotes, else the third page; CurrencyInfoFragment reads it from
 * the LocationEvent). [context] is the screen the jump starts from.
 */
fun ScanApp.normalJump(context: Context, pageType: Int) {
    val bus = EventBusStore.getCore()
    bus.postEvent(
        NavigationEvent(R.id.navigation_currency, {
            bus.postEvent(LocationEvent(pageType, ""), LocationEvent::class.java.name)
        }),
        NavigationEvent::class.java.name
    )
}
