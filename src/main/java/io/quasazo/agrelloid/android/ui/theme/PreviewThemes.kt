/*
 * Declares a marker annotation with no parameters, targets or retention settings.
 */
package io.quasazo.agrelloid.android.ui.theme

annotation class PreviewThemes
