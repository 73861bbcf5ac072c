/*
 * Three countries, each with a two-letter code and a phone dialing prefix.
 */
package io.quasazo.agrelloid.android.model

enum class SkCountry(val code: String, val prefix: String) {
    ESTONIA("EE", "+372"),
    LATVIA("LV", "+371"),
    LITHUANIA("LT", "+370")
}
