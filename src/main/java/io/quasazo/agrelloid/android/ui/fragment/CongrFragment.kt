/*
 * Shows a congratulations screen whose title, subtitle and description depend on the source
 * navigation argument, and closes it from the OK button. The binding lives only between
 * onCreateView and onDestroyView. The button handler records a click event before navigating back.
 */
package io.quasazo.agrelloid.android.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import io.quasazo.agrelloid.android.R
import io.quasazo.agrelloid.android.databinding.FragmentCongrBinding
import io.quasazo.agrelloid.android.ui.fragment.home.HomeSource

@AndroidEntryPoint(BaseFragment::class)
class CongrFragment : Hilt_CongrFragment("congratulations") {

    /**
     * The argument is read lazily from the fragment arguments on first access, in onCreateView. A
     * missing or null source makes CongrFragmentArgs.fromBundle throw there.
     */
    private val args by navArgs<CongrFragmentArgs>()

    private var _binder: FragmentCongrBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binder = FragmentCongrBinding.inflate(inflater, container, false)

        when (args.source) {
            HomeSource.CONNECT -> {
                _binder?.congrTitle?.setText(R.string.congratulation_connect_title)
                _binder?.congrSubTitle?.setText(R.string.congratulation_connect_subtitle)
                _binder?.congrDescription?.setText(R.string.congratulation_connect_description)
            }
            HomeSource.RECOVERY -> {
                _binder?.congrTitle?.setText(R.string.congratulation_recover_title)
                _binder?.congrSubTitle?.setText(R.string.congratulation_recover_subtitle)
                _binder?.congrDescription?.setText(R.string.congratulation_recover_description)
            }
            // NEW_USER and DEFAULT share the registration texts, so a source of DEFAULT shows the
            // register title.
            HomeSource.NEW_USER, HomeSource.DEFAULT -> {
                _binder?.congrTitle?.setText(R.string.congratulation_register_title)
                _binder?.congrSubTitle?.setText(R.string.congratulation_register_subtitle)
                _binder?.congrDescription?.setText(R.string.congratulation_register_description)
            }
        }

        _binder?.okButton?.setOnClickListener { onOkClicked() }
        // The binding was assigned just above, so the non-null assertion holds here.
        return _binder?.root!!
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding keeps the fragment from holding views after its view is destroyed.
        // The next onCreateView inflates a new one.
        _binder = null
    }

    private fun onOkClicked() {
        reportButtonClickedEvent("continue")
        navigateBack()
    }
}
