/*
 * Lists the in-app update states published through ApplicationViewModel's updateState.
 */
package io.quasazo.agrelloid.android.ui.app

enum class UpdateStatus {
    NONE,
    DOWNLOADED,
    AVAILABLE,
}
