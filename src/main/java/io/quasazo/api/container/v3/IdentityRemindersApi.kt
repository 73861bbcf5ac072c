/*
 * Retrofit calls for container reminders under one identity: list the reminders of a container,
 * fetch one, create one and delete one. The single-reminder calls address a reminder by its
 * reminderId path segment, while listing and creation take no reminder id.
 */
package io.quasazo.api.container.v3

import com.haroldadmin.cnradapter.NetworkResponse
import io.quasazo.api.ClientErrorResponse
import io.quasazo.api.model.Page
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface IdentityRemindersApi {

    /**
     * containerId is a required query parameter rather than a path segment, so every listing is
     * limited to one container. Paging comes from pageParams.
     */
    @GET("v3/identities/{identityId}/reminders")
    suspend fun getReminders(@Path("identityId") identityId: String,
                             @Query("containerId") containerId: String,
                             @QueryMap pageParams: Map<String, String>): NetworkResponse<Page<ContainerReminder>, ClientErrorResponse>

    @GET("v3/identities/{identityId}/reminders/{reminderId}")
    suspend fun getReminder(@Path("identityId") identityId: String,
                            @Path("reminderId") reminderId: String): NetworkResponse<ContainerReminder, ClientErrorResponse>

    /**
     * Returns the created ContainerReminder rather than Unit, so its details are available without
     * a follow-up fetch.
     */
    @POST("v3/identities/{identityId}/reminders")
    suspend fun createReminder(@Path("identityId") identityId: String,
                               @Body request: CreateContainerReminderRequest): NetworkResponse<ContainerReminder, ClientErrorResponse>

    /**
     * Success carries Unit, and no response body is parsed.
     */
    @DELETE("v3/identities/{identityId}/reminders/{reminderId}")
    suspend fun deleteReminder(@Path("identityId") identityId: String,
                               @Path("reminderId") reminderId: String): NetworkResponse<Unit, ClientErrorResponse>
}
