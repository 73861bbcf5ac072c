package io.quasazo.api.container.v3

import kotlin.reflect.KProperty1
import org.valiktor.Validator

/**
 * Validator's Iterable overload of validate (JVM name validateIterable) under that name, so List and
 * Set properties get the Iterable constraint functions.
 */
fun <E, T> Validator<E>.validateIterable(property: KProperty1<E, Iterable<T>?>): Validator<E>.Property<Iterable<T>?> =
    validate<T>(property)
