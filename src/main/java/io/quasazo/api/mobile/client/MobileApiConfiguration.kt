package io.quasazo.api.mobile.client

import io.ktor.client.engine.HttpClientEngine

/**
 * Data class, so copy() can change single settings, and equality includes the engine and callback
 * lambdas. The default logger writes every message to standard output.
 */
data class MobileApiConfiguration(

  val baseUrl: String,
  val debug: Boolean = false,
  val userAgent: String = "Mobile-API Client",

  /**
   * Application's version
   * */
  val version: String,

  /**
   * Application's build number
   * */
  val build: String,

  /**
   * HTTP Client Engine you are using.
   * */
  val engine: HttpClientEngine,

  /**
   * MobileApiSDK logging
   * */
  val logger: (message: String) -> Unit = { message -> println("HTTP: $message") },

  /**
   * Custom headers. Provide headers you need to send with every request if needed.
   * */
  val headers: Map<String, String> = hashMapOf(),

  val onHttpError: (errorCode: Int) -> Unit = {}
)
