/*
 * Language helpers: a null-tolerant close that swallows exceptions, and rendering a throwable's
 * stack trace as a string.
 */
package io.quasazo.agrelloid.android.utils

import java.io.Closeable
import java.io.PrintWriter
import java.io.StringWriter

object LangUtils {
    fun Closeable?.safeClose() {
        if (this != null) {
            try {
                this.close()
            } catch (ignored: Exception) {
            }

        }
    }

    fun stackTraceString(throwable: Throwable):String {
        val sw = StringWriter()
        val p = PrintWriter(sw)
        throwable.printStackTrace(p)

        return sw.toString()
    }
}
