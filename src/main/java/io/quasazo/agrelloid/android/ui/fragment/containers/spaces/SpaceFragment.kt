/*
 * Shows one space with its members and pending invitations, and offers actions on them that depend
 * on the current user's role and on whether the screen was opened with a share token. The
 * navigation arguments set the space id and share token on the fragment-scoped SpaceViewModel.
 * onResume and pull-to-refresh ask it to load, and its space LiveData drives renderUi, which fills
 * both lists, the toolbar title, the menu and the two buttons; a null space navigates back. Every
 * change goes through the view model with the shared onLoading/onError callbacks. Changes that
 * alter the user's spaces or invitations also set the expired flag on the activity-scoped view
 * models.
 */
package io.quasazo.agrelloid.android.ui.fragment.containers.spaces

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import io.quasazo.agrelloid.android.ui.fragment.BaseFragment
import io.quasazo.agrelloid.android.R
import io.quasazo.agrelloid.android.api.pub.dto.SpaceDetails
import io.quasazo.agrelloid.android.api.pub.dto.SpaceDetailsUtils
import io.quasazo.agrelloid.android.api.pub.dto.SpaceMemberRole
import io.quasazo.agrelloid.android.api.pub.dto.SpaceMemberUtils
import io.quasazo.agrelloid.android.databinding.FragmentSpaceBinding
import io.quasazo.agrelloid.android.model.IdentityInvitationsViewModel
import io.quasazo.agrelloid.android.model.IdentitySpacesViewModel
import io.quasazo.agrelloid.android.model.SpaceViewModel
import io.quasazo.agrelloid.android.storage.QuasazoPreferences
import io.quasazo.agrelloid.android.ui.utils.ClickListenerUtils
import io.quasazo.agrelloid.android.ui.utils.ViewUtils
import io.quasazo.agrelloid.android.utils.AppHelper
import io.quasazo.agrelloid.android.utils.LogUtils.TAG
import javax.inject.Inject

/**
 * Hilt generates Hilt_SpaceFragment as a subclass of BaseFragment, so the class extends it and
 * passes its constructor argument through.
 */
@AndroidEntryPoint(BaseFragment::class)
class SpaceFragment : Hilt_SpaceFragment("space") {

    /**
     * Every `!!` on userUuid or userEmail below throws if the stored value is null when the view
     * is built or rendered.
     */
    @Inject
    lateinit var preferences: QuasazoPreferences

    /**
     * Scoped to this fragment, so the space id and share token set from the arguments live as long
     * as the fragment instance, not just its view.
     */
    private val spaceViewModel: SpaceViewModel by viewModels()

    /**
     * Activity-scoped, so the expired flags set here are seen by other screens that use the same
     * activity view models.
     */
    private val identitySpacesViewModel: IdentitySpacesViewModel by activityViewModels()

    private val identityInvitationsViewModel: IdentityInvitationsViewModel by activityViewModels()

    private var _binder: FragmentSpaceBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because the backing field is null.
     */
    private val binder: FragmentSpaceBinding
        get() = _binder!!

    private var _adapterMembers: SpaceMemberListAdapter? = null
    private val adapterMembers: SpaceMemberListAdapter
        get() = _adapterMembers!!

    private var _adapterInvitations: SpaceInvitationListAdapter? = null
    private val adapterInvitations: SpaceInvitationListAdapter
        get() = _adapterInvitations!!

    /**
     * Load and error callbacks can arrive after the fragment has left its activity; the UI is only
     * touched while it is still added and its view exists.
     */
    private val onLoading = { loading: Boolean ->
        if (this.isAdded && _binder != null) {
            setLoading(loading)
        }
    }

    /**
     * This callback only checks isAdded, not the binding, because the error path only logs and
     * never touches the view.
     */
    private val onError = { error: Throwable ->
        if (this.isAdded) {
            // Resolves to the private onError function at the bottom, not to this property, so it
            // does not call itself.
            onError(error)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binder = FragmentSpaceBinding.inflate(inflater, container, false)

        // Each argument is applied only when non-null, so a missing share token leaves whatever
        // token the view model already holds.
        val args = arguments?.let { SpaceFragmentArgs.fromBundle(it) }
        Log.d(TAG, "spaceId: ${args?.spaceId}")
        args?.shareToken?.let {
            spaceViewModel.shareToken = it
        }
        args?.spaceId?.let {
            spaceViewModel.spaceId = it
        }
        // With the bundle cleared, a later onCreateView on the same fragment instance finds no
        // arguments and leaves the view model's id and token as they are.
        arguments = null

        // Both adapters start empty; renderUi fills them once a space is known.
        _adapterMembers = SpaceMemberListAdapter(
            emptyList(),
            preferences.userUuid!!,
            object : SpaceMemberListAdapter.SpaceMemberActionListener {
                override fun onMenuClicked(memberItem: SpaceMemberListItem, view: View) {
                    onMemberMenuClicked(memberItem, view)
                }

                // Tapping a member row does nothing; only its menu button has an action.
                override fun onItemClicked(memberItem: SpaceMemberListItem, view: View) {
                }
            }
        )

        _adapterInvitations = SpaceInvitationListAdapter(
            emptyList(),
            preferences.userUuid!!,
            preferences.userEmail!!,
            object : SpaceInvitationListAdapter.SpaceInvitationActionListener {
                override fun onMenuClicked(invitationItem: SpaceInvitationListItem, view: View) {
                    onInvitationMenuClicked(invitationItem, view)
                }

                override fun onItemClicked(invitationItem: SpaceInvitationListItem, view: View) {
                }
            }
        )

        binder.apply {
            // Tells the RecyclerView that its own size does not change when the adapter contents
            // change.
            spaceMembersRecyclerView.setHasFixedSize(true)
            spaceMembersRecyclerView.adapter = adapterMembers
            spaceMembersRecyclerView.layoutManager = LinearLayoutManager(requireContext())

            spaceInvitationsRecyclerView.setHasFixedSize(true)
            spaceInvitationsRecyclerView.adapter = adapterInvitations
            spaceInvitationsRecyclerView.layoutManager = LinearLayoutManager(requireContext())

            // Pull-to-refresh runs the same load as onResume, and the refresh spinner follows the
            // onLoading callback through setLoading.
            swipeRefreshLayout.setOnRefreshListener {
                fetchData()
            }

            addMember.setOnClickListener {
                onAddMemberClicked()
            }

            acceptFab.setOnClickListener {
                onAcceptClicked()
            }
        }

        // Must run before any renderUi call, because renderMenu looks up items in the inflated
        // menu; with no menu, findItem returns null and setting isVisible throws.
        initToolbar()

        // Observed with viewLifecycleOwner, so the observer is removed when the view is destroyed
        // and never renders into a released binding.
        spaceViewModel.space.observe(viewLifecycleOwner) { space ->
            Log.d(TAG, "space: $space")
            if (space == null) {
                navigateBack()
            } else {
                renderUi(space)
            }
        }

        // The observer only delivers once the view lifecycle is started, so this call first shows
        // an empty title, empty lists and every role-based action hidden.
        renderUi(null)

        return binder.root
    }

    override fun onResume() {
        // Loading on every resume means returning to this screen reloads the space.
        super.onResume()
        spaceViewModel.loadSpace(
            onLoading,
            onError
        )
    }

    private fun initToolbar() {
        binder.appBar.toolbar.apply {
            inflateMenu(R.menu.space_view_menu)
            this.setOnMenuItemClickListener {
                // Unknown ids return false so the click is not consumed; the four known actions
                // return true.
                it.isChecked = true
                when (it.itemId) {
                    R.id.rename -> onSpaceRenameClicked()
                    R.id.delete -> onSpaceDeleteClicked()
                    R.id.decline -> onDeclineClicked()
                    R.id.leaveSpace -> onLeaveSpaceClicked()
                    else -> return@setOnMenuItemClickListener false
                }
                true
            }

            setNavigationOnClickListener {
                navigateBack()
            }

            // Tapping the toolbar itself also opens the rename dialog; onSpaceRenameClicked
            // ignores the tap when no space is loaded.
            setOnClickListener {
                onSpaceRenameClicked()
            }
        }
    }

    private fun onLeaveSpaceClicked() {
        AppHelper.createConfirmationDialog(
            requireContext(),
            getString(R.string.leave_space_confirmation_title),
            getString(R.string.leave_space_confirmation_message),
            getString(R.string.leave_space_confirmation_button_text),
            ClickListenerUtils.dialogClickListener {
                spaceViewModel.leaveSpace(
                    onLoading,
                    onError
                )
                // The flag is set right after the request is issued; nothing here waits for its
                // result.
                identitySpacesViewModel.expired = true
            },
            getString(R.string.btn_cancel),
            ClickListenerUtils.noOpDialogClickListener,
            true
        )
    }

    private fun onSpaceDeleteClicked() {
        AppHelper.createConfirmationDialog(
            requireContext(),
            getString(R.string.delete_space_confirmation_title),
            getString(R.string.delete_space_confirmation_message),
            getString(R.string.btn_delete),
            ClickListenerUtils.dialogClickListener {
                spaceViewModel.deleteSpace(
                    onLoading,
                    onError
                )
                // As with leaving, the space list is marked expired right after the delete request
                // is issued, whatever its outcome.
                identitySpacesViewModel.expired = true
            },
            getString(R.string.btn_cancel),
            ClickListenerUtils.noOpDialogClickListener,
            true
        )
    }

    private fun onSpaceRenameClicked() {
        // Renaming needs both an id and a loaded space; if either is missing the click does
        // nothing. The dialog is pre-filled with the current name.
        if (spaceViewModel.spaceId != null) {
            spaceViewModel.space.value?.let { space ->
                with(ViewUtils) {
                    this@SpaceFragment.showSimpleEditDialog(
                        value = space.space.name,
                        title = "Space name"
                    ) { value ->
                        spaceViewModel.updateSpaceName(
                            value,
                            onLoading,
                            onError
                        )
                        identitySpacesViewModel.expired = true
                    }
                }
            }
        }
    }

    private fun onAddMemberClicked() {
        showInviteDialog()
    }

    private fun onAcceptClicked() {
        // Accepting uses the share token as the invitation id, so the button does nothing when the
        // screen was not opened with a token.
        spaceViewModel.shareToken?.let { invitationId ->
            spaceViewModel.acceptSpaceInvitation(invitationId, onLoading, onError)
            identitySpacesViewModel.expired = true
            identityInvitationsViewModel.expired = true
        }
    }

    private fun onDeclineClicked() {
        spaceViewModel.shareToken?.let { invitationId ->
            spaceViewModel.declineSpaceInvitation(invitationId, onLoading, onError)
            // Declining also changes both the user's spaces and invitations, so both
            // activity-scoped lists are flagged as expired.
            identitySpacesViewModel.expired = true
            identityInvitationsViewModel.expired = true
        }
    }

    private fun fetchData() {
        spaceViewModel.loadSpace(
            onLoading,
            onError
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, binder and adapterMembers throw if read, so any late callback must check
        // _binder first, as onLoading does.
        _binder = null
        _adapterMembers = null
    }

    private fun renderUi(spaceDetails: SpaceDetails?) {
        if (spaceDetails != null) {
            // Each row gets the whole SpaceDetails along with its member or invitation, so row
            // menus can check the current user's role in that space.
            adapterMembers.setItems(spaceDetails.members.map {
                SpaceMemberListItem(
                    it,
                    spaceDetails
                )
            })

            adapterInvitations.setItems(spaceDetails.invitations.map {
                SpaceInvitationListItem(
                    it,
                    spaceDetails
                )
            })

            binder.appBar.toolbar.title = spaceDetails.space.name
        } else {
            adapterMembers.setItems(emptyList())

            adapterInvitations.setItems(emptyList())

            binder.appBar.toolbar.title = ""
        }
        renderMenu(spaceDetails)

        // The null check short-circuits, so the empty render never calls isEditor and the add
        // button stays hidden.
        val isEditor = spaceDetails != null && with(SpaceDetailsUtils) { spaceDetails.isEditor(preferences.userUuid!!) }
        binder.addMember.visibility = if (isEditor) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // The accept button depends only on the share token, so it shows even before the space has
        // loaded.
        binder.acceptFab.visibility =
            if (spaceViewModel.shareToken != null) View.VISIBLE else View.GONE
    }

    private fun renderMenu(spaceDetails: SpaceDetails?) {
        val currentPrincipalId = preferences.userUuid!!
        if (spaceDetails != null) {
            binder.appBar.toolbar.menu.apply {
                // Leave shows for a member who is not the owner; an owner never sees it, and sees
                // Delete instead.
                findItem(R.id.leaveSpace).isVisible = with(SpaceDetailsUtils) { spaceDetails.isMember(currentPrincipalId) } && !with(SpaceDetailsUtils) { spaceDetails.isOwner(currentPrincipalId) }

                findItem(R.id.delete).isVisible = with(SpaceDetailsUtils) { spaceDetails.isOwner(currentPrincipalId) }

                findItem(R.id.rename).isVisible = with(SpaceDetailsUtils) { spaceDetails.isEditor(currentPrincipalId) }

                // Decline, like the accept button, depends only on the share token and not on the
                // user's role.
                findItem(R.id.decline).isVisible = spaceViewModel.shareToken != null
            }
        } else {
            binder.appBar.toolbar.menu.apply {
                findItem(R.id.leaveSpace).isVisible = false

                findItem(R.id.delete).isVisible = false

                findItem(R.id.rename).isVisible = false

                findItem(R.id.decline).isVisible = false
            }
        }
    }

    /**
     * The second lambda sets item visibility before the popup shows. Both items need the current
     * user to be an editor of the invitation's space, so for a non-editor the popup has no visible
     * items.
     */
    private fun onInvitationMenuClicked(invitationItem: SpaceInvitationListItem, v: View) {
        ViewUtils.showPopupMenu(
            v,
            R.menu.space_invitation_menu,
            { item ->
                return@showPopupMenu when (item.itemId) {
                    R.id.resendInvitation -> {
                        onResendInvitationClicked(invitationItem)
                        true
                    }

                    R.id.cancelInvitation -> {
                        onCancelInvitationClicked(invitationItem)
                        true
                    }

                    else -> false
                }
            },
            {
                findItem(R.id.resendInvitation).apply {
                    isVisible =
                        with(SpaceDetailsUtils) { invitationItem.space.isEditor(preferences.userUuid!!) }
                }
                findItem(R.id.cancelInvitation).apply {
                    isVisible =
                        with(SpaceDetailsUtils) { invitationItem.space.isEditor(preferences.userUuid!!) }
                }
            }
        )
    }

    private fun onCancelInvitationClicked(invitationItem: SpaceInvitationListItem) {
        spaceViewModel.cancelInvitation(
            invitationItem.invitation.id,
            onLoading,
            onError
        )
    }

    /**
     * Resending issues a new invite with the invitation's own email and claimable permissions, so
     * the invitee is offered the same access as before.
     */
    private fun onResendInvitationClicked(invitationItem: SpaceInvitationListItem) {
        spaceViewModel.inviteMember(
            invitationItem.invitation.email,
            invitationItem.invitation.claimablePermissions,
            onLoading,
            onError
        )
    }

    private fun onMemberMenuClicked(memberItem: SpaceMemberListItem, v: View) {
        // Worked cases: an owner row shows none of the three items; an editor row shows Delete and
        // Set as viewer; any other row shows Delete and Set as editor.
        val isOwner = with(SpaceMemberUtils) { memberItem.member.isOwner() }
        ViewUtils.showPopupMenu(
            v,
            R.menu.space_member_menu,
            { item ->
                return@showPopupMenu when (item.itemId) {
                    R.id.delete -> {
                        onMemberDeleteClicked(memberItem)
                        true
                    }

                    R.id.setAsViewer -> {
                        onSetAsViewerClicked(memberItem)
                        true
                    }

                    R.id.setAsEditor -> {
                        onSetAsEditorClicked(memberItem)
                        true
                    }

                    else -> false
                }
            },
            {
                findItem(R.id.delete).apply {
                    isVisible = !isOwner
                }
                findItem(R.id.setAsEditor).apply {
                    isVisible = !isOwner && !with(SpaceMemberUtils) { memberItem.member.isEditor() }
                }
                findItem(R.id.setAsViewer).apply {
                    isVisible = !isOwner && with(SpaceMemberUtils) { memberItem.member.isEditor() }
                }
            }
        )
    }

    private fun onSetAsEditorClicked(memberItem: SpaceMemberListItem) {
        spaceViewModel.updateMemberRole(
            memberItem.member.id,
            SpaceMemberRole.EDITOR,
            onLoading,
            onError
        )
    }

    private fun onSetAsViewerClicked(memberItem: SpaceMemberListItem) {
        spaceViewModel.updateMemberRole(
            memberItem.member.id,
            SpaceMemberRole.VIEWER,
            onLoading,
            onError
        )
    }

    private fun onMemberDeleteClicked(memberItem: SpaceMemberListItem) {
        // Removes the member by the member's id, not by the user's id.
        spaceViewModel.removeMember(memberItem.member.id, onLoading, onError)
    }

    private fun showInviteDialog() {
        with(ViewUtils) {
            // The options list index is the role position: Viewer is 0 and is the default, Editor
            // is 1.
            this@SpaceFragment.showSimpleInviteDialog(
                inviteOptions = listOf(
                    "Viewer",
                    "Editor"
                ),
                defaultOptionPos = 0L,
                defaultValue = "",
                title = "Invite person to space",
                buttonText = "Invite"
            ) { value, role ->
                // The option position maps to the role: 0 is viewer, anything else editor
                val spaceRole = when (role) {
                    0L -> SpaceMemberRole.VIEWER
                    else -> SpaceMemberRole.EDITOR
                }

                // The view model receives the role's permissions rather than the role itself, the
                // same form the resend path reads from an invitation.
                spaceViewModel.inviteMember(value, spaceRole.permissions, onLoading, onError)
            }
        }
    }

    private fun onError(error: Throwable) {
        // Errors are only logged as warnings; nothing is shown to the user.
        Log.w(TAG, "error", error)
    }

    private fun setLoading(loading: Boolean) {
        // Only reached through the onLoading callback, which first checks that the fragment is
        // added and the binding exists.
        binder.swipeRefreshLayout.isRefreshing = loading
    }
}
