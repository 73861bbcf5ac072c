/*
 * Runs key binding and encryption with the PIN as an async job with progress. The fragment is told
 * of completion only if binding does not throw; otherwise its bind-keys error handler gets the
 * failure.
 */
package io.quasazo.agrelloid.android.ui.fragment.pin

import io.quasazo.agrelloid.android.ui.utils.AsyncJobUtils

internal class SecureKeysAction (
    private val fragment: PinFragment,
    private val pin: String,
) : () -> Unit {
    override fun invoke() {
        with(AsyncJobUtils) {
            fragment.runAsyncWithProgress(onError = {
                    e -> fragment.onBindKeysError(e)
            }) {
                fragment.boardingService.bindAndEncryptKeys(listOf("", pin))
                fragment.onBindKeysComplete()
            }
        }
    }
}
