/*
 * Shows a list of Suggestion rows in a RecyclerView, inflating one SuggestionItemBinding per view
 * holder and filling its icon, texts and click listener from the item at each position. The
 * adapter keeps its own copy of the suggestions, which setItems replaces and addItems extends.
 */
package io.quasazo.agrelloid.android.ui.fragment.home

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import io.quasazo.agrelloid.android.databinding.SuggestionItemBinding
import io.quasazo.agrelloid.android.ui.ViewBinderHolder

class SuggestionsAdapter(
    containers: List<Suggestion> = listOf()
) : RecyclerView.Adapter<ViewBinderHolder<SuggestionItemBinding>>() {

    /**
     * A copy, so later changes to the constructor's list are not seen by the adapter.
     */
    private val items = ArrayList(containers)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewBinderHolder<SuggestionItemBinding> {
        val binding = SuggestionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewBinderHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewBinderHolder<SuggestionItemBinding>, position: Int) {
        val item = getItem(position)

        // A null action clears any listener left by an earlier binding of this recycled row.
        holder.binder.suggestionContainer.setOnClickListener(item.action)
        holder.binder.suggestionIcon.setImageResource(item.icon)
        holder.binder.suggestionTitle.text = item.title
        holder.binder.suggestionSubtitle.text = item.subtitle
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun addItems(items: List<Suggestion>) {
        this.items += items
    }

    fun setItems(containers: List<Suggestion>) {
        clear()
        addItems(containers)
    }

    private fun clear() {
        items.clear()
    }

    fun getItem(position: Int): Suggestion {
        return items[position]
    }
}
