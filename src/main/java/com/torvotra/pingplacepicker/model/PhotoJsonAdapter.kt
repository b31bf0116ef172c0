/*
 * Converts Photo to and from a JSON object, with one adapter per distinct field type taken from
 * the given Moshi instance: Int for height and width, List<String> for the attributions and String
 * for the reference. Reading matches keys through the options table, skips unknown keys and
 * requires all four values to be present and non-null. Writing emits the four fields in a fixed
 * order.
 */
package com.torvotra.pingplacepicker.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class PhotoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Photo>() {

  /**
   * Positions in this list are the indexes selectName returns below, so reordering it means
   * renumbering the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("height", "html_attributions", "photo_reference",
      "width")
  /**
   * Shared by height and width.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "height")
  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "htmlAttributions")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "photoReference")

  /**
   * 27 is the exact length of the result: 21 characters of prefix, 5 for Photo and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Photo").append(')')
  }

  override fun fromJson(reader: JsonReader): Photo {
    var height: Int? = null
    var htmlAttributions: List<String>? = null
    var photoReference: String? = null
    var width: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> height = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("height", "height", reader)
        // Errors name both the Kotlin property and the JSON key, here htmlAttributions and
        // html_attributions.
        1 -> htmlAttributions = listOfStringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("htmlAttributions", "html_attributions", reader)
        2 -> photoReference = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("photoReference", "photo_reference", reader)
        3 -> width = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("width", "width", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Checks run in constructor argument order, so if several keys are absent the exception names
    // the first of them, height before width.
    return Photo(
        height = height ?: throw Util.missingProperty("height", "height", reader),
        htmlAttributions = htmlAttributions ?: throw Util.missingProperty("htmlAttributions",
            "html_attributions", reader),
        photoReference = photoReference ?: throw Util.missingProperty("photoReference", "photo_reference",
            reader),
        width = width ?: throw Util.missingProperty("width", "width", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Photo?) {
    // Writing null throws; callers that need to write null wrap this adapter with nullSafe(), as
    // the message says.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("height")
    intAdapter.toJson(writer, value.height)
    writer.name("html_attributions")
    listOfStringAdapter.toJson(writer, value.htmlAttributions)
    writer.name("photo_reference")
    stringAdapter.toJson(writer, value.photoReference)
    writer.name("width")
    intAdapter.toJson(writer, value.width)
    writer.endObject()
  }
}
