/*
 * Holds the base URL and HTTP logging level used to build API services.
 */
package io.quasazo.api.service

import okhttp3.logging.HttpLoggingInterceptor

class ApiServiceConfiguration(val baseUrl: String, val logLevel: HttpLoggingInterceptor.Level)
