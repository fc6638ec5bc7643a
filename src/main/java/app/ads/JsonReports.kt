package app.ads

import com.google.gson.JsonObject

// AdReporter's builders of a report event (com.google.gson.JsonReport).

fun JsonObject.addString(key: String, value: String?) {
    addProperty(key, value)
}

/** A number, or a text that holds one; any other text is sent as it is. */
fun JsonObject.addNumber(value: Any?, key: String) {
    when (value) {
        is Number -> addProperty(key, value)
        null -> addProperty(key, 0)
        else -> {
            val text = value.toString()
            val number: Number? = text.toLongOrNull() ?: text.toDoubleOrNull()
            if (number != null) addProperty(key, number) else addProperty(key, text)
        }
    }
}

/** The per-type caches of loaded ads that AdReporter counts (AdTypes). */
typealias PlacementTypeCollector = ItemCache<*>
