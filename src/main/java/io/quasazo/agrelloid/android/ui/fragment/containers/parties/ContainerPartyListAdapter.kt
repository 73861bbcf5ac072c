/*
 * Binds container parties to RecyclerView cards showing name, username, initials and signing
 * status, and forwards card and menu taps to an optional listener. A party counts as signed when
 * its signature is non-null, and the signed text then includes the signing timestamp formatted by
 * toDateFormat. The stored user email marks the current user's row with "(me)". The stored user
 * id, together with the container, decides whether the menu shows. hideStatus hides all three
 * status views at once.
 */
package io.quasazo.agrelloid.android.ui.fragment.containers.parties

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import io.quasazo.agrelloid.android.R
import io.quasazo.agrelloid.android.api.pub.dto.User
import io.quasazo.agrelloid.android.databinding.ContainerPartyItemBinding
import io.quasazo.agrelloid.android.model.ContainerWithSpacesUtils.isEditableBy
import io.quasazo.agrelloid.android.storage.QuasazoPreferences
import io.quasazo.agrelloid.android.ui.ViewBinderHolder
import io.quasazo.agrelloid.android.utils.DateUtils.toDateFormat

class ContainerPartyListAdapter(
    parties: List<ContainerPartyListItem> = listOf(),
    preferences: QuasazoPreferences,
    private val actionListener: ContainerPartyActionListener? = null
) :
    RecyclerView.Adapter<ViewBinderHolder<ContainerPartyItemBinding>>() {

    private var items: MutableList<ContainerPartyListItem> =
        parties.toMutableList()

    private var context: Context? = null

    /**
     * Read on every bind, so after a change the rows only update once they are rebound, for
     * example through setItems.
     */
    var hideStatus: Boolean = false

    /**
     * Both !! reads throw at construction if preferences hold no user email or id.
     */
    val username = preferences.userEmail!!

    val userId = preferences.userUuid!!

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewBinderHolder<ContainerPartyItemBinding> =
        ContainerPartyItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            .also {
                context = parent.context
            }.let { ViewBinderHolder(it) }


    override fun onBindViewHolder(
        holder: ViewBinderHolder<ContainerPartyItemBinding>,
        position: Int
    ) {
        val item = items[position]
        // isMe decides the suffix from the stored email; title() also feeds the initials set at
        // the end of the bind.
        val displayedName = item.title().let {
            if (item.isMe(username)) "$it (me)" else it
        }
        val signature = item.signature
        val isSigned = signature != null
        val user = item.user
        holder.binder.apply {
            containerPartyName.text = displayedName
            containerPartyUsername.text = user.username
            containerPartyMenuIcon.setOnClickListener {
                actionListener?.onMenuClicked(item, it)
            }
            // The menu needs both a non-null containerParty and edit rights, so a party with no
            // containerParty has no menu even for an editor.
            containerPartyMenuIcon.isVisible =
                item.containerParty != null && item.container.isEditableBy(userId)
            containerPartyCard.setOnClickListener {
                actionListener?.onItemClicked(item, it)
            }
            // For example, with hideStatus false and a null signature, the pending badge and the
            // small status show and the signed badge stays hidden. With hideStatus true, all three
            // are hidden.
            containerPartyStatusSigned.isVisible = !hideStatus && isSigned
            containerPartyStatusPending.isVisible = !hideStatus && !isSigned
            containerSmallStatus.isVisible = !hideStatus
            // With a signature, the text fills the signed template with the formatted signing
            // timestamp; without one, it falls back to the unsigned string.
            containerSmallStatus.text = signature?.let {
                containerSmallStatus.resources
                    .getString(
                        R.string.container_party_status_signed,
                        it.signingTimestamp.toDateFormat()
                    )
            } ?: containerSmallStatus.resources
                .getString(R.string.container_party_status_unsigned)
            fragmentAccountInitials.text =
                User.getInitials(item.title())
        }
    }

    /**
     * Replaces the contents of the adapter's own list and redraws every row.
     */
    fun setItems(items: List<ContainerPartyListItem>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    interface ContainerPartyActionListener {

        fun onItemClicked(item: ContainerPartyListItem, view: View)

        fun onMenuClicked(item: ContainerPartyListItem, view: View)

    }
}
