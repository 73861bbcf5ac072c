/*
 * Builds fixed sample data for previews: three workspaces that differ only in subscription status,
 * and one user with default profile who has used the trial.
 */
package io.quasazo.agrelloid.android.ui.screens.main.workspace

import io.quasazo.agrelloid.android.ui.utils.PreviewUtils
import io.quasazo.api.mobile.model.UserDto
import io.quasazo.api.mobile.model.UserProfile
import io.quasazo.api.mobile.model.WorkspaceDto
import io.quasazo.api.mobile.model.WorkspaceSubscriptionStatus

// Sample data for the workspace screen previews: an active, a trial and an inactive workspace.
internal fun workspacePreviewDtos(): List<WorkspaceDto> = listOf(
    PreviewUtils.generateWorkspace("1", subscriptionStatus = WorkspaceSubscriptionStatus(isActive = true)),
    PreviewUtils.generateWorkspace("2", subscriptionStatus = WorkspaceSubscriptionStatus(isActive = true, trialDaysLeftUntilEnd = 7)),
    PreviewUtils.generateWorkspace("3", subscriptionStatus = WorkspaceSubscriptionStatus(isActive = false)),
)

/**
 * trialUsed is true, so previews render as a user whose trial is already spent.
 */
internal fun previewSampleUser() = UserDto(id = "id", username = "preview.user@mail.example", profile = UserProfile(), trialUsed = true)
