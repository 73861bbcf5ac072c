/*
 * Theme choices offered in settings, each with a display title.
 */
package io.quasazo.agrelloid.android.ui.screens.main.profile.settings

enum class Theme(val title: String){
  DARK("Dark"),
  LIGHT("Light"),
  SYSTEM_DEFAULT("System default")
}
