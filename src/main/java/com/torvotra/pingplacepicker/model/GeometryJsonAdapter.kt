/*
 * Converts Geometry to and from JSON, handing the nested location object to a Location adapter
 * taken from the Moshi instance passed in. Reading walks the object's keys, keeps the last
 * location value seen and skips any other key. Writing emits a single location field.
 */
package com.torvotra.pingplacepicker.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class GeometryJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Geometry>() {

  private val options: JsonReader.Options = JsonReader.Options.of("location")
  /**
   * Resolved once when this adapter is built, so the Moshi instance must be able to supply a
   * Location adapter at that point.
   */
  private val locationAdapter: JsonAdapter<Location> = moshi.adapter(Location::class.java, emptySet(), "location")

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("Geometry").append(')')
  }

  override fun fromJson(reader: JsonReader): Geometry {
    var location: Location? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives 0 for location and -1 for any other key; a repeated location key
      // overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> location = locationAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("location", "location", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A JSON null for location and an absent key both end in a Moshi exception instead of a
    // Geometry.
    return Geometry(
        location = location ?: throw Util.missingProperty("location", "location", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Geometry?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("location")
    locationAdapter.toJson(writer, value.location)
    writer.endObject()
  }
}
