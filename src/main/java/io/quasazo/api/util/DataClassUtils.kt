/*
 * Turns an object's properties into string name/value pairs by reflection. asMap uses Kotlin
 * member properties and gives a map. asMapEntries reads Java fields and gives a set of entries.
 */
package io.quasazo.api.util

import java.util.AbstractMap.SimpleEntry

import kotlin.reflect.full.memberProperties

object DataClassUtils {

    /**
     * Properties whose value is null are dropped. Every other value is stored as its toString.
     */
    inline fun <reified T : Any> T.asMap(): Map<String, String> =
        T::class.memberProperties
            .mapNotNull { prop -> prop.get(this)?.let { value -> prop.name to value.toString() } }
            .toMap()

    // Collection fields produce one entry per element
    @Throws(IllegalAccessException::class)
    inline fun <reified T : Any> T.asMapEntries(): Set<Map.Entry<String, String>> {
        val list = ArrayList<Map.Entry<String, String>>()
        // declaredFields covers only fields declared on T itself, not inherited ones. isAccessible
        // is set so private fields can be read.
        val fields = T::class.java.declaredFields
        for (field in fields) {
            field.isAccessible = true
            val fieldValue = field.get(this)
            if (fieldValue != null) {
                if (fieldValue is Collection<*>) {
                    list.addAll(fieldValue.map { value -> SimpleEntry(field.name, value.toString()) })
                } else {
                    list.add(SimpleEntry(field.name, fieldValue.toString()))
                }
            }
        }

        // Converting to a set merges identical name/value pairs, for example a list field holding
        // the same element twice.
        return list.toSet()
    }

}
