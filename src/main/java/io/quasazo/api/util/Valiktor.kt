/*
 * Adds Valiktor constraints for iterable properties. In every one of them a null collection fails.
 */
package io.quasazo.api.util

import kotlin.reflect.KProperty1

import org.valiktor.Validator
import org.valiktor.constraints.Contains
import org.valiktor.constraints.Valid

object Valiktor {

    /**
     * Passes when at least one element matches the predicate. An empty collection fails.
     */
    fun <E, T> Validator<E>.Property<Iterable<T>?>.any(predicate: (T) -> Boolean): Validator<E>.Property<Iterable<T>?> =
        validate(Valid) { collection -> collection != null && collection.any(predicate) }

    /**
     * Checks whether some element's property equals value, and reports a Contains(value) violation
     * when none does.
     */
    fun <E, T, P> Validator<E>.Property<Iterable<T>?>.containsProperty(property: KProperty1<T, P>, value: P): Validator<E>.Property<Iterable<T>?> =
        validate(Contains(value)) { t -> t != null && t.any { property.get(it) == value } }

    /**
     * Groups the elements by selector and fails if any key holds two or more elements. An empty
     * collection passes.
     */
    fun <E, T, P> Validator<E>.Property<Iterable<T>?>.unique(selector: (T) -> P): Validator<E>.Property<Iterable<T>?> =
        validate(Valid) { t -> t != null && t.groupBy(selector).none { it.value.size > 1 } }

    fun <E, T, P> Validator<E>.Property<Iterable<T>?>.unique(property: KProperty1<T, P>): Validator<E>.Property<Iterable<T>?> =
        unique { property.get(it) }

}
