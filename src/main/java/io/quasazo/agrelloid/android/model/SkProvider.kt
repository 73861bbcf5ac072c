/*
 * Lists the two supported signing providers, each with a display label.
 */
package io.quasazo.agrelloid.android.model

enum class SkProvider(val label: String) {
    SMART_ID("Smart-ID"),
    MOBILE_ID("Mobile-ID"),
}
