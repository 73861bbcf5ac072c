/*
 * Key function that ignores its argument and always returns null.
 */
package io.quasazo.agrelloid.android.ui.screens.main.workspace

private object MemberNullKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
