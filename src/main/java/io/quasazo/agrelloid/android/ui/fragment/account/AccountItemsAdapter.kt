/*
 * Feeds a RecyclerView with account rows in two layouts. getItemViewType returns 0 for AccountItem
 * and 1 for anything else. onCreateViewHolder inflates the subscription layout for 1 and the plain
 * layout otherwise, and onBindViewHolder casts the binder to the layout that matches the item's
 * class.
 */
package io.quasazo.agrelloid.android.ui.fragment.account

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import io.quasazo.agrelloid.android.databinding.AccountItemBinding
import io.quasazo.agrelloid.android.databinding.AccountItemSubscriptionBinding
import io.quasazo.agrelloid.android.ui.ViewBinderHolder

class AccountItemsAdapter(accountItems: List<IAccountItem> = emptyList()) : RecyclerView.Adapter<ViewBinderHolder<*>>() {
    /**
     * Copying into a private list means later changes to the caller's list are not seen here.
     */
    private val items: MutableList<IAccountItem> = accountItems.toMutableList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewBinderHolder<*> {
        return when (viewType) {
            1 -> ViewBinderHolder(AccountItemSubscriptionBinding.inflate(LayoutInflater.from(parent.context), parent, false))

            else -> ViewBinderHolder(AccountItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }

    override fun getItemCount(): Int = this.items.size

    /**
     * Replaces the contents in place, keeping the same list instance; an empty argument leaves the
     * adapter with zero rows.
     */
    fun setItems(items: List<IAccountItem>) {
        this.items.clear()
        this.items.addAll(items)
    }

    override fun onBindViewHolder(holder: ViewBinderHolder<*>, position: Int) {
        items[position].run {
            when (this) {
                is AccountItem -> {
                    with(holder.binder as AccountItemBinding) {
                        accountItemTitle.text = title
                        accountItemSubtitle.apply {
                            text = subTitle
                            // With GONE, a null subtitle takes no space instead of showing empty
                            // text.
                            visibility = if (subTitle != null) View.VISIBLE else View.GONE
                        }
                        // this@run picks the item's listener; a null listener clears any handler
                        // left from a recycled row.
                        accountItemCard.setOnClickListener(this@run.clickListener)
                        accountItemIcon.setImageResource(icon)
                    }
                }
                is AccountSubscriptionItem -> {
                    with(holder.binder as AccountItemSubscriptionBinding) {
                        accountItemTitle.text = title
                        accountItemSubtitle.text = subTitle
                        accountItemSubtitle2.text = subTitle2
                        accountItemCard.setOnClickListener(this@run.clickListener)
                    }
                }
            }
        }
    }

    /**
     * Must stay in step with onCreateViewHolder, because the number returned here picks the
     * binding that the cast in onBindViewHolder expects.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is AccountItem -> 0
        else -> 1
    }
}
