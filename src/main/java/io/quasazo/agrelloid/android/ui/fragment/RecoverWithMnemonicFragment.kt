/*
 * Restores an account from a typed 12-word recovery phrase. Navigation arguments supply an
 * identifier and access token, which are copied into an activity-scoped RecoverViewModel, and its
 * data is shown in the view. Pressing restore checks the word count and stores the phrase. If both
 * identifier and token are set, it calls boardingService.recoverQuasazoId through AsyncJobUtils
 * with a progress toggle. On success it posts QuasazoIdRestoredEvent and navigates on; on failure
 * it reports the error and shows a toast.
 */
package io.quasazo.agrelloid.android.ui.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import dagger.hilt.android.AndroidEntryPoint
import io.quasazo.agrelloid.android.R
import io.quasazo.agrelloid.android.core.events.QuasazoIdRestoredEvent
import io.quasazo.agrelloid.android.databinding.FragmentRecoverWithMnemonicBinding
import io.quasazo.agrelloid.android.model.RecoverViewModel
import io.quasazo.agrelloid.android.service.BoardingService
import io.quasazo.agrelloid.android.ui.utils.AsyncJobUtils
import io.quasazo.agrelloid.android.utils.AppHelper
import io.quasazo.agrelloid.android.utils.LogUtils
import io.reactivex.disposables.CompositeDisposable
import org.greenrobot.eventbus.EventBus
import java.util.Locale
import javax.inject.Inject

@AndroidEntryPoint(HiltFragment::class)
class RecoverWithMnemonicFragment : Hilt_RecoverWithMnemonicFragment("recoverWithMnemonic") {
  /**
   * The binding exists only between onCreateView and onDestroyView, and binder throws if it is
   * read outside that span.
   */
  private var _binder: FragmentRecoverWithMnemonicBinding? = null
  @Inject lateinit var boardingService: BoardingService
  @Inject lateinit var eventBus: EventBus

  private val subscriptions = CompositeDisposable()
  /**
   * The model is scoped to the activity, so its identifier, token and phrase outlive this
   * fragment's view.
   */
  private val viewModel: RecoverViewModel by activityViewModels()
  private val binder get() = _binder!!

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    _binder = FragmentRecoverWithMnemonicBinding.inflate(inflater, container, false)
    // With no arguments, args is null and the view model keeps whatever values it already held.
    val args = arguments?.let { RecoverWithMnemonicFragmentArgs.fromBundle(it) }
    Log.d(LogUtils.getTAG(this), "args: identifier=${args?.identifier}")

    if (args != null) {
      viewModel.identifier = args.identifier
      viewModel.accessToken = args.accessToken
    }
    // Clearing arguments means a recreated view cannot overwrite the view model again with the
    // original arguments.
    arguments = null

    binder.restoreButton.setOnClickListener { onRestoreClicked() }

    binder.progressBar.visibility = View.GONE
    setLoading(isLoading = false)

    // Because the observer is tied to viewLifecycleOwner, it stops with the view, and each change
    // replaces any text typed in the phrase field.
    viewModel.data.observe(this.viewLifecycleOwner) {
      Log.d(LogUtils.getTAG(this), "view model changed: identifier=${it.identifier}")
      binder.identifierText.text = it.identifier
      binder.phraseEditText.setText(it.mnemonicPhrase)
    }
    return binder.root
  }

  private fun onRestoreClicked() {
    reportButtonClickedEvent("restore")
    restore()
  }

  private fun restore() {
    val phrase = binder.phraseEditText.text?.toString()
    // For example, " Apple  banana\n cherry " becomes ["apple","banana","cherry"], which is 3
    // words and is rejected. Empty input splits to [""], giving size 1, and null text gives size
    // 0.
    val words = phrase?.trim()?.lowercase(Locale.getDefault())?.split(Regex("\\s+")) ?: emptyList()

    // A recovery phrase must consist of exactly 12 words
    if (words.size != 12) {
      AppHelper.showToast(
          requireContext(), getString(R.string.recover_mnemonic_error_toast))
      return
    }

    // The raw text is stored, not the normalized words, so the view model keeps the user's
    // original spacing and case.
    viewModel.mnemonicPhrase = phrase

    // If either value is missing, nothing happens and no message is shown.
    if (viewModel.accessToken != null && viewModel.identifier != null) {
      // setLoading is passed as the progress toggle and recoverQuasazoIdError as the failure
      // handler.
      AsyncJobUtils.runAsyncWithProgress(this, ::setLoading, ::recoverQuasazoIdError) {
        boardingService.recoverQuasazoId(
            viewModel.identifier!!, words, viewModel.accessToken!!)
        // This is posted only after recoverQuasazoId returns without throwing, and before
        // navigation.
        eventBus.post(QuasazoIdRestoredEvent())

        val action = RecoverWithMnemonicFragmentDirections
            .actionRecoverFragmentOnQuasazoIdRecovered()
        // Navigation is reached only after recovery and the event post have both finished without
        // throwing.
        navigateTo(action)
      }
    }
  }

  private fun setLoading(isLoading: Boolean) {
    // Input and the button are disabled while loading, so a second restore cannot start during one
    // in progress.
    binder.progressBar.isVisible = isLoading
    binder.phraseEditText.isEnabled = !isLoading
    binder.restoreButton.isEnabled = !isLoading
  }

  private fun recoverQuasazoIdError(err: Throwable) {
    Log.d(LogUtils.getTAG(this), "recoverQuasazoIdError")
    handleError("recoverQuasazoIdError", err)

    AppHelper.showToast(requireActivity(), "Failed to restore")
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // clear() disposes the current subscriptions but leaves the container usable for a later view.
    subscriptions.clear()
    _binder = null
  }
}
