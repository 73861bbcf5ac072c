/*
 * Runtime-visible function annotation that groups several response cases in one array.
 */
package io.quasazo.api

@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class ApiResponseCases(
    val cases: Array<ApiResponseCase>
)
