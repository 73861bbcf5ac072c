/*
 * Builds the navigation requests that lead away from the home screen, each one a NavDirections
 * value that pairs an action id with a Bundle of arguments. Private data classes hold the
 * arguments for the home-specific actions, and their arguments getter packs the fields into a new
 * Bundle on every read. The companion object is the only way to get instances: some factories
 * construct these private classes, while the rest forward unchanged to NavHomeDirections. Callers
 * see only the NavDirections interface, so the concrete classes can change without touching call
 * sites.
 */
package io.quasazo.agrelloid.android.ui.fragment.home

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import io.quasazo.agrelloid.android.NavHomeDirections
import io.quasazo.agrelloid.android.R
import io.quasazo.agrelloid.android.api.v2.dto.SigningData
import io.quasazo.agrelloid.android.ui.fragment.CodeType
import io.quasazo.agrelloid.android.ui.fragment.containers.ContainerFilterType
import io.quasazo.agrelloid.android.ui.fragment.pin.PinAction
import java.io.Serializable

/**
 * The private constructor means the class itself is never instantiated; only its companion
 * functions are used.
 */
class HomeFragmentDirections private constructor() {
  /**
   * Being a data class gives value equality, so two requests with the same filter and spaceId
   * compare equal.
   */
  private data class ActionShowUnsignedDocuments(
    val filter: ContainerFilterType = ContainerFilterType.ALL,
    val spaceId: String? = null
  ) : NavDirections {
    override val actionId: Int = R.id.action_show_unsigned_documents

    /**
     * This is a getter, not a stored Bundle, so each access builds a separate Bundle that callers
     * may change without affecting later reads.
     */
    override val arguments: Bundle get() {
      val result = Bundle()
      // The type check runs at runtime. If ContainerFilterType implemented neither Parcelable nor
      // Serializable, the "filter" key would be silently left out, unlike the HomeSource actions
      // below, which throw.
      if (Parcelable::class.java.isAssignableFrom(ContainerFilterType::class.java)) {
        result.putParcelable("filter", this.filter as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(ContainerFilterType::class.java)) {
        result.putSerializable("filter", this.filter as Serializable)
      }
      // A null spaceId is still written, so the key exists and maps to null.
      result.putString("spaceId", this.spaceId)
      return result
    }
  }

  /**
   * containerId is required here, while ActionDashboardCreateContainer below accepts null for it.
   */
  private data class ActionViewContainer(
    val containerId: String,
    val fileUri: Uri? = null,
    val shareToken: String? = null
  ) : NavDirections {
    override val actionId: Int = R.id.action_view_container

    override val arguments: Bundle get() {
      val result = Bundle()
      result.putString("containerId", this.containerId)
      // android.net.Uri implements Parcelable, so this first branch is the one taken.
      if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
        // The nullable cast lets a null fileUri through, and it is stored as a null entry under
        // "fileUri".
        result.putParcelable("fileUri", this.fileUri as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(Uri::class.java)) {
        result.putSerializable("fileUri", this.fileUri as Serializable?)
      }
      result.putString("shareToken", this.shareToken)
      return result
    }
  }

  /**
   * Differs from ActionViewContainer only in its action id and in allowing a null containerId.
   */
  private data class ActionDashboardCreateContainer(
    val containerId: String? = null,
    val fileUri: Uri? = null,
    val shareToken: String? = null
  ) : NavDirections {
    override val actionId: Int = R.id.action_dashboard_create_container

    override val arguments: Bundle get() {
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
   * source has no default, so callers must always supply a HomeSource.
   */
  private data class ActionShowCongratulations(
    val source: HomeSource
  ) : NavDirections {
    override val actionId: Int = R.id.action_show_congratulations

    override val arguments: Bundle get() {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(HomeSource::class.java)) {
        result.putParcelable("source", this.source as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(HomeSource::class.java)) {
        result.putSerializable("source", this.source as Serializable)
      } else {
        // Unlike the silent skips in the other classes, a HomeSource that is neither Parcelable
        // nor Serializable fails here. The failure happens when arguments is read, not when the
        // object is built.
        throw UnsupportedOperationException(HomeSource::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  /**
   * The type falls back to SECURE_KEYS, while actionEnterPin1 below falls back to ENTER_PIN1 for
   * the same PinAction parameter.
   */
  private data class ActionShowCreatePins(
    val type: PinAction = PinAction.SECURE_KEYS,
    val signingData: SigningData? = null
  ) : NavDirections {
    override val actionId: Int = R.id.action_show_create_pins

    override val arguments: Bundle get() {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(PinAction::class.java)) {
        result.putParcelable("type", this.type as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(PinAction::class.java)) {
        result.putSerializable("type", this.type as Serializable)
      }
      if (Parcelable::class.java.isAssignableFrom(SigningData::class.java)) {
        // A null signingData passes the nullable cast and is stored as a null entry rather than
        // left out.
        result.putParcelable("signingData", this.signingData as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(SigningData::class.java)) {
        result.putSerializable("signingData", this.signingData as Serializable?)
      }
      return result
    }
  }

  private data class ActionDestinationDashboardToDisplayNameFragment(
    val source: HomeSource
  ) : NavDirections {
    override val actionId: Int = R.id.action_destination_dashboard_to_displayNameFragment

    override val arguments: Bundle get() {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(HomeSource::class.java)) {
        result.putParcelable("source", this.source as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(HomeSource::class.java)) {
        result.putSerializable("source", this.source as Serializable)
      } else {
        throw UnsupportedOperationException(HomeSource::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  /**
   * Every factory returns the NavDirections interface, so the private classes above never leak to
   * callers.
   */
  companion object {
    fun actionShowUnsignedDocuments(filter: ContainerFilterType = ContainerFilterType.ALL,
        spaceId: String? = null): NavDirections = ActionShowUnsignedDocuments(filter, spaceId)

    fun actionViewContainer(
      containerId: String,
      fileUri: Uri? = null,
      shareToken: String? = null
    ): NavDirections = ActionViewContainer(containerId, fileUri, shareToken)

    fun actionDashboardCreateContainer(
      containerId: String? = null,
      fileUri: Uri? = null,
      shareToken: String? = null
    ): NavDirections = ActionDashboardCreateContainer(containerId, fileUri, shareToken)

    fun actionShowCongratulations(source: HomeSource): NavDirections =
        ActionShowCongratulations(source)

    fun actionShowCreatePins(type: PinAction = PinAction.SECURE_KEYS,
        signingData: SigningData? = null): NavDirections = ActionShowCreatePins(type, signingData)

    fun actionDestinationDashboardToDisplayNameFragment(source: HomeSource): NavDirections =
        ActionDestinationDashboardToDisplayNameFragment(source)

    /**
     * From here on, each factory only forwards its arguments, in the same order, to
     * NavHomeDirections, so the action id and Bundle keys come from that object.
     */
    fun actionViewDocument(
      containerId: String,
      fileUri: Uri? = null,
      shareToken: String? = null
    ): NavDirections = NavHomeDirections.actionViewDocument(containerId, fileUri, shareToken)

    fun actionCreatePins(type: PinAction = PinAction.SECURE_KEYS, signingData: SigningData? = null):
        NavDirections = NavHomeDirections.actionCreatePins(type, signingData)

    fun actionBackup(): NavDirections = NavHomeDirections.actionBackup()

    fun actionStartKyc(): NavDirections = NavHomeDirections.actionStartKyc()

    fun actionCreateSignature(skippable: Boolean): NavDirections =
        NavHomeDirections.actionCreateSignature(skippable)

    /**
     * fileUri comes first and is required here, unlike actionViewDocument, where containerId
     * leads. Named arguments avoid mixing up the two.
     */
    fun actionCreateDocumentFromFile(
      fileUri: Uri,
      containerId: String? = null,
      shareToken: String? = null
    ): NavDirections = NavHomeDirections.actionCreateDocumentFromFile(fileUri, containerId,
        shareToken)

    /**
     * Same parameters as actionCreatePins, but with a different default PinAction.
     */
    fun actionEnterPin1(type: PinAction = PinAction.ENTER_PIN1, signingData: SigningData? = null):
        NavDirections = NavHomeDirections.actionEnterPin1(type, signingData)

    /**
     * With no argument given, the dashboard receives HomeSource.DEFAULT.
     */
    fun actionShowDashboard(source: HomeSource = HomeSource.DEFAULT): NavDirections =
        NavHomeDirections.actionShowDashboard(source)

    fun actionShowLocked(): NavDirections = NavHomeDirections.actionShowLocked()

    fun actionShowIntro(): NavDirections = NavHomeDirections.actionShowIntro()

    fun actionStartBoarding(): NavDirections = NavHomeDirections.actionStartBoarding()

    /**
     * code and token are required, while email may be null and actionType falls back to
     * CONFIRM_CODE.
     */
    fun actionConfirmEmail(
      code: String,
      token: String,
      email: String? = null,
      actionType: CodeType = CodeType.CONFIRM_CODE
    ): NavDirections = NavHomeDirections.actionConfirmEmail(code, token, email, actionType)

    /**
     * All five values are nullable strings passed by position, so swapping two of them at a call
     * site would still compile. Named arguments guard against this.
     */
    fun actionShowErrorReportDialog(
      email: String? = null,
      deviceId: String? = null,
      deviceUuid: String? = null,
      userId: String? = null,
      quasazoIdUuid: String? = null
    ): NavDirections = NavHomeDirections.actionShowErrorReportDialog(email, deviceId, deviceUuid,
        userId, quasazoIdUuid)

    /**
     * Takes no arguments, so the resulting request carries only its action id.
     */
    fun actionShowUpdateRequired(): NavDirections = NavHomeDirections.actionShowUpdateRequired()
  }
}
