/*
 * A content-type function that ignores its argument and always returns null.
 */
package io.quasazo.agrelloid.android.ui.screens.main.inbox

internal object InboxInvitationsNullContentType : (Any?) -> Nothing? {
    override fun invoke(
        index: Any?,
    ): Nothing? = null
}
