/*
 * Reads and writes Location as a flat JSON object with numeric lat and lng keys, using one Double
 * adapter from the given Moshi instance for both fields. Reading takes the keys in any order and
 * skips unknown ones, and both values must be present and non-null. Writing always emits lat, then
 * lng.
 */
package com.torvotra.pingplacepicker.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class LocationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Location>() {

  private val options: JsonReader.Options = JsonReader.Options.of("lat", "lng")
  /**
   * javaPrimitiveType asks Moshi for the primitive double adapter, and the same instance serves
   * lng too.
   */
  private val doubleAdapter: JsonAdapter<Double> =
      moshi.adapter(Double::class.javaPrimitiveType, emptySet(), "lat")

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("Location").append(')')
  }

  override fun fromJson(reader: JsonReader): Location {
    var lat: Double? = null
    var lng: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Index 0 is lat and 1 is lng, matching the order given to options; for example
      // {"lng":2.0,"lat":1.0} still yields Location(lat=1.0, lng=2.0).
      when (reader.selectName(options)) {
        0 -> lat = doubleAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("lat", "lat", reader)
        1 -> lng = doubleAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("lng", "lng", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // lat is checked first, so when both keys are absent the error names lat.
    return Location(
        lat = lat ?: throw Util.missingProperty("lat", "lat", reader),
        lng = lng ?: throw Util.missingProperty("lng", "lng", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Location?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("lat")
    doubleAdapter.toJson(writer, value.lat)
    writer.name("lng")
    doubleAdapter.toJson(writer, value.lng)
    writer.endObject()
  }
}
