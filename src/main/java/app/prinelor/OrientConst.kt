/*
 * Picks a fallback City at a hard-coded capital for the default location. The saved city's country
 * is used when it is set. If that country is empty, the SIM and network country codes are checked
 * for CA, then GB, then AU, with US as the fallback. The resulting code selects one of four fixed
 * capitals, and any other code gets Washington.
 */
package app.prinelor

import android.content.Context
import android.telephony.TelephonyManager
import com.obmeren.ms.CTX
import com.obmeren.ms.ui.weather.model.City

object OrientConst {
    suspend fun getDefaultCity(): City {
        // 1) check saved location
        val saved = PrineLor.loadSavedCity()
        // This stays "" when no city is saved, so the SIM and network checks are skipped and the
        // when below falls through to its else branch, giving Washington.
        var country = ""
        if (saved != null) {
            // A non-empty saved country other than US, AU, CA or GB matches no branch of the when
            // below, so it also gets Washington.
            country = saved.country

            // 2) determine from SIM/network if the saved country is empty
            if (country.isEmpty()) {
                val telManager = CTX.AppContextHolder.getApplication()
                    .getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                // A match on either the SIM or the network code is enough, and case is ignored, so
                // a SIM ISO of "ca" gives Ottawa.
                if ("CA".equals(telManager.simCountryIso, ignoreCase = true) ||
                    "CA".equals(telManager.networkCountryIso, ignoreCase = true)
                ) {
                    country = "CA"
                } else {
                    val telManager2 = CTX.AppContextHolder.getApplication()
                        .getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                    if ("GB".equals(telManager2.simCountryIso, ignoreCase = true) ||
                        "GB".equals(telManager2.networkCountryIso, ignoreCase = true)
                    ) {
                        country = "GB"
                    } else {
                        val telManager3 = CTX.AppContextHolder.getApplication()
                            .getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                        if ("AU".equals(telManager3.simCountryIso, ignoreCase = true) ||
                            "AU".equals(telManager3.networkCountryIso, ignoreCase = true)
                        ) {
                            country = "AU"
                        } else {
                            // This is reached only when none of the three codes matched, for
                            // example with SIM "fr" and network "fr".
                            country = "US"
                        }
                    }
                }
            }
        }

        // 3) now we know country — get city/region for that country
        return when (country) {
            "US" -> City(
                "", "US", 38.91085, -77.0179,
                "Washington", "District of Columbia", "Washington",
                "District of Columbia"
            )

            "AU" -> City(
                "", "AU", -35.2931, 149.1269,
                "Canberra", "Australian Capital Territory", "Canberra",
                "Australian Capital Territory"
            )

            "CA" -> City(
                "", "CA", 45.4247, -75.695,
                "Ottawa", "Ontario", "Ottawa", "Ontario"
            )

            "GB" -> City(
                "", "GB", 51.5072, -0.1275,
                "London", "London, City of", "London", "London, City of"
            )

            else -> City(
                "", "US", 38.91085, -77.0179,
                "Washington", "District of Columbia", "Washington",
                "District of Columbia"
            )
        }
    }
}
