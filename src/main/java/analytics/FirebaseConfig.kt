/*
 * Serves app settings from Firebase Remote Config, falling back to the local defaults map until
 * remoteConfig is assigned, and derives ad and news decisions from those settings. Every remote
 * read goes through the three typed getters. isAdShowAllowed parses a JSON switch object read with
 * getString, and isShowNews matches the device locale country against a comma list. remoteConfig
 * and loadSuccess are mutable state shared by all callers of the object.
 */
package analytics

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import app.util2.Logger
import com.obmeren.ms.ScanApp
import com.obmeren.ms.cache.CacheControl
import com.obmeren.ms.model.AdShowSwitch
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.tencent.mmkv.MMKV
import java.util.Locale
import org.json.JSONException
import poly.ad.model.PolyConfig
import com.obmeren.ms.ad.AdType
import app.ads.GsonHolder
import app.collection.ArrayUtils
import util.MapBuilder

/**
 * With remoteConfig null, getBoolean, getInt and getString return the value from defaults, or
 * false, 0 and "" respectively when the key has no default.
 */
object FirebaseConfig {

    /**
     * A default's Kotlin type decides which getter can use it: getBoolean on
     * "day_show_ad_max_count" yields false because 15 is not a Boolean, while getInt turns the
     * Long 4L of "ad_pre_load" into 4.
     */
    val defaults = mapOf<String, Any>(
            "news_sustain_country_new" to "AT,BE,BG,HR,CY,CZ,DK,EE,FI,FR,DE,GR,HU,IE,IT,LV,LT,LU,MT,NL,PL,PT,RO,SK,SI,ES,SE,GB",
            "day_show_ad_max_count" to 15,
            "first_show_open_ad" to true,
            "key_scan_timeout" to 10,
            "key_scan_min_duration" to 0,
            "ad_pre_load" to 4L,
            "key_ad_jump_duration_return_report" to 5,
            "key_preload_margin_duration" to 24,
            "key_deeplink_default_entrance" to 400,
            "key_in_wait_ad_max_duration" to 6000,
            "key_ad_revenue_list" to "[\n    \"0.010\",\n    \"0.020\",\n    \"0.030\",\n    \"0.040\",\n    \"0.050\",\n    \"0.060\",\n    \"0.070\",\n    \"0.080\",\n    \"0.090\",\n    \"0.100\",\n    \"0.200\",\n    \"0.300\",\n    \"0.400\",\n    \"0.500\",\n    \"0.600\",\n    \"0.700\",\n    \"0.800\",\n    \"0.900\"\n]",
            "key_ad_report_install_day" to 0,
            "key_crawl_data_barcode_report" to true,
            "banner_refresh_duration" to 40,
            "banner_meta_refresh_duration" to 40,
            "key_food_info_entrance_switch" to "en",
            "b2f_splash_check_load_complete" to false,
            "use_special_iad" to true,
            "inters_cd_duration" to 30,
            "splash_inters_cd_duration" to 10,
            "cd_load_report" to "US",
    )

    var remoteConfig : FirebaseRemoteConfig? = null
    /**
     * Computed once, when the object is first used; any exception from the MMKV read is printed
     * and becomes false.
     */
    var loadSuccess = try{
        MMKV.defaultMMKV().b("Firebase_Load_Success",false)
    }catch (e: Exception){
        e.printStackTrace()
        false
    }
    val mainHandler = Handler(Looper.getMainLooper())

    fun getBoolean(
            key: String
    ): Boolean {
        if (remoteConfig == null) {
            return defaults[key] as? Boolean ?: false
        }

        // A mutable property cannot be smart cast, so it is copied to a local; if it became null
        // after the check above, false is returned.
        val config = remoteConfig ?: return false

        return config.getBoolean(key)
    }

    fun getInt(
            key: String
    ): Int {
        if (remoteConfig == null) {
            return (defaults[key] as? Number)?.toInt() ?: 0
        }
        val config = remoteConfig ?: return 0
        // Remote integers are read as Long and narrowed; toInt keeps only the low 32 bits, so
        // values outside Int range wrap.
        return config.getLong(key).toInt()
    }

    fun getString(key: String) : String {
        if (remoteConfig == null) {
            // Defaults of any type are stringified, so getString("key_scan_timeout") gives "10".
            return defaults[key]?.toString() ?: ""
        }
        val config = remoteConfig ?: return ""
        return config.getString(key)
    }


    fun getPolyConfig(): PolyConfig {
        // A new PolyConfig is built on each call from nine fixed single-element arrays; no remote
        // value is read.
        val config = PolyConfig(
                arrayOf("IAD_PUB_ID_PLACEHOLDER_1"),
                arrayOf("IAD_PUB_ID_PLACEHOLDER_2"),
                arrayOf("IAD_PUB_ID_PLACEHOLDER_3"),
                arrayOf("IAD_PUB_ID_PLACEHOLDER_4"),
                arrayOf("IAD_PUB_ID_PLACEHOLDER_5"),
                arrayOf("IAD_PUB_ID_PLACEHOLDER_6"),
                arrayOf("IAD_PUB_ID_PLACEHOLDER_7"),
                arrayOf("IAD_PUB_ID_PLACEHOLDER_8"),
                arrayOf("IAD_PUB_ID_PLACEHOLDER_9")
        )

        return config
    }



    fun isAdShowAllowed(adType: AdType, placeId: String): Boolean {
        var b = false
        // This key has no entry in defaults, so without remoteConfig the JSON is empty and a
        // default AdShowSwitch is used; unparsable JSON falls back the same way.
        val json = getString("opt_ads_show_config")
        val adShowSwitch = if (!TextUtils.isEmpty(json)) {
            try {
                Logger.debug("getAdShowSwitch json:$json", "FirebaseHelper")
                GsonHolder.get().fromJson(json, AdShowSwitch::class.java)
            } catch (e: Exception) {
                AdShowSwitch()
            }
        } else {
            AdShowSwitch()
        }
        if (adType == AdType.INTER) {
            // A format is allowed when its switch is on and placeId is not found in its blocked
            // place list, where indexOf gives -1.
            b = adShowSwitch.inter && adShowSwitch.interPlace.indexOf(placeId) == -1
        } else if (adType == AdType.OPEN) {
            // && binds tighter than ||, so an open ad is also allowed when openNewUser is set and
            // CacheControl.getOpenAppTime() is non-zero, even if open is off or the placement is
            // listed.
            b = adShowSwitch.open && adShowSwitch.openPlace.indexOf(placeId) == -1 ||
                    adShowSwitch.openNewUser && CacheControl.getOpenAppTime() != 0L
        } else if (adType == AdType.BANNER) {
            b = adShowSwitch.banner && adShowSwitch.bannerPlace.indexOf(placeId) == -1
        } else if (adType == AdType.NATIVE) {
            b = adShowSwitch.native && adShowSwitch.nativePlace.indexOf(placeId) == -1
        } else {
            b = true
        }
        return b
    }

    fun isShowNews(): Boolean {
        ScanApp.getInstance().load()

        val country = getString("news_sustain_country_new")
        if (TextUtils.isEmpty(country)) {
            return true
        }
        Logger.logScanner("country:$country")
        var f = false
        val c = Locale.getDefault().country
        // Entries are compared exactly, without trimming, to the locale country; with the default
        // list a DE locale matches and the method returns false, while a US locale returns true.
        for (countryNew in country.split(",").toTypedArray()) {
            if (countryNew == c) {
                f = true
                break
            }
        }
        f = !f
        Logger.logScanner("isShowNews $f")
        return f
    }

    fun isUseSpecialIad() : Boolean {
        return getBoolean("use_special_iad")
    }

}
