/*
 * Shows a list of containers as cards, each with its name, creation date, a shared marker and a
 * status icon. The adapter keeps its own list of items, filled from the constructor argument and
 * later replaced through setItems. onBindViewHolder reads the item at the bound position and sends
 * card and menu clicks to the optional listener. The listener is looked up when the click happens,
 * so while it is null, clicks do nothing.
 */
package io.quasazo.agrelloid.android.ui.fragment.containers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.quasazo.agrelloid.android.R
import io.quasazo.agrelloid.android.api.pub.dto.ContainerStatus
import io.quasazo.agrelloid.android.api.util.ContainerUtils
import io.quasazo.agrelloid.android.databinding.ContainerItemBinding
import io.quasazo.agrelloid.android.ui.ViewBinderHolder
import io.quasazo.agrelloid.android.utils.DateUtils

class ContainerListAdapter(
    containers: List<ContainerListItem>,
    private val userId: String,
    private var actionListener: ContainerActionListener? = null
) : RecyclerView.Adapter<ViewBinderHolder<ContainerItemBinding>>() {

    /**
     * A separate mutable list filled in init, so later changes to the caller's list object do not
     * reach the adapter.
     */
    private val items = mutableListOf<ContainerListItem>()

    /**
     * Read only while a row is being bound, so a change here shows only on rows bound afterwards.
     */
    var showMenu = true

    init {
        items.addAll(containers)
    }

    interface ContainerActionListener {
        fun onItemClicked(item: ContainerListItem, view: View)
        fun onMenuClicked(item: ContainerListItem, view: View)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewBinderHolder<ContainerItemBinding> {
        return ViewBinderHolder(
            ContainerItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int = items.size

    /**
     * Appends without notifying the RecyclerView, so the caller must send a notify call itself for
     * new rows to appear.
     */
    fun addItems(items: List<ContainerListItem>) {
        this.items.addAll(items)
    }

    /**
     * Clears the list, refills it and then refreshes every row, so the whole list is rebound even
     * if only one item changed.
     */
    fun setItems(containers: List<ContainerListItem>) {
        clear()
        addItems(containers)
        notifyDataSetChanged()
    }

    private fun clear() = this.items.clear()

    private fun getItem(position: Int) = items[position]

    override fun onBindViewHolder(holder: ViewBinderHolder<ContainerItemBinding>, position: Int) {
        val item = getItem(position)
        val container = item.container

        holder.binder.containerItemCard.setOnClickListener {
            actionListener?.onItemClicked(item, it)
        }
        holder.binder.containerItemMenuIcon.visibility = if (showMenu) View.VISIBLE else View.GONE
        holder.binder.containerItemMenuIcon.setOnClickListener {
            actionListener?.onMenuClicked(item, it)
        }
        holder.binder.accountItemTitle.text = container.name
        holder.binder.accountItemSubtitle.text = String.format(
            "Created: %s",
            with(DateUtils) { container.createdAt.toDateFormat() }
        )
        // Containers the user cannot edit are marked as shared
        holder.binder.containerItemStatusShared.visibility =
            if (!with(ContainerUtils) { container.isEditableBy(userId) }) View.VISIBLE else View.GONE

        // SIGNED shows the approved icon, while SIGNING_IN_PROGRESS and PUBLISHED both show the
        // clock icon. DRAFT hides the icon. Any other status leaves the icon view as the last bind
        // of this recycled holder set it.
        when (container.status) {
            ContainerStatus.SIGNED -> {
                holder.binder.containerItemStatusIcon.setImageResource(R.drawable.ic_approved_icon)
                holder.binder.containerItemStatusIcon.visibility = View.VISIBLE
            }
            ContainerStatus.SIGNING_IN_PROGRESS,
            ContainerStatus.PUBLISHED -> {
                holder.binder.containerItemStatusIcon.setImageResource(R.drawable.ic_clock_icon)
                holder.binder.containerItemStatusIcon.visibility = View.VISIBLE
            }
            ContainerStatus.DRAFT -> {
                holder.binder.containerItemStatusIcon.visibility = View.GONE
            }
            else -> {}
        }
    }
}
