/*
 * Tests that Location, Geometry and Photo read from and write back to JSON through Moshi adapters.
 * assertRejected compares the exact JsonDataException message for missing or null required values.
 */
package com.torvotra.pingplacepicker.model

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

internal class ModelJsonTest {

  private val moshi = Moshi.Builder().build()

  /**
   * The re-encoded text must equal the input character for character, so each literal lists keys
   * in the order the model writes them, and doubles such as 151.2 must print unchanged.
   */
  private fun <T> roundTrip(type: Class<T>, json: String): T {
    val adapter = moshi.adapter(type)
    val value = adapter.fromJson(json)!!
    assertEquals(json, adapter.toJson(value))
    return value
  }

  private fun assertRejected(type: Class<*>, json: String, message: String) {
    val error = assertThrows<JsonDataException> { moshi.adapter(type).fromJson(json) }
    assertEquals(message, error.message)
  }

  @Test
  fun locationReadsAndWritesBack() {
    assertEquals(Location(-33.8, 151.2), roundTrip(Location::class.java, """{"lat":-33.8,"lng":151.2}"""))
  }

  @Test
  fun geometrySkipsUnknownKeysAndReadsItsLocation() {
    val json = """{"viewport":{"northeast":{"lat":1.0,"lng":2.0}},"location":{"lat":3.5,"lng":4.5}}"""
    // The viewport key has no model field, so it is skipped on read and absent on write; the
    // output differs from the input, so roundTrip cannot be used here.
    val adapter = moshi.adapter(Geometry::class.java)
    val geometry = adapter.fromJson(json)!!
    assertEquals(Geometry(Location(3.5, 4.5)), geometry)
    assertEquals("""{"location":{"lat":3.5,"lng":4.5}}""", adapter.toJson(geometry))
  }

  @Test
  fun photoReadsAndWritesBack() {
    val json = """{"height":600,"html_attributions":["<a>One</a>","<a>Two</a>"],"photo_reference":"ref","width":800}"""
    assertEquals(Photo(600, listOf("<a>One</a>", "<a>Two</a>"), "ref", 800), roundTrip(Photo::class.java, json))
  }

  @Test
  fun missingRequiredKeysAreRejected() {
    assertRejected(Location::class.java, """{"lat":1.0}""", "Required value 'lng' missing at $")
    assertRejected(Geometry::class.java, """{"viewport":{}}""", "Required value 'location' missing at $")
    // When the Kotlin property name differs from its JSON key, the message names both.
    assertRejected(Photo::class.java, """{"height":1,"html_attributions":[]}""",
        "Required value 'photoReference' (JSON name 'photo_reference') missing at $")
  }

  @Test
  fun nullRequiredValuesAreRejected() {
    // A null value reports the path of the offending key, such as $.location, while a missing key
    // reports the enclosing object, $.
    assertRejected(Geometry::class.java, """{"location":null}""",
        "Non-null value 'location' was null at $.location")
    assertRejected(Photo::class.java, """{"photo_reference":null}""",
        "Non-null value 'photoReference' (JSON name 'photo_reference') was null at $.photo_reference")
  }
}
