/*
 * Lists the files of a container in a single-column list inside a parent fragment and handles each
 * file's actions: preview, delete, signed-copy download and save-as. The list follows the parent's
 * ContainerViewModel LiveData; each change is mapped to list items and pushed into the adapter,
 * and an adapter observer toggles the empty view. Downloads go through publicApiService using the
 * view model's share token first and the container id second, run inside AsyncJobUtils progress
 * jobs, and are written to a per-container local file before being opened or copied. Save-as spans
 * two steps: the file id waits in fileToSave, which survives state saving, until the document
 * launcher returns a URI.
 */
package io.quasazo.agrelloid.android.ui.fragment.containers.files

import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import io.quasazo.agrelloid.android.ui.fragment.BaseFragment
import io.quasazo.agrelloid.android.R
import io.quasazo.agrelloid.android.api.pub.FileResource
import io.quasazo.agrelloid.android.api.pub.PublicApiService
import io.quasazo.agrelloid.android.api.util.ContainerUtils
import io.quasazo.agrelloid.android.databinding.FragmentContainerFilesBinding
import io.quasazo.agrelloid.android.model.ContainerViewModel
import io.quasazo.agrelloid.android.model.ContainerWithSpaces
import io.quasazo.agrelloid.android.model.ContainerWithSpacesUtils
import io.quasazo.agrelloid.android.storage.QuasazoPreferences
import io.quasazo.agrelloid.android.ui.utils.AsyncJobUtils
import io.quasazo.agrelloid.android.ui.utils.ClickListenerUtils
import io.quasazo.agrelloid.android.ui.utils.CreateDocumentContract
import io.quasazo.agrelloid.android.ui.utils.ViewUtils
import io.quasazo.agrelloid.android.utils.AppHelper
import io.quasazo.agrelloid.android.utils.FileUtils
import io.quasazo.agrelloid.android.utils.LogUtils
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Field injection happens through the generated Hilt base class, so publicApiService and
 * preferences are usable once the fragment is attached.
 */
@AndroidEntryPoint(BaseFragment::class)
class ContainerFileListFragment : Hilt_ContainerFileListFragment("documentFiles") {

    /**
     * The binding and adapter exist only between onCreateView and onDestroyView; the non-null
     * accessors throw if touched outside that window.
     */
    private var _binder: FragmentContainerFilesBinding? = null
    private val binder get() = _binder!!
    private var _adapter: ContainerFileListAdapter? = null
    private val adapter get() = _adapter!!

    @Inject
    lateinit var publicApiService: PublicApiService

    @Inject
    lateinit var preferences: QuasazoPreferences

    /**
     * Scoped to the parent fragment, so the container state is shared with the parent;
     * requireParentFragment throws if this fragment is not nested.
     */
    private val containerViewModel: ContainerViewModel by viewModels(ownerProducer = { requireParentFragment() })
    /**
     * Kept as one field instance so the same observer is registered against viewLifecycleOwner and
     * dropped with the view.
     */
    private val containerObserver = Observer<ContainerWithSpaces> {
        Log.i(LogUtils.getTAG(this), "ContainerViewModel changed: $it")
        renderFiles(it)
    }

    /**
     * Id of the file waiting for a save-as destination; null when no save is pending.
     */
    private var fileToSave: String? = null
    /**
     * Registered at construction time, as registerForActivityResult requires. The download starts
     * only if a file id, a URI and a container id are all present, so a cancelled picker (null
     * URI) leaves fileToSave set.
     */
    private val saveDocumentLauncher = registerForActivityResult(CreateDocumentContract()) { uri ->
        Log.d(LogUtils.getTAG(this), "result: $uri")
        fileToSave?.let { fileId ->
            uri?.let {
                containerViewModel.containerId?.let { containerId ->
                    downloadFileToUri(containerId, fileId, it)
                    fileToSave = null
                }
            }
        }
    }

    /**
     * A null container renders an empty list; notifyDataSetChanged then fires the onChanged
     * observer, which shows the empty view.
     */
    private fun renderFiles(container: ContainerWithSpaces?) {
        adapter.setItems(container?.let { toContainerFileModel(it) } ?: emptyList())
        adapter.notifyDataSetChanged()
    }

    /**
     * Persists the pending file id so a launcher result that arrives after recreation still knows
     * which file to save.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("fileToSave", fileToSave)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binder = FragmentContainerFilesBinding.inflate(inflater, container, false)
        _adapter = ContainerFileListAdapter(
            emptyList(),
            object : ContainerFileListAdapter.ContainerFileActionListener {
                override fun onMenuClicked(containerFile: ContainerFileListItem, view: View) {
                    Log.d(LogUtils.getTAG(this), "onMenuClicked")
                    this@ContainerFileListFragment.onMenuClicked(containerFile, view)
                }

                override fun onItemClicked(containerFile: ContainerFileListItem) {
                    Log.d(LogUtils.getTAG(this), "onItemClicked")
                    this@ContainerFileListFragment.onItemClicked(containerFile)
                }
            })

        // Only reacts to full data-change notifications, which is what renderFiles sends, so
        // itemCount 0 shows the empty view and anything else hides it.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                binder.emptyView.root.visibility =
                    if (adapter.itemCount == 0) View.VISIBLE else View.INVISIBLE
            }
        })
        // Restores a save-as that was pending when the fragment was recreated.
        fileToSave = savedInstanceState?.getString("fileToSave")
        // Hidden until the first data arrives, so an empty view does not flash before loading.
        binder.emptyView.root.visibility = View.INVISIBLE

        binder.recyclerView.adapter = adapter
        binder.recyclerView.setHasFixedSize(true)
        // A span count of 1 gives a single-column list.
        binder.recyclerView.layoutManager = GridLayoutManager(requireContext(), 1)
        containerViewModel.container.observe(viewLifecycleOwner, containerObserver)
        return binder.root
    }

    /**
     * One item per file, each carrying the whole container so permission checks can read its
     * status and editors.
     */
    private fun toContainerFileModel(container: ContainerWithSpaces): List<ContainerFileListItem> {
        return container.container.files.map {
            ContainerFileListItem(
                container,
                it
            )
        }
    }

    private fun onMenuClicked(file: ContainerFileListItem, v: View) {
        val menuListener: (MenuItem) -> Boolean = { menuItem ->
            when (menuItem.itemId) {
                R.id.previewFile -> {
                    onDefaultItemAction(file)
                    true
                }

                R.id.removeFile -> {
                    onDeleteClicked(file)
                    true
                }

                R.id.signedCopy -> {
                    onDownloadSignedCopyClicked(file)
                    true
                }

                R.id.saveFile -> {
                    onDownloadClicked(file)
                    true
                }

                else -> false
            }
        }

        // Allowed actions depend on whether the stored user may edit the container and on its
        // status; userUuid!! throws if no user id is stored.
        val allowed = with(ContainerUtils) { file.containerFile.buildAllowedActions(
            ContainerWithSpacesUtils.isEditableBy(file.container, preferences.userUuid!!),
            file.container.container.status
        ) }
        // Remove and signed copy are hidden unless allowed, while preview and save are always
        // shown.
        ViewUtils.showPopupMenu(v, R.menu.container_file_menu, menuListener) { menu ->
            menu.findItem(R.id.removeFile).isVisible =
                allowed.contains(ContainerUtils.ContainerFileAction.REMOVE)
            menu.findItem(R.id.signedCopy).isVisible =
                allowed.contains(ContainerUtils.ContainerFileAction.DOWNLOAD_SIGNED)
        }
    }

    private fun onDownloadSignedCopyClicked(file: ContainerFileListItem) {
        reportButtonClickedEvent("documentDetails", "getSignedCopy")

        with(AsyncJobUtils) {
            runAsyncWithProgress(onError = { error ->
                Log.e(
                    LogUtils.getTAG(this@ContainerFileListFragment),
                    "failed to download shared file",
                    error
                )
            }) {
                // Shared link download first, falling back to the container itself
                val fileResource = containerViewModel.shareToken?.let {
                    publicApiService.downloadSharedContainerFilePdf(it, file.containerFile.id, null)
                } ?: containerViewModel.containerId?.let {
                    publicApiService.downloadContainerFilePdf(it, file.containerFile.id, null)
                }
                // With neither a share token nor a container id there is nothing to download, so
                // the job ends without opening anything.
                fileResource ?: return@runAsyncWithProgress
                // Writing the bytes is moved off the main dispatcher; opening the file happens
                // afterwards in the job's own context.
                val fileToOpen = withContext(Dispatchers.Default) {
                    saveFile(file.container.container.id, fileResource)
                }
                FileUtils.openFile(requireContext(), fileToOpen)
            }
        }
    }

    private fun onDeleteClicked(file: ContainerFileListItem) {
        reportButtonClickedEvent("documentDetails", "deleteFile")
        // Deletion runs only from the dialog's confirmation callback, and failures are routed to
        // onDeleteError.
        val onConfirmation = ClickListenerUtils.dialogClickListener {
            reportButtonClickedEvent("documentDetails", "confirmDeleteFile")
            containerViewModel.deleteContainerFile(
                file.containerFile.id,
                onError = this::onDeleteError
            )
        }
        AppHelper.createConfirmationDialog(
            requireContext(),
            this.getString(R.string.are_you_sure),
            onConfirmation
        )
    }

    /**
     * Logs the error and shows a short toast; requireContext throws if the fragment has already
     * been detached.
     */
    internal fun onDeleteError(error: Throwable) {
        Log.e(LogUtils.getTAG(this), "", error)
        AppHelper.showToast(requireContext(), "Failed to delete")
    }

    private fun onItemClicked(file: ContainerFileListItem) {
        onDefaultItemAction(file)
    }

    /**
     * Tap behaviour: a container that has a signature and allows signed download opens the signed
     * PDF, otherwise DOWNLOAD opens a preview, and with neither allowed nothing happens.
     */
    private fun onDefaultItemAction(file: ContainerFileListItem) {
        val containerFile = file.containerFile
        val container = file.container
        val allowed = with(ContainerUtils) { containerFile.buildAllowedActions(
            ContainerWithSpacesUtils.isEditableBy(container, preferences.userUuid!!),
            file.container.container.status
        ) }

        if (allowed.contains(ContainerUtils.ContainerFileAction.DOWNLOAD_SIGNED) &&
            with(ContainerUtils) { file.container.container.hasSignature() }
        ) {
            onDownloadSignedCopyClicked(file)
        } else if (allowed.contains(ContainerUtils.ContainerFileAction.DOWNLOAD)) {
            previewContainerFile(file)
        }
    }

    private fun previewContainerFile(file: ContainerFileListItem) {
        // Looks in the per-container cache by the file's listed name, so a second preview of the
        // same file skips the network.
        val cachedFile = FileUtils.findCachedFile(
            requireContext(),
            file.container.container.id,
            file.containerFile.name
        )
        Log.d(LogUtils.getTAG(this), "cachedFile: $cachedFile")
        if (cachedFile == null) {
            downloadFileToCache(file.container.container.id, file.containerFile.id) {
                Log.d(LogUtils.getTAG(this), "downloaded: $it")
                FileUtils.openFile(requireContext(), it)
            }
        } else {
            FileUtils.openFile(requireContext(), cachedFile)
        }
    }

    /**
     * Fetches the original bytes with the same token-then-id fallback and saves them; onComplete
     * is skipped when neither source is available.
     */
    private fun downloadFileToCache(
        containerId: String,
        fileId: String,
        onComplete: (File) -> Unit
    ) {
        with(AsyncJobUtils) {
            runAsyncWithProgress {
                val fileResource = containerViewModel.shareToken?.let {
                    publicApiService.downloadSharedContainerFile(it, fileId, null)
                } ?: containerViewModel.containerId?.let {
                    publicApiService.downloadContainerFile(it, fileId, null)
                }
                fileResource ?: return@runAsyncWithProgress
                val fileToOpen = withContext(Dispatchers.Default) {
                    saveFile(containerId, fileResource)
                }
                onComplete(fileToOpen)
            }
        }
    }


    /**
     * Stores the bytes under the file name the server returned, grouped by containerId.
     */
    internal fun saveFile(containerId: String, fileResource: FileResource<ByteArray>) =
        FileUtils.saveToFile(
            requireContext(),
            fileResource.fileName,
            containerId,
            fileResource.resource
        )

    private fun onDownloadClicked(file: ContainerFileListItem) {
        reportButtonClickedEvent("documentDetails", "getOriginalFile")
        saveAs(file)
    }

    /**
     * The id is set before launching so the result callback can find it; the suggested name
     * prefixes the listed name, e.g. report.pdf becomes orig_report.pdf.
     */
    private fun saveAs(file: ContainerFileListItem) {
        fileToSave = file.containerFile.id
        saveDocumentLauncher.launch(
            CreateDocumentContract.CreateDocumentInput(
                "orig_${file.containerFile.name}",
                file.containerFile.mimeType
            )
        )
    }

    /**
     * Always downloads afresh instead of checking the cache, then copies the local file to the
     * chosen URI in a second progress job and offers an OPEN action on the snackbar.
     */
    private fun downloadFileToUri(containerId: String, fileId: String, uri: Uri) {
        downloadFileToCache(containerId, fileId) { file ->
            with(AsyncJobUtils) {
                runAsyncWithProgress {
                    withContext(Dispatchers.Default) {
                        FileUtils.copyFileToUri(requireContext(), file, uri)
                    }
                    Snackbar.make(
                        requireView(),
                        "File saved",
                        Snackbar.LENGTH_SHORT
                    ).setAction("OPEN") {
                        FileUtils.openFileByUri(requireContext(), uri)
                    }.show()
                }
            }
        }
    }

    /**
     * Drops the view-bound references so the binding and adapter are not kept past the view's
     * life; the fragment itself may live on.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binder = null
        _adapter = null
    }
}
