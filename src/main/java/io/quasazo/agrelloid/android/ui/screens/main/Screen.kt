/*
 * Declares the app's navigation destinations as a sealed hierarchy. Each destination carries a
 * route pattern with brace placeholders, its navigation argument definitions and optional deep
 * links. Helper functions on each object build concrete route strings to navigate to, and other
 * helpers read the values back from the Bundle the navigation library delivers. Builders and
 * readers must agree on placeholder names, because the Bundle keys are the names inside the
 * braces. Top-level destinations also carry a label and a drawable icon.
 */
package io.quasazo.agrelloid.android.ui.screens.main

import android.os.Bundle
import androidx.annotation.DrawableRes
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import androidx.navigation.NavType
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink
import io.quasazo.agrelloid.android.R
import io.quasazo.agrelloid.android.model.SkProvider
import io.quasazo.agrelloid.android.ui.screens.main.inbox.InboxTab
import io.quasazo.agrelloid.android.ui.screens.main.inbox.InboxViewModel
import io.quasazo.agrelloid.android.ui.screens.main.signing.SkSigningData
import java.util.Date

sealed class Screen(
    open val route: String,
    open val arguments: List<NamedNavArgument> = emptyList(),
    open val deepLinks: List<NavDeepLink> = emptyList()
) {
    /**
     * Only route and arguments reach Screen, so top-level destinations never declare deep links.
     */
    sealed class TopLevel(
        override val route: String,
        val label: String,
        @DrawableRes val icon: Int,
        override val arguments: List<NamedNavArgument> = emptyList()
    ) : Screen(route, arguments) {
        object Dashboard : TopLevel("dashboard", "Home", R.drawable.ic_home)

        object Workspace :
            TopLevel(
                "workspace?workspaceId={workspaceId}",
                "Workspace",
                icon = R.drawable.ic_workspace,
                arguments = listOf(navArgument("workspaceId") {
                    /**
                     * The workspaceId query argument is optional: omitting it yields null rather
                     * than failing the route match.
                     */
                    type = NavType.StringType
                    nullable = true
                    defaultValue = null
                })
            ) {
            fun view(workspaceId: String) = "workspace?workspaceId=$workspaceId"

            // Returns null when either the Bundle or the argument is absent.
            fun getWorkspaceId(arguments: Bundle?) = arguments?.getString("workspaceId")
        }

        object Inbox :
            TopLevel(
                "inbox?tab={tab}",
                "Inbox",
                icon = R.drawable.ic_mail,
                arguments = listOf(navArgument("tab") {
                    type = NavType.StringType
                    nullable = false
                    /**
                     * When the tab query argument is omitted, this string is what arrives in the
                     * Bundle.
                     */
                    defaultValue = "CONTAINERS"
                })
            ) {
            // Writes the enum constant's name, so the value can be parsed back by name.
            fun showTab(tab: InboxTab) = "inbox?tab=${tab.name}"
            // The tab string is parsed with InboxContainerFilter.valueOf, which needs an exact
            // constant name and throws for any other string.
            fun getFilter(arguments: Bundle?): InboxViewModel.InboxContainerFilter? =
                arguments?.getString("tab")?.let { InboxViewModel.InboxContainerFilter.valueOf(it) }
        }

        object Profile : TopLevel("profile", "Account", R.drawable.ic_user_icon_outline)
    }

    object Space : Screen("spaces/{spaceId}") {
        fun view(spaceId: String) = "spaces/$spaceId"
    }

    /**
     * containerId is a path placeholder without an explicit navArgument, so it is read as a
     * string; the two query arguments default to null when absent.
     */
    object Document : Screen(
        route = "document/{containerId}?invitationId={invitationId}&shareToken={shareToken}",
        arguments = listOf(navArgument("invitationId") {
            type = NavType.StringType
            nullable = true
            defaultValue = null
        }, navArgument("shareToken") {
            type = NavType.StringType
            nullable = true
            defaultValue = null
        }),
        deepLinks = listOf(navDeepLink {
            // A link opened from this URL fills only containerId, so invitationId and shareToken
            // stay null.
            uriPattern = "https://docs.signing-app.example/app/containers/{containerId}"
        })
    ) {
        // Leaves out the query part entirely, so both optional arguments take their null defaults.
        fun view(containerId: String) = "document/$containerId"

        fun viewInvited(
            containerId: String,
            invitationId: String
        ) = "document/${containerId}?invitationId=${invitationId}"

        fun viewShared(containerId: String, shareToken: String) =
            "document/$containerId?shareToken=$shareToken"
    }

    object SharedDocument : Screen(
        route = "documents/shared/{shareToken}",
        deepLinks = listOf(navDeepLink {
            uriPattern = "https://docs.signing-app.example/app/shared/containers/{shareToken}"
        })
    ) {
        // Must match the {shareToken} placeholder in the route, since it is the Bundle key read
        // below.
        const val ARG_SHARE_TOKEN = "shareToken"
        fun view(shareToken: String) = "documents/shared/${shareToken}"

        fun getShareToken(arguments: Bundle?) = arguments?.getString(ARG_SHARE_TOKEN)
    }

    object VisualSignature : Screen("visualSignature")

    object Settings : Screen("settings")

    object Identity : Screen("identity")

    object DisplayName : Screen("displayName")

    object DeleteAccount : Screen("deleteAccount")

    object SKSigning :
        Screen(
            "skSigning/{containerId}/{provider}/{sessionId}?verificationCode={verificationCode}&expiresAt={expiresAt}",
            arguments = listOf(navArgument("verificationCode") {
                type = NavType.StringType
                nullable = true
                defaultValue = null
            }, navArgument("expiresAt") {
                // A LongType argument is not declared nullable here, so a sentinel default stands
                // in for null.
                type = NavType.LongType
                // -1 marks a missing expiry
                defaultValue = -1L
            })
        ) {
        // Forwards the fields in the parameter order of the overload below, which differs from the
        // order SkSigningData's constructor takes them in.
        fun show(signingData: SkSigningData): String {
            return show(
                signingData.provider,
                signingData.sessionId,
                signingData.containerId,
                signingData.verificationCode,
                signingData.expiresAt
            )
        }

        fun show(
            provider: SkProvider,
            sessionId: String,
            containerId: String,
            verificationCode: String? = null,
            expiresAt: Date? = null
        ): String {
            // Appends only the query arguments that are present. For example, code "1234" with no
            // expiry gives "skSigning/c1/P/s1?verificationCode=1234", and the expiry then falls
            // back to its default.
            return if (verificationCode != null && expiresAt != null) {
                "skSigning/$containerId/$provider/$sessionId?verificationCode=$verificationCode&expiresAt=${expiresAt.time}"
            } else if (verificationCode != null) {
                "skSigning/$containerId/$provider/$sessionId?verificationCode=$verificationCode"
            } else if (expiresAt != null) {
                "skSigning/$containerId/$provider/$sessionId?expiresAt=${expiresAt.time}"
            } else {
                "skSigning/$containerId/$provider/$sessionId"
            }
        }

        // The three path arguments are required: each is read with !!, which throws if the Bundle
        // or the value is missing.
        fun parseSignatureData(arguments: Bundle?): SkSigningData {
            val provider = provider(arguments)
            val sessionId = sessionId(arguments)
            val containerId = containerId(arguments)
            val verificationCode = verificationCode(arguments)
            // Milliseconds from the route become a Date only when a real expiry was passed.
            val expiresAt = expiresAt(arguments)?.let { Date(it) }

            return SkSigningData(provider, sessionId, containerId, expiresAt, verificationCode)
        }

        private fun sessionId(arguments: Bundle?) = arguments?.getString("sessionId")!!

        private fun provider(arguments: Bundle?) =
            arguments?.getString("provider")?.let { SkProvider.valueOf(it) }!!

        private fun containerId(arguments: Bundle?) = arguments?.getString("containerId")!!
        private fun verificationCode(arguments: Bundle?) = arguments?.getString("verificationCode")
        // The sentinel -1 maps back to null, so "no expiry" round-trips as null.
        private fun expiresAt(arguments: Bundle?) =
            arguments?.getLong("expiresAt")?.takeIf { it != -1L }
    }
}
