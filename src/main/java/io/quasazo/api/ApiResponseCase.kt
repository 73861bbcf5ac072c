/*
 * Runtime-visible, repeatable function annotation recording one response code and its description.
 */
package io.quasazo.api

@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
@Repeatable
annotation class ApiResponseCase(
    val description: String,
    val responseCode: String
)
