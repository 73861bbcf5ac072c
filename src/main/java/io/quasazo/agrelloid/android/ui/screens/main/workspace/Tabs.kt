/*
 * Lists the workspace screen's tabs, each carrying the string resource for its label.
 */
package io.quasazo.agrelloid.android.ui.screens.main.workspace

import androidx.annotation.StringRes
import io.quasazo.agrelloid.android.R

enum class Tabs(@StringRes val labelRes: Int) {
    CONTENT(R.string.workspace_tabs_content),
    MEMBERS(R.string.workspace_tabs_members)
}
