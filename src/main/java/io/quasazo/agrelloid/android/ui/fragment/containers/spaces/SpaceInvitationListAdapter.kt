/*
 * Shows a space's invitations in a RecyclerView, one card per SpaceInvitationListItem, with the
 * invitee email, role, initials and inviter. The adapter keeps its own mutable list, replaced as a
 * whole through setItems, which redraws every row. Taps on a card or its menu icon go to the
 * optional listener with the bound item and the clicked view. userId decides whether the menu icon
 * is shown, and username marks the current user's own invitation.
 */
package io.quasazo.agrelloid.android.ui.fragment.containers.spaces

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import io.quasazo.agrelloid.android.api.pub.dto.IdentityInfoUtils
import io.quasazo.agrelloid.android.api.pub.dto.SpaceDetailsUtils
import io.quasazo.agrelloid.android.api.pub.dto.SpacePermission
import io.quasazo.agrelloid.android.api.pub.dto.User
import io.quasazo.agrelloid.android.databinding.SpaceInvitationItemBinding
import io.quasazo.agrelloid.android.ui.ViewBinderHolder

class SpaceInvitationListAdapter(
    items: List<SpaceInvitationListItem> = emptyList(),
    val userId: String,
    val username: String,
    private val actionListener: SpaceInvitationActionListener? = null
) : RecyclerView.Adapter<ViewBinderHolder<SpaceInvitationItemBinding>>() {
    /**
     * toMutableList makes a new list, so later changes to the caller's list don't reach the rows
     * until setItems is called.
     */
    private val items: MutableList<SpaceInvitationListItem> = items.toMutableList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewBinderHolder<SpaceInvitationItemBinding> {
        return ViewBinderHolder(SpaceInvitationItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewBinderHolder<SpaceInvitationItemBinding>, position: Int) {
        val item = items[position]
        val itemEmail = item.invitation.email
        // An invitation addressed to the signed-in username gets " (me)" appended to the email;
        // any other email is shown as is.
        val emailLabel = when (itemEmail) {
            username -> "$itemEmail (me)"
            else -> itemEmail
        }
        holder.binder.spaceInvitationName.text = emailLabel
        // A claimable EDIT permission makes the role Editor; every other set, including an empty
        // one, shows Viewer.
        holder.binder.spaceInvitationRole.text = when(item.invitation.claimablePermissions.contains(SpacePermission.EDIT)) {
            true -> "Editor"
            else -> "Viewer"
        }
        holder.binder.spaceInvitationInitials.text = User.getInitials(item.invitation.email)

        // Listeners are set on every bind, so after recycling the lambda captures the item now at
        // this position.
        holder.binder.spaceInvitationMenuIcon.setOnClickListener {
            actionListener?.onMenuClicked(invitationItem = item, view = it)
        }
        // GONE, not INVISIBLE, so the icon takes no layout space for users who are not editors of
        // the space.
        holder.binder.spaceInvitationMenuIcon.visibility = when (with(SpaceDetailsUtils) { item.space.isEditor(userId) }) {
            true -> View.VISIBLE
            else -> View.GONE
        }
        holder.binder.spaceInvitationCard.setOnClickListener {
            actionListener?.onItemClicked(invitationItem = item, view = it)
        }
        holder.binder.spaceInvitationInvitedByText.text =
            "Invited by: ${with(IdentityInfoUtils) { item.invitation.inviter.getTitle() }}"
    }

    /**
     * Clears and refills the same list instance, then redraws all rows, since no per-item changes
     * are computed.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setItems(items: List<SpaceInvitationListItem>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    interface SpaceInvitationActionListener {
        fun onItemClicked(invitationItem: SpaceInvitationListItem, view: View)
        fun onMenuClicked(invitationItem: SpaceInvitationListItem, view: View)
    }
}
