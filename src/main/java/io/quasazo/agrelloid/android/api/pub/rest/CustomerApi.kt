/*
 * Declares one Retrofit call that fetches the Customer at v1/customers/me.
 */
package io.quasazo.agrelloid.android.api.pub.rest

import io.quasazo.agrelloid.android.api.pub.dto.Customer
import retrofit2.http.GET

interface CustomerApi {
    @GET("v1/customers/me")
    suspend fun getMyCustomer(): Customer
}
