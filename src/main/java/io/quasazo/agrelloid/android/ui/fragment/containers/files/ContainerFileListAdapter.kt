/*
 * Lists container files as cards showing the name, size, a type icon and a signed marker, and
 * forwards card and menu taps to an optional listener. The adapter keeps its own mutable copy of
 * the items. onBindViewHolder, getItem and getItemPositionByFileId all read that same list by
 * position or by id. setItems swaps the contents but sends no change notification, so the caller
 * must notify the adapter to refresh rows.
 */
package io.quasazo.agrelloid.android.ui.fragment.containers.files

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.quasazo.agrelloid.android.R
import io.quasazo.agrelloid.android.api.pub.dto.ContainerFile
import io.quasazo.agrelloid.android.api.util.ContainerUtils
import io.quasazo.agrelloid.android.databinding.ContainerFileItemBinding
import io.quasazo.agrelloid.android.ui.ViewBinderHolder
import java.util.Locale
import org.apache.commons.io.FileUtils

class ContainerFileListAdapter (
    files: List<ContainerFileListItem> = emptyList(),
    private val actionListener: ContainerFileActionListener? = null
)
    : RecyclerView.Adapter<ViewBinderHolder<ContainerFileItemBinding>>() {


    /**
     * Only the menu callback receives the tapped view.
     */
    interface ContainerFileActionListener {
        fun onItemClicked(file: ContainerFileListItem);
        fun onMenuClicked(file: ContainerFileListItem, view: View);
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewBinderHolder<ContainerFileItemBinding> {
        val fragmentBinding = ContainerFileItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewBinderHolder(fragmentBinding)
    }

    /**
     * Both click listeners are set again on every bind, so a recycled holder reports the item now
     * at its position rather than an earlier one.
     */
    override fun onBindViewHolder(holder: ViewBinderHolder<ContainerFileItemBinding>, position: Int) {
        val item = this.items[position];

        with (holder.binder) {
            containerFileNameTextView.text = item.containerFile.name;
            // The size is shown in binary units with a fixed "Size: " label. For example, 2048
            // bytes displays as "Size: 2 KB".
            suggestionSubtitle.text = String.format("Size: %s", FileUtils.byteCountToDisplaySize(item.containerFile.size.toInt()));

            containerFileMenuImageView.setOnClickListener { view -> actionListener?.onMenuClicked(item, view); }
            containerFileCard.setOnClickListener { actionListener?.onItemClicked(item) }

            // The marker checks whether the whole container has a signature, not this file. As a
            // result, every file of one container shows the same signed state.
            containerFileStatusSigned.visibility = if(with(ContainerUtils) { item.container.container.hasSignature() }) View.VISIBLE else View.GONE;

            containerFileItemType.setImageResource(fileTypeIcon(item.containerFile))
        }
    }

    /**
     * The extension is lowercased with the default locale before matching, so upper-case file
     * names get the same icons as lower-case ones.
     */
    private fun fileTypeIcon(file: ContainerFile): Int {

        return getExtensionIcon(io.quasazo.agrelloid.android.utils.FileUtils.getFileExtension(file.name).lowercase(Locale.getDefault()))

    }


    /**
     * Any extension not listed here, including an empty one, falls back to the generic file icon.
     */
    private fun getExtensionIcon(ext: String): Int {
        return when(ext) {
            "bmp", "gif", "jpg", "png", "svg", "jpeg", "tiff"
                -> R.drawable.ic_file_image_icon_outline_small_24;
            "ods", "xls", "xlsx"
                -> R.drawable.ic_file_excell_icon_outline_small_24;
            "pdf"
                -> R.drawable.ic_file_pdf_icon_outline_small_24;
            else
                -> R.drawable.ic_file_file_icon_outline_small_24;
        }
    }

    /**
     * This list is filled in init with a fresh copy of `files`. Later changes to the caller's list
     * therefore do not reach the adapter.
     */
    private val items: MutableList<ContainerFileListItem>;

    init {
        this.items = files.toMutableList()
    }

    /**
     * The contents are replaced in place, and the same list object is kept.
     */
    fun setItems(items: List<ContainerFileListItem>) {
        this.items.clear();
        this.items.addAll(items);
    }

    override fun getItemCount(): Int {
        return this.items.size;
    }

    fun getItem(position: Int): ContainerFileListItem {
        return this.items[position];
    }

    /**
     * Returns -1 when no item has that file id. If several items share the id, the first match
     * wins.
     */
    fun getItemPositionByFileId(containerFileId: String): Int {
        val index = this.items.indexOfFirst({ it.containerFile.id.equals(containerFileId) });
        return index;
    }

}
