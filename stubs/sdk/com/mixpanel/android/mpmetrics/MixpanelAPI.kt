// Stand-in for Mixpanel (not served by the registries): keeps identity and properties in memory and writes tracked events to the log.
package com.mixpanel.android.mpmetrics

import android.content.Context
import android.util.Log
import org.json.JSONObject

class MixpanelAPI private constructor(private val token: String) {
    private var superProperties = JSONObject()
    private var distinctId: String? = null
    val people = People()

    fun registerSuperProperties(properties: JSONObject) = synchronized(this) {
        properties.keys().forEach { superProperties.put(it, properties.get(it)) }
    }

    /**
     * Only logs; Mixpanel queues the event and sends it to its servers in batches.
     */
    fun track(eventName: String, properties: JSONObject?) {
        val all = synchronized(this) { JSONObject(superProperties.toString()) }
        properties?.keys()?.forEach { all.put(it, properties.get(it)) }
        Log.i("Mixpanel", "[$token] $eventName by $distinctId: $all")
    }

    fun identify(distinctId: String) {
        this.distinctId = distinctId
    }

    fun reset() = synchronized(this) {
        superProperties = JSONObject()
        // Leaves no id; Mixpanel's reset assigns a fresh anonymous distinct id.
        distinctId = null
        people.properties.clear()
    }

    inner class People {
        internal val properties = mutableMapOf<String, Any?>()

        fun set(propertyName: String, value: Any?) {
            properties[propertyName] = value
            Log.i("Mixpanel", "[$token] people of $distinctId: $properties")
        }
    }

    companion object {
        private val instances = mutableMapOf<String, MixpanelAPI>()

        @JvmStatic
        fun getInstance(context: Context, token: String, trackAutomaticEvents: Boolean): MixpanelAPI =
            synchronized(instances) { instances.getOrPut(token) { MixpanelAPI(token) } }
    }
}
