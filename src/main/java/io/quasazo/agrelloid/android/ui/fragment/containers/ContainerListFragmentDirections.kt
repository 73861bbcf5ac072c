/*
 * Builds the navigation requests that leave the container list screen, each an androidx
 * NavDirections that pairs a destination action id with a Bundle of arguments. The constructor and
 * the three argument-carrying classes are private, so callers get every request through the
 * companion functions. Requests with arguments use the private data classes here; those without
 * use ActionOnlyNavDirections; global actions are passed straight through to NavHomeDirections.
 * Bundle key strings must match the argument names the receiving screen reads.
 */
package io.quasazo.agrelloid.android.ui.fragment.containers

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import io.quasazo.agrelloid.android.NavHomeDirections
import io.quasazo.agrelloid.android.R
import io.quasazo.agrelloid.android.api.v2.dto.SigningData
import io.quasazo.agrelloid.android.ui.fragment.CodeType
import io.quasazo.agrelloid.android.ui.fragment.home.HomeSource
import io.quasazo.agrelloid.android.ui.fragment.pin.PinAction
import java.io.Serializable

@Suppress("UNCHECKED_CAST", "DEPRECATION", "ktlint")
class ContainerListFragmentDirections private constructor() {
  /**
   * containerId is required while fileUri and shareToken default to null; as a data class, two
   * requests with equal arguments compare equal.
   */
  private data class ActionViewContainer(
    public val containerId: String,
    public val fileUri: Uri? = null,
    public val shareToken: String? = null
  ) : NavDirections {
    /**
     * The id names an action in the navigation graph resource, which decides the target screen.
     */
    public override val actionId: Int = R.id.action_view_container

    public override val arguments: Bundle
      get() {
        // Each read of arguments builds a new Bundle, so changing the returned Bundle does not
        // affect later reads.
        val result = Bundle()
        result.putString("containerId", this.containerId)
        // Android's Uri implements Parcelable, so this branch is the one taken and the
        // Serializable branch is not reached.
        if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
          // A null fileUri is still written under the key as a null value, so the key is present
          // either way.
          result.putParcelable("fileUri", this.fileUri as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Uri::class.java)) {
          result.putSerializable("fileUri", this.fileUri as Serializable?)
        }
        result.putString("shareToken", this.shareToken)
        return result
      }
  }

  /**
   * Uses the same three keys as ActionViewContainer, but containerId may be null here too, so the
   * Bundle can carry a null containerId.
   */
  private data class ActionDocumentsCreate(
    public val containerId: String? = null,
    public val fileUri: Uri? = null,
    public val shareToken: String? = null
  ) : NavDirections {
    public override val actionId: Int = R.id.action_documents_create

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("containerId", this.containerId)
        if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
          result.putParcelable("fileUri", this.fileUri as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Uri::class.java)) {
          result.putSerializable("fileUri", this.fileUri as Serializable?)
        }
        result.putString("shareToken", this.shareToken)
        return result
      }
  }

  /**
   * Only two string arguments, so no Parcelable or Serializable check is needed.
   */
  private data class ActionShowSpaceView(
    public val spaceId: String,
    public val shareToken: String? = null
  ) : NavDirections {
    public override val actionId: Int = R.id.action_show_space_view

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("spaceId", this.spaceId)
        result.putString("shareToken", this.shareToken)
        return result
      }
  }

  /**
   * The default argument values here match the defaults on the private classes, so omitting an
   * argument gives the same Bundle either way.
   */
  public companion object {
    public fun actionViewContainer(
      containerId: String,
      fileUri: Uri? = null,
      shareToken: String? = null
    ): NavDirections = ActionViewContainer(containerId, fileUri, shareToken)

    public fun actionDocumentsCreate(
      containerId: String? = null,
      fileUri: Uri? = null,
      shareToken: String? = null
    ): NavDirections = ActionDocumentsCreate(containerId, fileUri, shareToken)

    /**
     * ActionOnlyNavDirections carries only the action id, and its arguments Bundle is empty.
     */
    public fun actionShowSubscription(): NavDirections =
        ActionOnlyNavDirections(R.id.action_show_subscription)

    public fun actionShowSpaceView(spaceId: String, shareToken: String? = null): NavDirections =
        ActionShowSpaceView(spaceId, shareToken)

    public fun actionShowInvitations(): NavDirections =
        ActionOnlyNavDirections(R.id.action_show_invitations)

    /**
     * The returned object comes from NavHomeDirections rather than from a class in this file, so
     * its keys are defined there.
     */
    public fun actionViewDocument(
      containerId: String,
      fileUri: Uri? = null,
      shareToken: String? = null
    ): NavDirections = NavHomeDirections.actionViewDocument(containerId, fileUri, shareToken)

    /**
     * The default type is SECURE_KEYS, whereas actionEnterPin1 defaults to ENTER_PIN1, although
     * both pass the type on unchanged.
     */
    public fun actionCreatePins(
      type: PinAction = PinAction.SECURE_KEYS,
      signingData: SigningData? = null
    ): NavDirections = NavHomeDirections.actionCreatePins(type, signingData)

    public fun actionBackup(): NavDirections = NavHomeDirections.actionBackup()

    public fun actionStartKyc(): NavDirections = NavHomeDirections.actionStartKyc()

    public fun actionCreateSignature(skippable: Boolean): NavDirections =
        NavHomeDirections.actionCreateSignature(skippable)

    /**
     * Unlike actionDocumentsCreate, fileUri is required here and only containerId and shareToken
     * may be omitted.
     */
    public fun actionCreateDocumentFromFile(
      fileUri: Uri,
      containerId: String? = null,
      shareToken: String? = null
    ): NavDirections = NavHomeDirections.actionCreateDocumentFromFile(fileUri, containerId, shareToken)

    public fun actionEnterPin1(
      type: PinAction = PinAction.ENTER_PIN1,
      signingData: SigningData? = null
    ): NavDirections = NavHomeDirections.actionEnterPin1(type, signingData)

    public fun actionShowDashboard(source: HomeSource = HomeSource.DEFAULT): NavDirections =
        NavHomeDirections.actionShowDashboard(source)

    public fun actionShowLocked(): NavDirections = NavHomeDirections.actionShowLocked()

    public fun actionShowIntro(): NavDirections = NavHomeDirections.actionShowIntro()

    public fun actionStartBoarding(): NavDirections = NavHomeDirections.actionStartBoarding()

    /**
     * code and token are required; email is optional and actionType defaults to CONFIRM_CODE.
     */
    public fun actionConfirmEmail(
      code: String,
      token: String,
      email: String? = null,
      actionType: CodeType = CodeType.CONFIRM_CODE
    ): NavDirections = NavHomeDirections.actionConfirmEmail(code, token, email, actionType)

    /**
     * All five identifiers are optional and are passed on in the same order.
     */
    public fun actionShowErrorReportDialog(
      email: String? = null,
      deviceId: String? = null,
      deviceUuid: String? = null,
      userId: String? = null,
      quasazoIdUuid: String? = null
    ): NavDirections = NavHomeDirections.actionShowErrorReportDialog(email, deviceId, deviceUuid,
        userId, quasazoIdUuid)

    public fun actionShowUpdateRequired(): NavDirections = NavHomeDirections.actionShowUpdateRequired()
  }
}
