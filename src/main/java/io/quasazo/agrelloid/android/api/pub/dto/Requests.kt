/*
 * Holds small serializable request bodies and one pricing plan list response; each property
 * becomes the JSON key of the same name.
 */
package io.quasazo.agrelloid.android.api.pub.dto

import kotlinx.serialization.Serializable

@Serializable
data class AddContainerFileRequest(val fileId: String)

@Serializable
data class AddContainerToSpaceRequest(val spaceId: String)

@Serializable
data class InviteToContainerRequest(val invitees: List<ContainerInvitee>, val sendOut: Boolean)

@Serializable
data class InviteToSpaceRequest(val invitees: List<SpaceInvitee>)

@Serializable
data class ListPricingPlansResponse(val pricingPlans: List<AndroidPricingPlan>)
