/*
 * Keeps the chosen or located city as JSON in key-value storage and answers name and coordinate
 * queries from it, falling back to OrientConst's default city when fields are empty.
 * startPositionUpdates picks a path by permission level: below approximate access it asks the
 * server for a city, otherwise it requests a device location and hands it to startGeocoder. Every
 * outcome goes through a CityCallbackForwarder. saveCity merges new values into the stored City
 * field by field, and saveUserChoose calls it only when the city differs or the force flag is set.
 */
package app.prinelor

import android.content.Context
import android.location.Location
import com.obmeren.ms.ui.weather.model.City
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import evranix.EventBusCore
import evranix.EventBusStore
import r8.GeolocatorManager
import app.location.event.LocationEvent
import app.ads.GsonHolder
import location.GPSLocationPermission
import app.error.NewsApiHolder
import app.util2.Logger
import app.util2.Preferences

class PrineLor {
    companion object{
        val TAG = PrineLor::class.java.simpleName

        /**
         * Reads the JSON straight from the default MMKV instance. A missing entry or a read
         * failure leaves an empty string, which Gson parses to null, and any parse exception also
         * gives null instead of throwing.
         */
        fun loadSavedCity(): City? {
            return try {
                var savedCityJson = ""
                try {
                    val mmkv: MMKV = MMKV.defaultMMKV()
                    val storedJson = mmkv.decodeString("mm_key_location_city")
                    if (storedJson != null) savedCityJson = storedJson
                }catch (e:Exception){
                    e.printStackTrace()
                }
                GsonHolder.getGson().fromJson(savedCityJson, City::class.java)
            }catch (e:Exception){
                e.printStackTrace()
                null
            }
        }

        /**
         * The cast requires the bus held by EventBusStore to be an EventBusCore; the event is
         * keyed by LocationEvent's class name.
         */
        fun postErrorEvent(code:Int, msg:String) {
            val event = LocationEvent(code, msg)
            val eventBus = EventBusStore.getEventBus() as EventBusCore
            eventBus.postEvent(event, LocationEvent::class.java.name)
        }

        fun saveCity(manual: Boolean = false, cityName: String? = "", cityNameAscii:String?, stateName: String?, stateNameAscii:String?, lgt: Double? = 0.0, lat: Double? = 0.0) {
            Preferences.putBoolean("mm_key_location_use_manual", manual, false)
            var city = loadSavedCity()
            // With nothing stored, a new City is built in which null arguments become 0.0 or empty
            // strings. Otherwise only non-null arguments overwrite fields, so passing null keeps
            // the saved value.
            if (city == null) city = City("", "", lat ?:0.0, lgt ?: 0.0, cityName ?: "", stateName ?: "", cityNameAscii ?: "", stateNameAscii ?: "", "")
            else {
                if (lat != null) city.lat = lat
                if (lgt != null) city.lng = lgt
                if (cityName != null) city.cityName = cityName
                if (stateName != null) city.stateName = stateName
                if (stateNameAscii != null) city.stateNameAscii = stateNameAscii
                if (cityNameAscii != null) city.cityNameAscii = cityNameAscii
            }
            Preferences.putObject(city, "mm_key_location_city", true)
        }

        suspend fun getCurrentCityName():String{
            val currentCity = loadSavedCity()
            if (currentCity == null) return ""
            var cityName = currentCity.cityName
            val  stateName = currentCity.stateName
            // Austin with state Texas gives "Austin,Texas". An empty state leaves just the city
            // name, and an empty city name switches to the default city.
            if (cityName.isNotEmpty()) {
                if (stateName.isNotEmpty()) cityName += ",$stateName"
            }else {
                val city = OrientConst.getDefaultCity()
                cityName = "${city.cityName},${city.stateName}"
            }
            Logger.debug("PrineLor getCurrentCityName[$cityName]", TAG)
            return cityName
        }

        /**
         * Works like getCurrentCityName but reads the ASCII fields of the saved city. The
         * default-city fallback still uses the regular name fields.
         */
        suspend fun getCurrentCityNameASCII():String{
            val currentCity = loadSavedCity()
            if (currentCity == null) return ""
            var cityName = currentCity.cityNameAscii
            val  stateName = currentCity.stateNameAscii
            if (cityName.isNotEmpty()) {
                if (stateName.isNotEmpty()) cityName += ",$stateName"
            }else {
                val city = OrientConst.getDefaultCity()
                cityName = "${city.cityName},${city.stateName}"
            }
            Logger.debug("PrineLor getCurrentCityName[$cityName]", TAG)
            return cityName
        }

        /**
         * Returns (longitude, latitude). With no saved city the result is (0.0, 0.0). A saved city
         * whose coordinates are both exactly 0.0 counts as unset and is replaced by the default
         * city's coordinates.
         */
        suspend fun getCurrentCoordinates(): Pair<Double, Double> {
            val currentCity = loadSavedCity() ?: return Pair(0.0, 0.0)
            val lng = currentCity.lng
            val lat = currentCity.lat
            if (lng == 0.0 && lat == 0.0){
                val city = OrientConst.getDefaultCity()
                return Pair(city.lng, city.lat)
            }
            return Pair(lng, lat)
        }

        suspend fun saveUserChoose(city: City, manual:Boolean, forceSave:Boolean) {
            var needSave = false
            val newCityName = city.cityName
            val newState = city.stateName
            val curCity = PrineLor.loadSavedCity()
            // Saving is skipped only when a stored city has the same name and state and a non-zero
            // longitude. For example, the same name and state with lng 0.0 still saves, so the
            // coordinates get filled in.
            needSave = (curCity == null) || !(curCity.cityName == newCityName && curCity.stateName == newState && curCity.lng != 0.0)

            Logger.error("                    city.lat=${city.lat}", TAG)

            if (needSave || forceSave) {
                // Longitude is passed before latitude, matching saveCity's lgt, lat parameter
                // order.
                PrineLor.saveCity(manual, city.cityName, city.cityNameAscii, city.stateName, city.stateNameAscii, city.lng, city.lat)
            }
        }

        suspend fun getCurrentCityDisplayName():String{
            val currentCity = loadSavedCity()
            if (currentCity == null) return ""
            var cityName = currentCity.cityName
            // Unlike the other getters, this appends no state. It falls back to the default city's
            // displayCityName when the name is empty.
            if (cityName.isEmpty()) {
                val city = OrientConst.getDefaultCity()
                cityName= city.displayCityName
            }
            return cityName
        }

        fun startPositionUpdates(context: Context, needSendEvent:Boolean = false, delegate: PrineLorDataHolder? = null){
            // A fresh PrineLor per call means each call builds its own GeolocatorManager and API
            // holder through the lazies.
            val orient = PrineLor()
            val finalCallback = CityCallbackForwarder(needSendEvent, delegate)
            Logger.debug("PrineLor startPositionUpdates", "ScannerLog")
            val locationService = orient.locationServiceLazy.value
            val requestRet = locationService.permissionManager.requestOnlyAccess(context.applicationContext)
            // The permission result is compared against LEVEL_APPROXIMATE, and anything lower
            // takes the server lookup path.
            if (requestRet < GPSLocationPermission.LEVEL_APPROXIMATE) {
                // without location permission the city is looked up from the server
                CoroutineScope(Dispatchers.IO).launch {
                    val city = orient.fetchLocationCity()
                    // The server city is passed as both arguments, and a null result sends nothing
                    // to the callback.
                    if (city != null) finalCallback.onCityUpdated(city, city)
                }
            } else {
                Logger.debug("PrineLor startPositionUpdates 有定位权限", TAG)
                // The first lambda routes errors through reportLocationError. The second geocodes
                // a delivered location on an IO coroutine.
                orient.locationServiceLazy.value.requestLocation(
                    context,
                    false,
                    { code: Int, msg: String ->
                        orient.reportLocationError(finalCallback, code, msg)
                    },
                    { location: Location ->
                        CoroutineScope(Dispatchers.IO).launch { orient.startGeocoder(location, orient, finalCallback) }
                    })
            }
        }
    }

    suspend fun fetchLocationCity(): City? {
        // Any exception from the request or from reading the body returns null. Missing data or
        // city in the response also leaves null.
        return try {
            // creates the API service on first use
            apiLazy.value
            val response = NewsApiHolder.api.getLocation().execute().body()
            var city:com.obmeren.ms.ui.weather.model.City? = null
            try {
                val locationCity = response?.data?.city
                if (locationCity != null) {
                    // The ASCII name and admin name fill both the regular and the ASCII name
                    // fields. Lat and lon become the third and fourth constructor arguments.
                    city = com.obmeren.ms.ui.weather.model.City("", "", locationCity.lat, locationCity.lon, locationCity.name_ascii, locationCity.admin_name_ascii, locationCity.name_ascii, locationCity.admin_name_ascii, "")
                }
            } catch (_: Exception) {
            }
            city
        } catch (_: Exception) {
            null
        }
    }

    fun reportLocationError(delegate: PrineLorDataHolder?, code: Int, msg: String) {
        Logger.error("PrineLor onGetCurrentLocationError code=" + code + ", " + "msg=" + msg, TAG)
        delegate?.onError(code, msg)
    }

    /**
     * Both lazies use Kotlin's default synchronized mode and build their value on the first access
     * to value.
     */
    val locationServiceLazy: Lazy<GeolocatorManager> = lazy(LocationServiceFactory())

    val apiLazy: Lazy<NewsApiHolder> = lazy(ApiServiceFactory())
}
