package com.obmeren.ms.ui.weather.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A place the weather and local news are shown for; stored as JSON (PrineLor.saveCity) and passed
 * between screens as a Parcelable.
 */
data class City(
    var id: String,
    var country: String,
    var lat: Double,
    var lng: Double,
    var cityName: String,
    var stateName: String,
    var cityNameAscii: String,
    var stateNameAscii: String,
    var countryName: String = ""
) : Parcelable {

    /** The name shown for the city: its own name, or its ASCII name when that is all there is. */
    val displayCityName: String
        get() = cityName.ifEmpty { cityNameAscii }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(country)
        dest.writeDouble(lat)
        dest.writeDouble(lng)
        dest.writeString(cityName)
        dest.writeString(stateName)
        dest.writeString(cityNameAscii)
        dest.writeString(stateNameAscii)
        dest.writeString(countryName)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<City> {
        override fun createFromParcel(source: Parcel): City = City(
            source.readString() ?: "", source.readString() ?: "", source.readDouble(), source.readDouble(),
            source.readString() ?: "", source.readString() ?: "", source.readString() ?: "",
            source.readString() ?: "", source.readString() ?: ""
        )

        override fun newArray(size: Int): Array<City?> = arrayOfNulls(size)
    }
}
