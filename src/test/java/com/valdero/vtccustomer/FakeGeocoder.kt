package com.valdero.vtccustomer

import android.location.Address
import android.location.Geocoder
import java.util.Locale
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * The geocoder that a device's location service gives, which Robolectric's answers nothing: a few places in
 * Algiers, found by a part of their name or as the nearest to a position.
 */
@Implements(Geocoder::class)
class FakeGeocoder {

    @Implementation
    protected fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> =
        places.sortedBy { (it.latitude - latitude) * (it.latitude - latitude) + (it.longitude - longitude) * (it.longitude - longitude) }
            .take(maxResults)

    @Implementation
    protected fun getFromLocationName(name: String, maxResults: Int): List<Address> =
        places.filter { it.getAddressLine(0).contains(name, true) }.take(maxResults)

    companion object {
        private fun place(line: String, city: String, latitude: Double, longitude: Double) = Address(Locale.US).apply {
            setAddressLine(0, "$line, $city, Algeria")
            locality = city; adminArea = "Algiers"; countryName = "Algeria"; countryCode = "DZ"
            this.latitude = latitude; this.longitude = longitude
        }

        val places = listOf(
            place("Place des Martyrs", "Algiers", 36.7853, 3.0602),
            place("Houari Boumediene Airport", "Dar El Beida", 36.6910, 3.2154),
            place("Ben Aknoun Zoo", "Ben Aknoun", 36.7631, 3.0125),
        )
    }
}
