/*
 * Shows a space's members in a RecyclerView, one row per SpaceMemberListItem, which pairs a member
 * with its space. onBindViewHolder fills the name, identifier, initials and role text, and passes
 * card and menu taps to the optional listener. The menu icon appears only for members who are not
 * owners, and only when userId is an editor of the space. setItems replaces the whole list and
 * redraws every row.
 */
package io.quasazo.agrelloid.android.ui.fragment.containers.spaces

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import io.quasazo.agrelloid.android.api.pub.dto.IdentityInfoUtils
import io.quasazo.agrelloid.android.api.pub.dto.SpaceDetailsUtils
import io.quasazo.agrelloid.android.api.pub.dto.SpaceMemberUtils
import io.quasazo.agrelloid.android.api.pub.dto.User
import io.quasazo.agrelloid.android.databinding.SpaceMemberItemBinding
import io.quasazo.agrelloid.android.ui.ViewBinderHolder

class SpaceMemberListAdapter(
    items: List<SpaceMemberListItem> = listOf(),
    val userId: String,
    private val actionListener: SpaceMemberActionListener? = null,
) :
    RecyclerView.Adapter<ViewBinderHolder<SpaceMemberItemBinding>>() {

    interface SpaceMemberActionListener {
        fun onItemClicked(memberItem: SpaceMemberListItem, view: View)
        fun onMenuClicked(memberItem: SpaceMemberListItem, view: View)
    }

    /**
     * The constructor list is copied into a mutable list, so setItems can clear and refill it
     * without changing the caller's list.
     */
    private val items = items.toMutableList()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewBinderHolder<SpaceMemberItemBinding> {
        val binding = SpaceMemberItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewBinderHolder(binding)
    }

    override fun onBindViewHolder(
        holder: ViewBinderHolder<SpaceMemberItemBinding>,
        position: Int,
    ) {
        val item = items[position]
        // The current user's own row gets " (me)" appended, so a name "N" becomes "N (me)". The
        // initials below use the name without that suffix.
        val titleText = with(IdentityInfoUtils) { item.member.identity.getNameOrIdentifier() }
            .let { if (item.member.identity.id == userId) "$it (me)" else it }

        holder.binder.spaceMemberName.text = titleText
        holder.binder.spaceMemberUsername.text = with(IdentityInfoUtils) { item.member.identity.getIdentifier() }
        holder.binder.spaceMemberInitials.text =
            User.getInitials(with(IdentityInfoUtils) { item.member.identity.getNameOrIdentifier() })

        // Listeners are set again on every bind, so a recycled holder reports the item it now
        // shows. With no listener, taps do nothing.
        holder.binder.spaceMemberMenuIcon.setOnClickListener { view -> actionListener?.onMenuClicked(item, view) }
        // Owners never get a menu, and viewers of the space see no menu on any row.
        holder.binder.spaceMemberMenuIcon.isVisible = !with(SpaceMemberUtils) { item.member.isOwner() }
            && with(SpaceDetailsUtils) { item.space.isEditor(userId) }
        holder.binder.spaceMemberCard.setOnClickListener { view ->
            actionListener?.onItemClicked(item, view)
        }
        holder.binder.spaceMemberRole.text = roleTitle(item)
    }

    /**
     * The label starts as "Viewer" and becomes "Editor" for editors, then ", Owner" is appended
     * for owners. An owner who is also an editor shows "Editor, Owner", and one who is not shows
     * "Viewer, Owner".
     */
    private fun roleTitle(memberItem: SpaceMemberListItem): String {
        var roleName = "Viewer"
        if (with(SpaceMemberUtils) { memberItem.member.isEditor() }) {
            roleName = "Editor"
        }
        if (with(SpaceMemberUtils) { memberItem.member.isOwner() }) {
            roleName = "$roleName, Owner"
        }
        return roleName
    }

    fun setItems(items: List<SpaceMemberListItem>) {
        this.items.clear()
        this.items.addAll(items)
        // Every row is rebound, with no per-item change animations.
        this.notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size
}
