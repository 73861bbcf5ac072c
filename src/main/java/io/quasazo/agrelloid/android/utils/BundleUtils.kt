/*
 * Converts between Bundle and Map with extension functions; bundleOf rejects value types that a
 * Bundle can't hold.
 */
package io.quasazo.agrelloid.android.utils

import android.os.Bundle
import androidx.core.os.bundleOf

object BundleUtils
{
    public fun Bundle.toMap(): Map<String, Any?>
    {
        return this.keySet().associateWith { key -> this.get(key) }
    }

    public fun Map<String, Any?>.toBundle(): Bundle
    {
        return bundleOf(*this.toList().toTypedArray())
    }
}
