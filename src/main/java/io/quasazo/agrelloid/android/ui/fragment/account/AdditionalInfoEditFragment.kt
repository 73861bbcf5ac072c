/*
 * Edits four free-text fields of legal-entity additional info for either a container party or a
 * container invitation, chosen by the navigation arguments. When the view is created, the fields
 * are cleared and loadData fetches the container and, if an invitation id is given, the
 * invitation. It fills the form from whichever applies, or shows a toast and leaves. Saving turns
 * blank fields into nulls and sends them to the party update if a party id is set, else to the
 * invitation update, then navigates back. Both async jobs share the onLoading and onError
 * callbacks, which only touch the UI while the fragment is added.
 */
package io.quasazo.agrelloid.android.ui.fragment.account

import android.os.Bundle
import android.text.Editable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import io.quasazo.agrelloid.android.ui.fragment.BaseFragment
import io.quasazo.agrelloid.android.api.pub.PublicApiService
import io.quasazo.agrelloid.android.api.pub.dto.ContainerInvitation
import io.quasazo.agrelloid.android.api.pub.dto.ContainerParty
import io.quasazo.agrelloid.android.api.pub.dto.ContainerPartyUtils
import io.quasazo.agrelloid.android.api.pub.dto.LegalEntityInformationExtension
import io.quasazo.agrelloid.android.api.pub.dto.asLegalEntity
import io.quasazo.agrelloid.android.api.util.ContainerUtils
import io.quasazo.agrelloid.android.databinding.FragmentAdditionalInfoEditBinding
import io.quasazo.agrelloid.android.ui.utils.AsyncJobUtils
import io.quasazo.agrelloid.android.utils.AppHelper
import io.quasazo.agrelloid.android.utils.LogUtils
import javax.inject.Inject

@AndroidEntryPoint(BaseFragment::class)
class AdditionalInfoEditFragment : Hilt_AdditionalInfoEditFragment("editAdditionalInfo") {
    private val args: AdditionalInfoEditFragmentArgs by navArgs()

    @Inject
    lateinit var publicApiService: PublicApiService

    /**
     * Non-null view over _binder; it throws if read before onCreateView assigns it.
     */
    private val binder: FragmentAdditionalInfoEditBinding
        get() = _binder!!
    private var _binder: FragmentAdditionalInfoEditBinding? = null


    /**
     * Async jobs can finish after the fragment is detached, so the progress UI is only changed
     * while isAdded is true.
     */
    private val onLoading: (Boolean) -> Unit = {
        if (isAdded) {
            setLoading(it)
        }
    }

    /**
     * Inside this lambda, onError(it) resolves to the private onError method, not back to this
     * property, because Kotlin prefers a member function over invoking a function-typed property.
     */
    private val onError: (Throwable) -> Unit = {
        if (isAdded)
        {
            onError(it)
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binder = FragmentAdditionalInfoEditBinding.inflate(inflater, container, false)

        binder.saveButton.setOnClickListener {
            onSaveClicked()
        }
        binder.toolbar.setNavigationOnClickListener {
            navigateBack()
        }

        // The fields start empty so they stay blank when updateUi returns early for missing or
        // non-legal-entity info.
        binder.roleInput.text = Editable.Factory.getInstance().newEditable("")
        binder.companyInput.text = Editable.Factory.getInstance().newEditable("")
        binder.titleInput.text = Editable.Factory.getInstance().newEditable("")
        binder.otherInput.text = Editable.Factory.getInstance().newEditable("")

        loadData()

        return binder.root
    }

    private fun onSaveClicked() {

        // ifBlank turns whitespace-only input such as "  " into null, so the field is sent as
        // absent; any other text is kept exactly as typed, including surrounding spaces.
        val role = binder.roleInput.text?.ifBlank { null }?.toString()
        val company = binder.companyInput.text?.ifBlank { null }?.toString()
        val title = binder.titleInput.text?.ifBlank { null }?.toString()
        val other = binder.otherInput.text?.ifBlank { null }?.toString()

        val extension = LegalEntityInformationExtension(
            role = role,
            company = company,
            title = title,
            other = other
        )

        val logger = LogUtils.getTAG(this@AdditionalInfoEditFragment)
        Log.d(logger, "extension: $extension")
        // A party id takes priority over an invitation id; if neither is set, no request is made
        // but the screen still closes.
        AsyncJobUtils.runAsyncWithProgress(
            this@AdditionalInfoEditFragment,
            onProgress = onLoading,
            onError = onError,
            task = {
                if(args.containerPartyId != null) {
                    publicApiService.updateContainerPartyAdditionalInfo(
                        args.containerId, args.containerPartyId!!, extension
                    )
                } else if (args.invitationId != null) {
                    publicApiService.updateInvitationAdditionalInfo(
                        args.invitationId!!, extension
                    )
                }

                navigateBack()
            }
        )
    }

    private fun loadData() {
        // Loads the container and, if an invitation id is given, that invitation, then fills the
        // form from the party when it qualifies, else from the invitation.
        AsyncJobUtils.runAsyncWithProgress(
            this@AdditionalInfoEditFragment,
            onProgress = onLoading,
            onError = onError,
            task = {
                val container = publicApiService.getContainer(args.containerId)

                // Only a signer who has not signed yet can edit the additional info
                val party =
                    args.containerPartyId?.let { ContainerUtils.findParty(container, it) }
                        .takeIf {
                            // The party must be found and be a signer; the next takeIf drops it if
                            // its user has already signed, so the invitation is used instead.
                            it != null && with(ContainerPartyUtils) { it.isSigner() }
                        }?.takeIf {
                            !with(ContainerUtils) { container.isSignedBy(it.user.id) }
                        }
                val invitation =
                    args.invitationId?.let { publicApiService.getContainerInvitation(it) }
                if (party != null) {
                    updateUi(party)
                } else if (invitation != null) {
                    updateUi(invitation)
                } else {
                    // Neither a qualifying party nor an invitation was found, so the editor is
                    // closed.
                    AppHelper.showToast(requireContext(), "Party not found")
                    navigateBack()
                }
            }
        )
    }

    /**
     * Any failure in loading or saving logs the throwable, shows a generic toast and closes the
     * screen.
     */
    private fun onError(error: Throwable) {
        Log.e(LogUtils.getTAG(this), "", error)
        AppHelper.showToast(requireContext(), "error")
        navigateBack()
    }

    private fun setLoading(loading: Boolean) {
        binder.progress.isVisible = loading
        // Save is disabled while a job runs, so it cannot start a second request meanwhile.
        binder.saveButton.isEnabled = !loading
    }

    private fun updateUi(containerParty: ContainerParty) {
        // Either early return leaves the empty values set in onCreateView.
        val containerPartyExtension = containerParty.additionalInfo ?: return
        val legalEntity = containerPartyExtension.asLegalEntity() ?: return

        binder.roleInput.text = Editable.Factory.getInstance().newEditable(legalEntity.role ?: "")
        binder.companyInput.text = Editable.Factory.getInstance().newEditable(legalEntity.company ?: "")
        binder.titleInput.text = Editable.Factory.getInstance().newEditable(legalEntity.title ?: "")
        binder.otherInput.text = Editable.Factory.getInstance().newEditable(legalEntity.other ?: "")
    }

    private fun updateUi(containerInvitation: ContainerInvitation) {
        // Mirrors the party overload, reading the invitation's additional info instead.
        val containerInvitationExtension = containerInvitation.additionalInfo ?: return
        val legalEntity = containerInvitationExtension.asLegalEntity() ?: return

        binder.roleInput.text = Editable.Factory.getInstance().newEditable(legalEntity.role ?: "")
        binder.companyInput.text = Editable.Factory.getInstance().newEditable(legalEntity.company ?: "")
        binder.titleInput.text = Editable.Factory.getInstance().newEditable(legalEntity.title ?: "")
        binder.otherInput.text = Editable.Factory.getInstance().newEditable(legalEntity.other ?: "")
    }
}
