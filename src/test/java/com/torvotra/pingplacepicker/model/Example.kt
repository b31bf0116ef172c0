/*
 * Command-line round trip through Moshi: the argument picks a model class, standard input is
 * parsed into it, and the object and its re-encoded JSON are printed. A JsonDataException prints
 * its message and exits with status 1.
 */
package com.torvotra.pingplacepicker.model

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import kotlin.system.exitProcess

/**
 * The library's example: reads one JSON document from standard input into the model named by the
 * one argument (location, geometry or photo), prints the object, then the JSON written back.
 */
fun main(args: Array<String>) {
  val models = mapOf("location" to Location::class.java, "geometry" to Geometry::class.java,
      "photo" to Photo::class.java)
  // getValue throws for an argument that is not one of the three keys.
  val adapter = Moshi.Builder().build().adapter<Any>(models.getValue(args[0]))
  try {
    val value = adapter.fromJson(generateSequence(::readLine).joinToString("\n"))
    println(value)
    println(adapter.toJson(value))
  } catch (e: JsonDataException) {
    System.err.println(e.message)
    exitProcess(1)
  }
}
