/*
 * Derives Android log tags from an object's runtime class, capped at 23 characters.
 */
package io.quasazo.agrelloid.android.utils

object LogUtils {
    @JvmName("tagOf") fun getTAG(any: Any): String = any.TAG
    val Any.TAG: String
        get() {
            return if (!javaClass.isAnonymousClass) {
                var simpleName = javaClass.simpleName
                if (simpleName.length > 23) {  // tags are limited to 23 chars
                    simpleName = simpleName.substring(0, 23)
                }
                simpleName
            } else {
                // Anonymous classes have an empty simple name, so the full name is used, keeping
                // its last 23 characters so the trailing part survives.
                var name = javaClass.name
                if (name.length > 23) {
                    name = name.substring(name.length - 23, name.length)
                }
                name
            }
        }

    /** The older screens' getTAG() on the receiver. */
    @JvmName("tagOfReceiver") fun Any.getTAG(): String = TAG
}
