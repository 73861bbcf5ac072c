/*
 * Shows a container's people in three lists (signers, viewers and pending invitations), driven by
 * container data from a view model shared with the parent fragment. Each time the observed
 * container changes, `renderParties` splits it into the three lists and shows only the section
 * titles that have rows. Tapping a row's menu opens a popup whose items are filtered by the
 * actions allowed for the current user. The chosen action goes back to the shared view model:
 * changing permissions, removing a party after confirmation, or resending or cancelling an
 * invitation. The binding and adapters exist only between `onCreateView` and `onDestroyView`.
 */
package io.quasazo.agrelloid.android.ui.fragment.containers.parties

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import io.quasazo.agrelloid.android.ui.fragment.BaseFragment
import io.quasazo.agrelloid.android.R
import io.quasazo.agrelloid.android.api.pub.dto.ContainerPartyUtils
import io.quasazo.agrelloid.android.api.pub.dto.ContainerPermission
import io.quasazo.agrelloid.android.api.util.ContainerUtils
import io.quasazo.agrelloid.android.databinding.FragmentContainerPartiesBinding
import io.quasazo.agrelloid.android.model.ContainerViewModel
import io.quasazo.agrelloid.android.model.ContainerWithSpaces
import io.quasazo.agrelloid.android.storage.QuasazoPreferences
import io.quasazo.agrelloid.android.ui.utils.ClickListenerUtils
import io.quasazo.agrelloid.android.ui.utils.ViewUtils
import io.quasazo.agrelloid.android.utils.AppHelper
import io.quasazo.agrelloid.android.utils.LogUtils
import javax.inject.Inject

@AndroidEntryPoint(BaseFragment::class)
class ContainerPartyListFragment : Hilt_ContainerPartyListFragment("documentPeople") {

    @Inject
    lateinit var preferences: QuasazoPreferences

    /**
     * Scoped to the parent fragment, so this fragment sees the same container state as its parent;
     * `requireParentFragment` throws if the fragment is not nested.
     */
    private val containerViewModel: ContainerViewModel by viewModels(ownerProducer = { requireParentFragment() })

    /**
     * Read once on first access and then cached for the life of this fragment instance; it throws
     * if the stored user id is null at that moment.
     */
    private val userId: String by lazy { preferences.userUuid!! }

    private var _binder: FragmentContainerPartiesBinding? = null
    /**
     * The getter throws outside the view lifetime, because `_binder` is null before `onCreateView`
     * and after `onDestroyView`.
     */
    private val binder: FragmentContainerPartiesBinding
        get() = _binder!!

    /**
     * Signers and viewers use two instances of the same adapter type; only the viewer instance
     * hides the status column.
     */
    private var _adapterSigners: ContainerPartyListAdapter? = null
    private val adapterSigners: ContainerPartyListAdapter
        get() = _adapterSigners!!

    private var _adapterViewers: ContainerPartyListAdapter? = null
    private val adapterViewers: ContainerPartyListAdapter
        get() = _adapterViewers!!

    private var _adapterInvitations: ContainerInvitationListAdapter? = null
    private val adapterInvitations: ContainerInvitationListAdapter
        get() = _adapterInvitations!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binder = FragmentContainerPartiesBinding.inflate(inflater, container, false)

        // Both party adapters start empty and are filled on the first observer callback; row taps
        // do nothing, and only the row menu is handled.
        _adapterSigners = ContainerPartyListAdapter(
            arrayListOf(),
            preferences,
            object : ContainerPartyListAdapter.ContainerPartyActionListener {
                override fun onMenuClicked(item: ContainerPartyListItem, view: View) {
                    onPartyMenuClicked(item, view)
                }

                override fun onItemClicked(item: ContainerPartyListItem, view: View) {
                }
            }
        )
        _adapterViewers = ContainerPartyListAdapter(
            arrayListOf(),
            preferences,
            object : ContainerPartyListAdapter.ContainerPartyActionListener {
                override fun onMenuClicked(item: ContainerPartyListItem, view: View) {
                    onPartyMenuClicked(item, view)
                }

                override fun onItemClicked(item: ContainerPartyListItem, view: View) {
                }
            }
        ).apply {
            hideStatus = true
        }

        _adapterInvitations = ContainerInvitationListAdapter(
            emptyList(),
            preferences,
            object : ContainerInvitationListAdapter.ContainerInvitationActionListener {
                override fun onMenuClicked(item: ContainerInvitationListItem, view: View) {
                    onInvitationMenuClicked(item, view)
                }

                override fun onItemClicked(item: ContainerInvitationListItem, view: View) {
                }
            }
        )

        // Titles start hidden so an empty section never shows a heading before, or without, data.
        binder.signersTitleText.visibility = View.GONE
        binder.viewersTitleText.visibility = View.GONE
        binder.invitationsTitleText.visibility = View.GONE

        // Declares that content changes do not alter the RecyclerView's own size, so item updates
        // skip a full relayout.
        binder.signersRecyclerView.setHasFixedSize(true)
        binder.signersRecyclerView.adapter = adapterSigners
        binder.signersRecyclerView.layoutManager = LinearLayoutManager(requireContext())

        binder.viewersRecyclerView.setHasFixedSize(true)
        binder.viewersRecyclerView.adapter = adapterViewers
        binder.viewersRecyclerView.layoutManager = LinearLayoutManager(requireContext())

        binder.invitationsRecyclerView.setHasFixedSize(true)
        binder.invitationsRecyclerView.adapter = adapterInvitations
        binder.invitationsRecyclerView.layoutManager = LinearLayoutManager(requireContext())

        // Tied to `viewLifecycleOwner`, so callbacks stop when the view is destroyed and never
        // reach the nulled binding or adapters.
        containerViewModel.container.observe(viewLifecycleOwner, containerObserver)

        return binder.root
    }

    /**
     * Created once per fragment instance and re-registered with each new view, so it is not added
     * twice to the same view lifecycle.
     */
    private val containerObserver = Observer<ContainerWithSpaces> { c ->
        Log.i(with(LogUtils) { this@ContainerPartyListFragment.TAG }, "ContainerViewModel changed: $c")
        renderParties(c)
    }

    /**
     * A null container gives empty lists and hides all three titles. A row counts as a signer if
     * its party is a signer or it already has a signature, so a signed row whose party also counts
     * as a viewer appears in both lists.
     */
    private fun renderParties(container: ContainerWithSpaces?) {
        val parties = (container?.run { toContainerPartyModel(this) } ?: emptyList())

        val signers = parties
            .filter { it.containerParty?.let { party -> with(ContainerPartyUtils) { party.isSigner() } } == true || it.signature != null }
        adapterSigners.setItems(signers)
        binder.signersTitleText.visibility = if (signers.isNotEmpty()) View.VISIBLE else View.GONE

        val viewers = parties.filter { it.containerParty?.let { party -> with(ContainerPartyUtils) { party.isViewer() } } == true }
        adapterViewers.setItems(viewers)
        binder.viewersTitleText.visibility = if (viewers.isNotEmpty()) View.VISIBLE else View.GONE

        // A container with null invitations yields an empty list, which hides the invitations
        // title.
        val invailations = container?.container?.invitations?.map { ContainerInvitationListItem(container, it) } ?: listOf()
        binder.invitationsTitleText.visibility = if (invailations.isEmpty()) View.GONE else View.VISIBLE
        adapterInvitations.setItems(invailations)
    }

    /**
     * Signed parties come first and unsigned parties follow, each user only once. Example:
     * signatures from users A and B, and parties for A and C, give A (signature and party), B
     * (signature, plus whatever party lookup finds, possibly null) and C (party only). Filtering
     * parties by "no signature" is what stops A from appearing twice.
     */
    private fun toContainerPartyModel(container: ContainerWithSpaces): List<ContainerPartyListItem> {
        return container.container.signatures.map { signature ->
            ContainerPartyListItem(
                container = container,
                signature = signature,
                containerParty = with(ContainerUtils) { container.container.findContainerPartyByUserId(signature.user.id) }
            )
        } + container.container.parties.filter { party ->
            with(ContainerUtils) { container.container.findSignatureByUserId(party.user.id) } == null
        }.map { party ->
            ContainerPartyListItem(
                container = container,
                signature = null,
                containerParty = party
            )
        }
    }

    /**
     * The popup inflates both invitation items and then hides each one not in the allowed actions.
     * The listener returns true only for the two handled ids.
     */
    private fun onInvitationMenuClicked(invitation: ContainerInvitationListItem, v: View) {
        val onMenuItemClickListener = { menuItem : MenuItem ->
            when (menuItem.itemId) {
                R.id.resendInvitation -> {
                    onResendInvitationClicked(invitation)
                    true
                }
                R.id.cancelInvitation -> {
                    onCancelInvitationClicked(invitation)
                    true
                }
                else -> false
            }
        }
        // Computed on every tap, so the menu reflects the invitation's current state and the
        // current user.
        val actions = invitation.buildAllowedActions(userId)
        ViewUtils.showPopupMenu(v, R.menu.container_invitation_menu, onMenuItemClickListener) {
            findItem(R.id.resendInvitation).isVisible = actions.contains(ContainerUtils.ContainerPartyAction.RESEND_INVITATION)
            findItem(R.id.cancelInvitation).isVisible = actions.contains(ContainerUtils.ContainerPartyAction.CANCEL_INVITATION)
        }
    }

    private fun onCancelInvitationClicked(invitation: ContainerInvitationListItem) {
        containerViewModel.cancelInvitation(invitationId = invitation.invitation.id)
    }

    /**
     * Resending issues a fresh invite with the same email and claimable permissions rather than
     * calling a dedicated resend operation.
     */
    private fun onResendInvitationClicked(invitation: ContainerInvitationListItem) {
        containerViewModel.inviteMember(
            email = invitation.invitation.email,
            permissions = invitation.invitation.claimablePermissions,
        )
    }

    /**
     * Works the same way as the invitation menu: remove, set as signer and set as viewer are each
     * visible only if the matching action is allowed for the current user.
     */
    private fun onPartyMenuClicked(item: ContainerPartyListItem, v: View) {
        val onMenuItemClickListener = { menuItem : MenuItem ->
            when (menuItem.itemId) {
                R.id.container_item_menu_item_remove -> {
                    onDeleteClicked(item)
                    true
                }

                R.id.setAsSigner -> {
                    updatePermissions(item, PERMISSIONS_SIGNER)
                    true
                }

                R.id.setAsViewer -> {
                    updatePermissions(item, PERMISSIONS_VIEWER)
                    true
                }

                else -> false
            }
        }
        val actions = item.buildAllowedActions(userId)
        ViewUtils.showPopupMenu(v, R.menu.container_party_menu, onMenuItemClickListener) {
            findItem(R.id.container_item_menu_item_remove).isVisible = actions.contains(ContainerUtils.ContainerPartyAction.REMOVE)
            findItem(R.id.setAsSigner).isVisible = actions.contains(ContainerUtils.ContainerPartyAction.SET_AS_SIGNER)
            findItem(R.id.setAsViewer).isVisible = actions.contains(ContainerUtils.ContainerPartyAction.SET_AS_VIEWER)
        }
    }

    /**
     * Rows built from a signature with no matching party have nothing to update, so the call
     * returns without doing anything.
     */
    private fun updatePermissions(party: ContainerPartyListItem, permissions: Set<ContainerPermission>) {
        val containerParty = party.containerParty ?: return
        // The constant set is copied into a new HashSet so adding EDIT never changes the shared
        // companion value. Example: a party holding VIEW and EDIT that is set as signer is sent
        // SIGN, VIEW and EDIT.
        containerViewModel.updateContainerPartyPermissions(
            containerPartyId = containerParty.id,
            permissions = HashSet(permissions).apply {
                // EDIT permission needs to be preserved
                if (containerParty.permissions.contains(ContainerPermission.EDIT)) {
                    add(ContainerPermission.EDIT)
                }
            }
        )
    }

    /**
     * The first analytics event is sent on every tap, even when the row has no party and no dialog
     * follows. The second event fires only on confirmation.
     */
    private fun onDeleteClicked(party: ContainerPartyListItem) {
        reportButtonClickedEvent("documentDetails", "deletePerson")
        party.containerParty?.apply {
            AppHelper.createConfirmationDialog(
                context = requireContext(),
                message = getString(R.string.are_you_sure),
                listener = ClickListenerUtils.dialogClickListener {
                    reportButtonClickedEvent("documentDetails", "confirmDeletePerson")
                    // Inside `apply`, `id` is the container party's id. Only failures are handled
                    // here, through `onDeleteError`.
                    containerViewModel.deleteContainerParty(containerPartyId = id) { error -> onDeleteError(error) }
                },
            )
        }
    }

    /**
     * Needs the fragment to still be attached when the error arrives, since `requireContext`
     * throws otherwise; the toast text is a fixed English string.
     */
    internal fun onDeleteError(error: Throwable) {
        Log.e(with(LogUtils) { this@ContainerPartyListFragment.TAG }, "", error)
        AppHelper.showToast(requireContext(), "Failed to delete")
    }

    /**
     * The fragment can outlive its view, so references are dropped here to stop holding the old
     * view and its adapters.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binder = null
        _adapterSigners = null
        _adapterViewers = null
        _adapterInvitations = null
    }

    companion object {
        /**
         * VIEW is part of the signer set, so making someone a signer keeps their view access, and
         * making them a viewer removes SIGN.
         */
        private val PERMISSIONS_SIGNER = setOf(ContainerPermission.SIGN, ContainerPermission.VIEW)
        private val PERMISSIONS_VIEWER = setOf(ContainerPermission.VIEW)
    }

}
