/*
 * Fixed set of three two-letter country codes, with ordinals following declaration order.
 */
package io.quasazo.api.container.v3

enum class CountryCode {
    EE,
    LV,
    LT
}
