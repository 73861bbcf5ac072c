/*
 * Shows the details of one party or one completed signature of a container on a single signature
 * card. onCreateView inflates the layout, hides every card section and starts loadData. loadData
 * fetches the container on a background job and picks a signature by id first, then a signer
 * party, and otherwise leaves the screen. The two updateUi overloads then fill the card: a party
 * gets a pending look with no image or date, while a signature gets its visual image (or the
 * signer's title as text) and its signing date. The loading and error callbacks act only while the
 * fragment is still added.
 */
package io.quasazo.agrelloid.android.ui.fragment.account

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.navigation.fragment.navArgs
import com.bumptech.glide.Glide
import dagger.hilt.android.AndroidEntryPoint
import io.quasazo.agrelloid.android.ui.fragment.BasicFragment
import io.quasazo.agrelloid.android.api.pub.PublicApiService
import io.quasazo.agrelloid.android.api.pub.dto.ContainerParty
import io.quasazo.agrelloid.android.api.pub.dto.ContainerPartyUtils
import io.quasazo.agrelloid.android.api.pub.dto.ContainerSignature
import io.quasazo.agrelloid.android.api.pub.dto.UserUtils
import io.quasazo.agrelloid.android.api.pub.dto.asLegalEntity
import io.quasazo.agrelloid.android.api.util.ContainerUtils
import io.quasazo.agrelloid.android.databinding.FragmentDigitalSignatureBinding
import io.quasazo.agrelloid.android.ui.utils.AsyncJobUtils
import io.quasazo.agrelloid.android.utils.AppHelper
import io.quasazo.agrelloid.android.utils.DateUtils
import io.quasazo.agrelloid.android.utils.LogUtils
import javax.inject.Inject

@AndroidEntryPoint(BasicFragment::class)
class SignatureInfoFragment : Hilt_SignatureInfoFragment("editAdditionalInfo") {

    private var _binder: FragmentDigitalSignatureBinding? = null
    /**
     * Non-null accessor over _binder; it throws if read before onCreateView has set the binding.
     */
    private val binder get() = _binder!!

    @Inject
    lateinit var publicApiService: PublicApiService
    private val args by navArgs<SignatureInfoFragmentArgs>()

    /**
     * Checks isAdded so a job that finishes after the fragment has been detached does not touch
     * the view.
     */
    private val onLoading: (isLoading: Boolean) -> Unit = { isLoading ->
        if (isAdded) {
            setLoading(isLoading)
        }
    }
    /**
     * Inside the lambda, onError(it) calls the private onError method below, which needs
     * requireContext and so is only reached while the fragment is added.
     */
    private val onError: (error: Throwable) -> Unit = {
        if (isAdded) {
            onError(it)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binder = FragmentDigitalSignatureBinding.inflate(inflater, container, false)
        binder.toolbar.setNavigationOnClickListener { navigateBack() }

        // Every section starts hidden so nothing partial shows until one updateUi overload decides
        // what the card contains.
        val signatureCardBinder = binder.signatureCard
        signatureCardBinder.role.visibility = View.GONE
        signatureCardBinder.visualSignatureImage.visibility = View.GONE
        signatureCardBinder.signatureEmpty.visibility = View.GONE
        signatureCardBinder.signaturePendingStatus.visibility = View.GONE
        signatureCardBinder.company.visibility = View.GONE
        signatureCardBinder.titleGroup.visibility = View.GONE
        signatureCardBinder.nameGroup.visibility = View.GONE
        signatureCardBinder.other.visibility = View.GONE
        signatureCardBinder.dateGroup.visibility = View.GONE

        loadData()
        return binder.root
    }

    private fun loadData() {
        AsyncJobUtils.runAsyncWithProgress(this, onLoading, onError) {
            val container = publicApiService.getContainer(args.containerId)
            // A party is kept only if its id was passed, it is found in the container, and
            // ContainerPartyUtils marks it as a signer; otherwise this is null.
            val containerParty = args.containerPartyId
                ?.let { ContainerUtils.findParty(container, it) }
                ?.takeIf { with(ContainerPartyUtils) { it.isSigner() } }
            val containerSignature = args.signatureId
                ?.let { ContainerUtils.findSignature(container, it) }

            when {
                containerSignature != null -> {
                    updateUi(containerSignature)
                }
                containerParty != null -> {
                    updateUi(containerParty)
                }
                else -> {
                    navigateBack()
                }
            }
        }
    }

    private fun onError(error: Throwable) {
        // Logs under the tag LogUtils derives for this fragment, with an empty message and the
        // throwable attached.
        Log.e(with(LogUtils) { this@SignatureInfoFragment.TAG }, "", error)
        AppHelper.showToast(requireContext(), "error")
        // Closing the screen after the toast means the user is not left looking at an empty card.
        navigateBack()
    }

    private fun setLoading(isLoading: Boolean) {
        binder.progress.isVisible = isLoading
    }

    /**
     * Fills the card for a signer who has not signed yet: role, company, title and name come from
     * the party, and the pending status replaces any signature image.
     */
    private fun updateUi(containerParty: ContainerParty) {
        val legalEntity = containerParty.additionalInfo?.asLegalEntity()

        val signatureCardBinder = binder.signatureCard
        signatureCardBinder.role.isVisible = !legalEntity?.role.isNullOrBlank()
        signatureCardBinder.role.text = legalEntity?.role

        // Hides the image, cancels any Glide request and drops its drawable, so an image from an
        // earlier load cannot show up on this card.
        signatureCardBinder.visualSignatureImage.visibility = View.GONE
        Glide.with(this).clear(signatureCardBinder.visualSignatureImage)
        signatureCardBinder.visualSignatureImage.setImageDrawable(null)
        signatureCardBinder.signatureEmpty.visibility = View.GONE
        signatureCardBinder.signaturePendingStatus.visibility = View.VISIBLE

        signatureCardBinder.company.isVisible = !legalEntity?.company.isNullOrBlank()
        signatureCardBinder.company.text = legalEntity?.company

        signatureCardBinder.titleGroup.isVisible =  !legalEntity?.title.isNullOrBlank()
        signatureCardBinder.title.text = legalEntity?.title

        // The name row is shown only when the user's signatureTitle is not blank. The text is set
        // either way.
        signatureCardBinder.nameGroup.isVisible = with(UserUtils) { containerParty.user.signatureTitle() }.isNotBlank()
        signatureCardBinder.name.text = with(UserUtils) { containerParty.user.signatureTitle() }

        // A pending signer has no signing date. The other field keeps the hidden state set in
        // onCreateView.
        signatureCardBinder.dateGroup.visibility = View.GONE
    }

    private fun updateUi(containerSignature: ContainerSignature) {
        val legalEntity = containerSignature.additionalInfo?.asLegalEntity()

        val signatureCardBinder = binder.signatureCard
        signatureCardBinder.role.isVisible = !legalEntity?.role.isNullOrBlank()
        signatureCardBinder.role.text = legalEntity?.role

        // If visualSignature or its url is null, the image target is cleared below instead of
        // loaded.
        val visualSignatureUrl = containerSignature.visualSignature?.url
        if (visualSignatureUrl != null) {
            Glide.with(this).load(visualSignatureUrl).into(signatureCardBinder.visualSignatureImage)
        } else {
            // cancel any on-going loads for this target
            Glide.with(this).clear(signatureCardBinder.visualSignatureImage)
            signatureCardBinder.visualSignatureImage.setImageDrawable(null)
        }
        // Blank counts as no image here. signatureEmpty uses the opposite check, so exactly one of
        // the image and the title text is visible.
        signatureCardBinder.visualSignatureImage.isVisible = !visualSignatureUrl.isNullOrBlank()
        signatureCardBinder.signatureEmpty.text = with(UserUtils) { containerSignature.user.signatureTitle() }
        signatureCardBinder.signatureEmpty.isVisible = visualSignatureUrl.isNullOrBlank()
        signatureCardBinder.signaturePendingStatus.visibility = View.GONE

        signatureCardBinder.company.isVisible = !legalEntity?.company.isNullOrBlank()
        signatureCardBinder.company.text = legalEntity?.company

        signatureCardBinder.titleGroup.isVisible = !legalEntity?.title.isNullOrBlank()
        signatureCardBinder.title.text = legalEntity?.title

        signatureCardBinder.nameGroup.isVisible = with(UserUtils) { containerSignature.user.signatureTitle() }.isNotBlank()
        signatureCardBinder.name.text = with(UserUtils) { containerSignature.user.signatureTitle() }

        // Unlike the party card, the signature card shows the legal entity's other field whenever
        // it is not blank.
        signatureCardBinder.other.isVisible = !legalEntity?.other.isNullOrBlank()
        signatureCardBinder.other.text = legalEntity?.other

        // A completed signature always shows its date, formatted from signingTimestamp by
        // DateUtils.
        signatureCardBinder.dateGroup.isVisible = true
        signatureCardBinder.date.text = with(DateUtils) { containerSignature.signingTimestamp.toDateFormat() }
    }

}
