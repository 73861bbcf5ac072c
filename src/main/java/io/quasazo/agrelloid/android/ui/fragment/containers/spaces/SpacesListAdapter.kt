/*
 * Feeds a BaseAdapter-backed list with the given spaces plus one extra trailing "Create a space"
 * row. getItem returns null for that extra position, and getView uses the null to show the icon.
 * Rows for real spaces hide the icon.
 */
package io.quasazo.agrelloid.android.ui.fragment.containers.spaces

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import io.quasazo.agrelloid.android.api.pub.dto.Space
import io.quasazo.agrelloid.android.databinding.SpaceItemBinding

class SpacesListAdapter(context: Context, val spaces: List<Space>) : BaseAdapter() {
    private val inflater: LayoutInflater =
        context.getSystemService(LayoutInflater::class.java)

    // One extra trailing row for the "Create a space" entry
    override fun getCount(): Int {
        return spaces.size + 1
    }

    /**
     * Only position == spaces.size is the create row, for example position 3 when there are three
     * spaces.
     */
    override fun getItem(position: Int): Space? {
        return if (position < spaces.size) {
            spaces[position]
        } else {
            null
        }
    }

    /**
     * The id is the position, so a row's id changes if the spaces list is reordered.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val binding = SpaceItemBinding.inflate(inflater)
        val item = getItem(position)
        if (item == null) {
            binding.name.text = "Create a space"
            binding.icon.visibility = View.VISIBLE
        } else {
            // A space with a null name shows the create label but keeps the icon hidden, which
            // sets it apart from the real create row.
            binding.name.text = item.name ?: "Create a space"
            binding.icon.visibility = View.GONE
        }
        return binding.root
    }
}
