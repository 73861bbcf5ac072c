/*
 * Bottom sheet of container actions that shows only the buttons whose Action is in the supplied
 * list, which defaults to every Action. A tap logs the action, passes it to the optional listener
 * and then dismisses the sheet.
 */
package io.quasazo.agrelloid.android.ui.fragment.containers

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import io.quasazo.agrelloid.android.databinding.FragmentContainerActionBottomSheetBinding
import io.quasazo.agrelloid.android.utils.LogUtils.TAG

class ContainerBottomSheetFragment(
  private val actions: List<Action> = Action.values().toList(),
  private val listener: ((Action) -> Unit)? = null,
) : BottomSheetDialogFragment() {
  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    val binding = FragmentContainerActionBottomSheetBinding
        .inflate(inflater, container, false)

    // Buttons whose action is not listed are GONE rather than INVISIBLE, so they take no space.
    // Their click listeners are still set, but a GONE button cannot be tapped.
    binding.uploadButton.visibility =
        if (actions.contains(Action.UPLOAD)) View.VISIBLE
        else View.GONE
    binding.uploadButton.setOnClickListener { onActionClicked(Action.UPLOAD) }

    binding.addViewerButton.visibility =
        if (actions.contains(Action.INVITE_VIEWER)) View.VISIBLE
        else View.GONE
    binding.addViewerButton.setOnClickListener { onActionClicked(Action.INVITE_VIEWER) }

    binding.requestSignatureButton.visibility =
        if (actions.contains(Action.INVITE_SIGNER)) View.VISIBLE
        else View.GONE
    binding.requestSignatureButton.setOnClickListener { onActionClicked(Action.INVITE_SIGNER) }

    return binding.root
  }

  private fun onActionClicked(action: Action) {
    Log.v(TAG, "onActionClicked: $action")
    // The finally block dismisses the sheet even when the listener throws.
    // dismissAllowingStateLoss avoids a failure if the fragment's state is already saved.
    try {
      listener?.invoke(action)
    } finally {
      dismissAllowingStateLoss()
    }
  }

  enum class Action {
    UPLOAD,
    INVITE_VIEWER,
    INVITE_SIGNER,
  }
}
