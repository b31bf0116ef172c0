/*
 * A latitude and longitude pair, both required doubles, mapped to the JSON keys lat and lng.
 */
package com.torvotra.pingplacepicker.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class Location(

    @Json(name = "lat")
    val lat: Double,

    @Json(name = "lng")
    val lng: Double
)
