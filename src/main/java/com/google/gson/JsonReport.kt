package com.google.gson

/**
 * An ad report event as AdReporter builds it: a plain JsonObject (t8ki event name, timestamp and the short keys),
 * filled through app.ads' addString/addNumber and handed to AdManager.settings.
 */
typealias JsonReport = JsonObject
