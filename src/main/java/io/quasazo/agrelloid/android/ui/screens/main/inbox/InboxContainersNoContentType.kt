/*
 * Gives a null content type for any argument and ignores its input.
 */
package io.quasazo.agrelloid.android.ui.screens.main.inbox

private object InboxContainersNoContentType : (Any?) -> Any? {
    override fun invoke(ignored: Any?): Any? = null
}
