/*
 * Holds restrictive-parameter rules per event, parsed from the JSON string in the l field of the
 * value returned by i_2.k. It answers which rule type applies to an event and a parameter key.
 * loadRestrictiveRules rebuilds the rule list and the set of process event names;
 * getMatchedRuleType scans a copy of the list. Both return early when CrashGuard shields this
 * object, and both report other throwables to it.
 */
package app.restrictive

import android.util.Log
import androidx.annotation.RestrictTo
import com.facebook.internal.i_2
import com.facebook.internal.u_2
import fensatix.CrashGuard
import org.json.JSONObject
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.CopyOnWriteArraySet

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
object RestrictiveEventRules {

    private val tag: String? = RestrictiveEventRules::class.java.canonicalName
    private var initialized: Boolean = false
    /**
     * Filled only by loadRestrictiveRules; getMatchedRuleType scans a copy of it.
     */
    private val rules: ArrayList<EventRule> = ArrayList()
    /**
     * Names of events whose JSON entry has a "process_event_name" key, whether or not they have a
     * rule.
     */
    private val processEventNames: CopyOnWriteArraySet<String> = CopyOnWriteArraySet()

    class EventRule(
        val eventName: String,
        restrictiveParams: HashMap<String, String>,
    ) {
        var restrictiveParams: Map<String, String> = restrictiveParams
    }

    /**
     * Returns the value for paramKey from the first rule whose eventName equals consoleMessage and
     * whose map has that key. With rule "purchase" mapping {"email":"R"}, ("purchase","email")
     * gives "R". The result is null when nothing matches, when either argument is null, or on
     * error.
     */
    fun getMatchedRuleType(consoleMessage: String?, paramKey: String?): String? {
        if (CrashGuard.isShielded(this)) return null
        try {
            try {
                for (rule in ArrayList(rules)) {
                    if (rule == null || consoleMessage != rule.eventName) {
                        continue
                    }
                    val keys: Set<String> = rule.restrictiveParams.keys
                    for (key in keys) {
                        if (paramKey == key) {
                            return rule.restrictiveParams[key]
                        }
                    }
                }
            } catch (e: Exception) {
                // Exceptions are only logged as warnings and fall through to null; other
                // throwables go to CrashGuard.
                Log.w(tag, "getMatchedRuleType failed", e)
            }
            return null
        } catch (t: Throwable) {
            CrashGuard.report(this, t)
            return null
        }
    }

    fun loadRestrictiveRules() {
        if (CrashGuard.isShielded(this)) return
        try {
            // A null result here, or a null or empty l string below, returns early and keeps the
            // existing rules.
            val cachedData = i_2.k(i2.i_2.b(), false) ?: return
            val str = cachedData.l

            if (!str.isNullOrEmpty()) {
                val json = JSONObject(str)

                // Cleared only after the string has parsed, so malformed JSON keeps the previous
                // rules.
                rules.clear()
                processEventNames.clear()

                val keys = json.keys()

                while (keys.hasNext()) {
                    // Each top-level key is an event name. getJSONObject throws when its value is
                    // not an object, and the catch then ends the load, keeping the rules parsed so
                    // far.
                    val principal = keys.next()
                    val obj = json.getJSONObject(principal)
                    if (obj != null) {
                        val paramStr = obj.optJSONObject("restrictive_param")
                        // Entries without a "restrictive_param" object are not added as rules, but
                        // can still be recorded in processEventNames.
                        val eventRule = EventRule(principal, HashMap())

                        if (paramStr != null) {
                            // The map from u_2.h replaces the empty initial map.
                            eventRule.restrictiveParams = u_2.h(paramStr)
                            rules.add(eventRule)
                        }

                        if (obj.has("process_event_name")) {
                            processEventNames.add(eventRule.eventName)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            return
        } catch (t: Throwable) {
            CrashGuard.report(this, t)
        }
    }
}
