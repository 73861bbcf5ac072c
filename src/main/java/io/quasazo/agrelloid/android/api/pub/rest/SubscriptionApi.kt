/*
 * Declares Retrofit calls that list the Android pricing plans and confirm an Android subscription
 * purchase.
 */
package io.quasazo.agrelloid.android.api.pub.rest

import io.quasazo.agrelloid.android.api.pub.dto.ConfirmSubscriptionPurchaseRequest
import io.quasazo.agrelloid.android.api.pub.dto.ListPricingPlansResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface SubscriptionApi {
    @GET("v1/pricing-plans/android")
    suspend fun listAndroidPricingPlans(): ListPricingPlansResponse

    /**
     * Success or failure comes back only as the Response status, so the caller must check it.
     */
    @POST("v1/subscriptions/android/confirm")
    suspend fun confirmSubscriptionPurchase(@Body request: ConfirmSubscriptionPurchaseRequest): Response<Unit>
}
