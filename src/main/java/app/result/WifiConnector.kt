/*
 * Turns the fields of a scanned Wi-Fi code into a network the system can join, choosing the API by
 * platform level. Both paths check the EAP case first, then any WPA type, and give everything else
 * no key. The older path also handles an exact WEP. The enterprise helper is shared by both paths,
 * so its defaults apply on every Android version.
 */
package app.result

import android.content.Context
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiEnterpriseConfig
import android.net.wifi.WifiManager
import android.net.wifi.WifiNetworkSuggestion
import android.os.Build

/**
 * Offers the network read from a Wi-Fi code to the system: as a network suggestion on Android 10
 * and later, as a saved and enabled configuration before. authType is the code's T: value (WEP,
 * WPA, WPA2-EAP or nopass); the EAP values are used only for WPA2-EAP.
 */
object WifiConnector {

    @JvmStatic
    fun connect(
        context: Context,
        authType: String,
        name: String,
        password: String,
        isHidden: Boolean,
        anonymousIdentity: String,
        identity: String,
        eapMethod: String,
        phase2Method: String
    ) {
        val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        // Upper-casing lets lower-case values match: "wpa2-eap" becomes "WPA2-EAP" and takes the
        // EAP branch.
        val type = authType.uppercase()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val builder = WifiNetworkSuggestion.Builder().setSsid(name).setIsHiddenSsid(isHidden)
            when {
                // EAP is tested before WPA because "WPA2-EAP" also starts with "WPA"; in the other
                // order it would get a passphrase.
                type.contains("EAP") -> builder.setWpa2EnterpriseConfig(
                    enterpriseConfig(anonymousIdentity, identity, password, eapMethod, phase2Method)
                )
                type.startsWith("WPA") -> builder.setWpa2Passphrase(password)
            }
            // A suggestion only tells the system about the network; the system chooses when to
            // join it.
            wifiManager.addNetworkSuggestions(listOf(builder.build()))
            return
        }
        @Suppress("DEPRECATION")
        val config = WifiConfiguration().apply {
            // WifiConfiguration reads a quoted SSID as text, so MyNet is stored as "MyNet" with
            // the quotes.
            SSID = "\"" + name + "\""
            hiddenSSID = isHidden
            when {
                type.contains("EAP") -> {
                    allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_EAP)
                    enterpriseConfig = enterpriseConfig(anonymousIdentity, identity, password, eapMethod, phase2Method)
                }
                type.startsWith("WPA") -> preSharedKey = "\"" + password + "\""
                type == "WEP" -> {
                    wepKeys[0] = "\"" + password + "\""
                    wepTxKeyIndex = 0
                    allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE)
                    allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED)
                }
                else -> allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE)
            }
        }
        @Suppress("DEPRECATION")
        val networkId = wifiManager.addNetwork(config)
        // addNetwork reports failure as -1; passing true asks the system to connect to this
        // network and disable the others.
        if (networkId != -1) {
            @Suppress("DEPRECATION")
            wifiManager.enableNetwork(networkId, true)
        }
    }

    /**
     * Unknown or empty names fall back: "" gives PEAP with MSCHAPV2, while "ttls" and "pap" give
     * TTLS with PAP.
     */
    private fun enterpriseConfig(
        anonymousIdentity: String,
        identity: String,
        password: String,
        eap: String,
        phase2: String
    ): WifiEnterpriseConfig {
        return WifiEnterpriseConfig().apply {
            this.anonymousIdentity = anonymousIdentity
            this.identity = identity
            this.password = password
            this.eapMethod = when (eap.uppercase()) {
                "TLS" -> WifiEnterpriseConfig.Eap.TLS
                "TTLS" -> WifiEnterpriseConfig.Eap.TTLS
                "PWD" -> WifiEnterpriseConfig.Eap.PWD
                else -> WifiEnterpriseConfig.Eap.PEAP
            }
            this.phase2Method = when (phase2.uppercase()) {
                "PAP" -> WifiEnterpriseConfig.Phase2.PAP
                "MSCHAP" -> WifiEnterpriseConfig.Phase2.MSCHAP
                "GTC" -> WifiEnterpriseConfig.Phase2.GTC
                "NONE" -> WifiEnterpriseConfig.Phase2.NONE
                else -> WifiEnterpriseConfig.Phase2.MSCHAPV2
            }
        }
    }
}
