/*
 * One photo's pixel size, attribution HTML strings and reference string, all required and read
 * from snake_case JSON keys.
 */
package com.torvotra.pingplacepicker.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class Photo(

    @Json(name = "height")
    val height: Int,

    @Json(name = "html_attributions")
    val htmlAttributions: List<String>,

    @Json(name = "photo_reference")
    val photoReference: String,

    @Json(name = "width")
    val width: Int
)
