/*
 * Binds container invitations to RecyclerView cards and forwards card and menu taps to an optional
 * listener. Each card shows the invitee email, the inviter's title, a Signer or Viewer role and
 * the invitee's initials. The signed-in user's email and id are read once from preferences when
 * the adapter is built. The email decides which row gets a "(me)" suffix, and the id decides
 * whether the menu icon is shown. setItems replaces the whole list and redraws every row.
 */
package io.quasazo.agrelloid.android.ui.fragment.containers.parties

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import io.quasazo.agrelloid.android.api.pub.dto.IdentityInfoUtils
import io.quasazo.agrelloid.android.api.pub.dto.User
import io.quasazo.agrelloid.android.api.util.ContainerUtils.buildAllowedActions
import io.quasazo.agrelloid.android.api.util.ContainerUtils.isSigner
import io.quasazo.agrelloid.android.databinding.ContainerInvitationItemBinding
import io.quasazo.agrelloid.android.model.ContainerWithSpacesUtils.isEditableBy
import io.quasazo.agrelloid.android.storage.QuasazoPreferences
import io.quasazo.agrelloid.android.ui.ViewBinderHolder

/**
 * The adapter keeps a private mutable copy of parties, so later changes to the caller's list do
 * not reach it. With a null actionListener, taps are ignored.
 */
class ContainerInvitationListAdapter(
    parties: List<ContainerInvitationListItem> = listOf(),
    preferences: QuasazoPreferences,
    private val actionListener: ContainerInvitationActionListener? = null
) :
    RecyclerView.Adapter<ViewBinderHolder<ContainerInvitationItemBinding>>() {

    private var items: MutableList<ContainerInvitationListItem> =
        parties.toMutableList()

    private var context: Context? = null

    var hideStatus: Boolean = false

    /**
     * Both !! reads throw at construction if preferences hold no user email or id, so the adapter
     * can only be built once a user is stored.
     */
    private val username = preferences.userEmail!!

    private val userId = preferences.userUuid!!

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewBinderHolder<ContainerInvitationItemBinding> =
        ContainerInvitationItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            .also {
                // Records the parent's context each time a row is inflated.
                context = parent.context
            }.let { ViewBinderHolder(it) }


    override fun onBindViewHolder(
        holder: ViewBinderHolder<ContainerInvitationItemBinding>,
        position: Int
    ) {
        val item = items[position]
        // Only an exact, case-sensitive match with the stored email gets the "(me)" suffix.
        val email = item.invitation.email.let {
            if (it == username) "$it (me)" else it
        }
        // Edit rights come from the container, not the invitation. When they are false, the menu
        // icon is hidden, so onMenuClicked cannot fire for that row.
        val userCanEdit = item.container.isEditableBy(userId)
        item.invitation.buildAllowedActions(userCanEdit)
        holder.binder.apply {
            containerInvitationEmail.text = email
            containerInvitationInvitedBy.text = "Invited by: " +
                    with(IdentityInfoUtils) { item.invitation.inviter.getTitle() }
            // Any invitation for which isSigner is false is labelled Viewer.
            containerInvitationRole.text = if (item.invitation.isSigner) "Signer" else "Viewer"
            containerInvitationInitials.text =
                User.getInitials(item.invitation.email)
            containerInvitationMenuIcon.isVisible = userCanEdit
            // Both listeners are set again on every bind, so a recycled view reports the item it
            // was last bound to.
            containerInvitationMenuIcon.setOnClickListener {
                actionListener?.onMenuClicked(item, it)
            }
            containerInvitationCard.setOnClickListener {
                actionListener?.onItemClicked(item, it)
            }
        }
    }

    /**
     * Clears and refills the adapter's own list instead of keeping the argument, then redraws all
     * rows because no per-item change is computed.
     */
    fun setItems(items: List<ContainerInvitationListItem>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    interface ContainerInvitationActionListener {

        fun onItemClicked(item: ContainerInvitationListItem, view: View)

        fun onMenuClicked(item: ContainerInvitationListItem, view: View)

    }
}
