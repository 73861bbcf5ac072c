/*
 * Shares two kotlinx Json instances built from one default setup; the pretty one differs only by
 * prettyPrint.
 */
package io.quasazo.api.mobile

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

object Serializers {
    val json = buildWithDefaults()
    val prettyJson = buildWithDefaults {
        prettyPrint = true
    }

    private fun buildWithDefaults(builderBlock: JsonBuilder.() -> Unit = {}): Json {
        return Json {
            encodeDefaults = true
            ignoreUnknownKeys = true
            explicitNulls = false
            isLenient = true
            // Runs last, so a caller's block can override any default set above.
            builderBlock()
        }
    }
}
