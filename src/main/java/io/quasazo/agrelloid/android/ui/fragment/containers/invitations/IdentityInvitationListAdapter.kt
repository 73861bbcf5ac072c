/*
 * Displays invitations as cards showing a name, a role label, the inviter, the creation date and
 * an icon. The adapter keeps its own mutable copy of the items, and setItems replaces that copy
 * and redraws every row. onBindViewHolder chooses the text and icon from the invitation's runtime
 * type: space invitations, container invitations, or neither. Taps on a card or its menu icon go
 * to the optional listener along with the row's item, and do nothing when no listener is set.
 */
package io.quasazo.agrelloid.android.ui.fragment.containers.invitations

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.quasazo.agrelloid.android.R
import io.quasazo.agrelloid.android.api.pub.dto.ContainerInvitation
import io.quasazo.agrelloid.android.api.pub.dto.ContainerPermission
import io.quasazo.agrelloid.android.api.pub.dto.IdentityInfoUtils
import io.quasazo.agrelloid.android.api.pub.dto.SpaceInvitation
import io.quasazo.agrelloid.android.api.pub.dto.SpacePermission
import io.quasazo.agrelloid.android.databinding.IdentitySpaceInvitationItemBinding
import io.quasazo.agrelloid.android.ui.ViewBinderHolder
import io.quasazo.agrelloid.android.utils.DateUtils

/**
 * RecyclerView adapter for identity invitations.
 */
class IdentityInvitationListAdapter(
        items: List<IdentityInvitationListItem> = emptyList(),
        private val userId: String,
        private val actionListener: IdentityInvitationActionListener? = null
) : RecyclerView.Adapter<ViewBinderHolder<IdentitySpaceInvitationItemBinding>>() {

    // Own copy of the given items, so later changes don't touch the caller's list
    private val items: MutableList<IdentityInvitationListItem> = mutableListOf(*items.toTypedArray())

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewBinderHolder<IdentitySpaceInvitationItemBinding> {
        // The view is not attached to the parent here, because RecyclerView adds it when it lays
        // out the holder.
        val binder = IdentitySpaceInvitationItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewBinderHolder(binder)
    }

    /**
     * Every bind sets all texts, the icon and both click listeners, so a recycled holder keeps
     * nothing from the item it showed before.
     */
    override fun onBindViewHolder(holder: ViewBinderHolder<IdentitySpaceInvitationItemBinding>, position: Int) {
        val item = items[position]
        val binder = holder.binder
        val invitationName: String
        val invitationOfType: String
        val invitedBy: String
        // The spaces icon is the default, and only the container branch replaces it, so an
        // invitation of neither type also shows the spaces icon.
        var iconImage: Int = R.drawable.ic_spaces
        val isSpace = item.invitation is SpaceInvitation


        if (isSpace) {
            invitationName = (item.invitation as SpaceInvitation).spaceName
            // The role is Editor only when EDIT is among the claimable permissions; any set
            // without EDIT gives Viewer.
            invitationOfType = if ((item.invitation as SpaceInvitation).claimablePermissions.contains(SpacePermission.EDIT)) {
                "Invited as: Editor"
            } else {
                "Invited as: Viewer"
            }
        } else if (item.invitation is ContainerInvitation) {
            // The role is Signer only when SIGN is claimable; otherwise it is Viewer.
            invitationOfType = if ((item.invitation as ContainerInvitation).claimablePermissions.contains(ContainerPermission.SIGN)) {
                "Invited as: Signer"
            } else {
                "Invited as: Viewer"
            }
            invitationName = (item.invitation as ContainerInvitation).containerName
            iconImage = R.drawable.ic_file_icon_outline1
        } else {
            // An invitation of neither type gets a blank name and role, but its inviter and date
            // are still filled in.
            invitationName = ""
            invitationOfType = ""

        }
        invitedBy = (with(IdentityInfoUtils) { item.invitation.inviter.getTitle() }).toString()

        binder.identitySpaceInvitationName.text = invitationName
        binder.identitySpaceInvitationInvitedAsText.text = invitationOfType
        binder.identitySpaceInvitationInvitedByText.text = invitedBy
        // The date is formatted through the DateUtils extension and prefixed with "Created: ".
        binder.identitySpaceInvitationCreatedDateText.text = "Created: ${with(DateUtils) { item.invitation.createdAt.toDateFormat() }}"

        binder.identitySpaceInvitationMenuIcon.visibility = View.VISIBLE
        // The lambda captures this bind's item, so a tap reports the item shown at bind time
        // together with the tapped view.
        binder.identitySpaceInvitationMenuIcon.setOnClickListener { actionListener?.onMenuClicked(item, it) }

        binder.identitySpaceInvitationIcon.setImageResource(iconImage)

        binder.identitySpaceInvitationCard.setOnClickListener { actionListener?.onItemClicked(item, it) }
    }

    fun getUserId(): String {
        return userId
    }

    /**
     * The new items are copied into the adapter's own list, so later changes to newItems are not
     * shown; notifyDataSetChanged rebinds every row.
     */
    fun setItems(newItems: List<IdentityInvitationListItem>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Listener for interactions with the list.
     */
    interface IdentityInvitationActionListener {
        /**
         * Callback invoked when user invoked the menu.
         */
        fun onMenuClicked(invitation: IdentityInvitationListItem, view: View)

        /**
         * Callback invoked when user pressed on the item.
         */
        fun onItemClicked(invitation: IdentityInvitationListItem, view: View)
    }
}
