/*
 * Shows a list of space and container invitations and lets the user open, accept or decline each
 * one. The view creates a list adapter, observes the invitations view model and renders each
 * update as list items, while onResume and swipe-to-refresh ask that view model to load. Accept
 * and decline branch on whether the invitation is a SpaceInvitation or a ContainerInvitation, call
 * the matching view model action, and mark the spaces or container list model as expired. The
 * binding and adapter exist only between onCreateView and onDestroyView, so the shared callbacks
 * check for a live view first.
 */
package io.quasazo.agrelloid.android.ui.fragment.containers.invitations

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import io.quasazo.agrelloid.android.ui.fragment.BaseFragment
import io.quasazo.agrelloid.android.R
import io.quasazo.agrelloid.android.api.pub.dto.ContainerInvitation
import io.quasazo.agrelloid.android.api.pub.dto.Invitation
import io.quasazo.agrelloid.android.api.pub.dto.SpaceInvitation
import io.quasazo.agrelloid.android.databinding.FragmentInvitationsBinding
import io.quasazo.agrelloid.android.model.ContainerListViewModel
import io.quasazo.agrelloid.android.model.IdentityInvitationsViewModel
import io.quasazo.agrelloid.android.model.IdentitySpacesViewModel
import io.quasazo.agrelloid.android.storage.QuasazoPreferences
import io.quasazo.agrelloid.android.ui.utils.ViewUtils
import io.quasazo.agrelloid.android.utils.LogUtils
import javax.inject.Inject

@AndroidEntryPoint(BaseFragment::class)
class InvitationsFragment :
    Hilt_InvitationsFragment("space") {

    @Inject
    lateinit var preferences: QuasazoPreferences

    private val containerListViewModel: ContainerListViewModel by activityViewModels()
    private val identitySpacesViewModel: IdentitySpacesViewModel by activityViewModels()
    private val identityInvitationsViewModel: IdentityInvitationsViewModel by activityViewModels()

    /**
     * Loading callbacks can arrive after onDestroyView has cleared the binding, so the spinner is
     * touched only while the fragment is added and the binding still exists.
     */
    private val onLoading = { loading: Boolean ->
        if (isAdded && _binder != null)
            setLoading(loading)
    }

    /**
     * Inside this lambda the call resolves to the private onError function, which logs the
     * failure; errors that arrive after the fragment is detached are dropped.
     */
    private val onError = { error: Throwable ->
        if (isAdded)
            this.onError(error)
    }

    /**
     * Both accessors throw if used outside the view's lifetime, since onDestroyView sets their
     * backing fields to null.
     */
    private val binder get() = _binder!!
    private val adapterInvitations get() = _adapterInvitations!!
    private var _adapterInvitations: IdentityInvitationListAdapter? = null
    private var _binder: FragmentInvitationsBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binder = FragmentInvitationsBinding.inflate(inflater, container, false)

        // preferences.userUuid must already be set; a null value makes view creation throw.
        _adapterInvitations = IdentityInvitationListAdapter(
            items = emptyList(),
            userId = preferences.userUuid!!,
            actionListener = object :
                IdentityInvitationListAdapter.IdentityInvitationActionListener {
                override fun onMenuClicked(invitation: IdentityInvitationListItem, view: View) =
                    onInvitationMenuClicked(invitation, view)

                override fun onItemClicked(invitation: IdentityInvitationListItem, view: View) =
                    onInvitationItemClicked(invitation, view)
            }).apply {
            // The empty view follows the item count whenever the adapter reports a full data
            // change. For example, zero items shows it, and one item hides it while keeping its
            // layout space, because INVISIBLE is used rather than GONE.
            registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                override fun onChanged() {
                    binder.emptyView.root.visibility =
                        if (adapterInvitations.itemCount == 0) View.VISIBLE else View.INVISIBLE
                }
            })
        }

        binder.identitySpaceInvitationsRecyclerView.setHasFixedSize(true)
        binder.identitySpaceInvitationsRecyclerView.adapter = adapterInvitations
        binder.identitySpaceInvitationsRecyclerView.layoutManager =
            LinearLayoutManager(requireContext())

        binder.swipeRefreshLayout.setOnRefreshListener {
            fetchData(true)
        }

        initToolbar()

        // The observer is bound to the view lifecycle, so it stops with the view and never writes
        // into a cleared binding.
        identityInvitationsViewModel.invitations.observe(viewLifecycleOwner) { invitations ->
            Log.d(LogUtils.getTAG(this), "space: $invitations")
            renderInvitations(invitations)
        }
        // Starts the adapter from an empty list, so a data-change report can set the empty view
        // before any invitations are delivered.
        renderInvitations(emptyList())

        return binder.root
    }

    override fun onResume() {
        super.onResume()
        // Resuming asks for data without forcing an update, whereas a swipe refresh passes true.
        fetchData(false)
    }

    private fun initToolbar() {
        binder.toolbar.setNavigationOnClickListener { navigateBack() }
    }

    /**
     * Defaults to a forced update. onLoading drives the refresh spinner and onError logs.
     */
    private fun fetchData(forceUpdate: Boolean = true) {
        identityInvitationsViewModel.loadInvitations(forceUpdate, onLoading, onError)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing both references releases the view-bound objects, while the activity-scoped view
        // models outlive the view.
        _binder = null
        _adapterInvitations = null
    }

    private fun renderInvitations(invitations: List<Invitation>) {
        with(binder) {
            adapterInvitations.setItems(invitations.map {
                IdentityInvitationListItem(it)
            })
        }
    }

    /**
     * Invitations of any other subtype are ignored on click.
     */
    private fun onInvitationItemClicked(invitationItem: IdentityInvitationListItem, v: View) {
        if (invitationItem.invitation is SpaceInvitation)
            navigateTo(InvitationsFragmentDirections.actionViewSharedSpace(invitationItem.invitation.id))
        else if (invitationItem.invitation is ContainerInvitation) navigateTo(
            InvitationsFragmentDirections.actionViewSharedContainer(invitationItem.invitation.id)
        )
    }

    private fun onInvitationMenuClicked(invitation: IdentityInvitationListItem, v: View) {
        // The popup makes both the accept and decline items visible each time it opens. A click on
        // any other menu id returns false, so that click is not consumed.
        ViewUtils.showPopupMenu(
            v,
            menuRes = R.menu.identity_space_invitation_menu,
            menuClicked = {
                when (it.itemId) {
                    R.id.acceptInvitation -> {
                        onAcceptInvitationClicked(invitation)
                        true
                    }
                    R.id.declineInvitation -> {
                        onDeclineInvitationsClicked(invitation)
                        true
                    }
                    else -> false
                }
            },
            popupShown = {
                findItem(R.id.acceptInvitation).isVisible = true
                findItem(R.id.declineInvitation).isVisible = true
            }
        )
    }

    private fun onDeclineInvitationsClicked(invitation: IdentityInvitationListItem) {
        if (invitation.invitation is SpaceInvitation) {
            identityInvitationsViewModel.declineSpaceInvitation(
                invitation.invitation.id,
                onLoading,
                onError
            )
            // Answering a space invitation changes the user's spaces, so that model is flagged as
            // expired. The flag is set right after the call is issued, without waiting for the
            // call to finish.
            identitySpacesViewModel.expired = true
        } else if (invitation.invitation is ContainerInvitation) {
            identityInvitationsViewModel.declineContainerInvitation(
                invitation.invitation.id,
                onLoading,
                onError
            )
            // Container invitations flag the container list model instead.
            containerListViewModel.expired = true
        }
    }

    private fun onAcceptInvitationClicked(invitation: IdentityInvitationListItem) {
        if (invitation.invitation is SpaceInvitation) {
            identityInvitationsViewModel.acceptSpaceInvitation(
                invitation.invitation.id,
                onLoading,
                onError
            )
            identitySpacesViewModel.expired = true
        } else if (invitation.invitation is ContainerInvitation) {
            identityInvitationsViewModel.acceptContainerInvitation(
                invitation.invitation.id,
                onLoading,
                onError
            )
            containerListViewModel.expired = true
        }
    }

    private fun onError(error: Throwable) {
        Log.w(LogUtils.getTAG(this), "error", error)
    }

    private fun setLoading(loading: Boolean) {
        // The swipe layout's own spinner serves as the loading indicator for fetches, accepts and
        // declines alike.
        binder.swipeRefreshLayout.isRefreshing = loading
    }
}
