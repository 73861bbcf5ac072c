/*
 * Shows a bottom sheet with a button for each country in `countries` and reports the user's choice
 * through `listener`. onCreateView hides the buttons whose country is not in the list and sends
 * each tap to onCountrySelected. That method passes the country to the listener and then dismisses
 * the sheet. Cancelling the sheet instead reaches onCancel.
 */
package io.quasazo.agrelloid.android.ui.fragment.containers

import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.quasazo.agrelloid.android.databinding.FragmentCountrySelectBottomSheetBinding
import io.quasazo.agrelloid.android.model.SkCountry
import io.quasazo.agrelloid.android.utils.LogUtils

// Receives the selected country, or null when the sheet is cancelled.
typealias CountryListSelectListener = (SkCountry?) -> Unit

/**
 * The fragment keeps both arguments only as constructor fields. With the defaults, all three
 * buttons show, and a pick just closes the sheet.
 */
class CountrySelectBottomSheetFragment(
    private val countries: List<SkCountry> = SkCountry.values().toList(),
    private val listener: CountryListSelectListener? = null
    ): BottomSheetDialogFragment() {


    override fun onCreateView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val fragmentBinding = FragmentCountrySelectBottomSheetBinding.inflate(inflater, parent, false);

        with (fragmentBinding) {

            // Whether a button shows depends only on membership in `countries`. For example, a
            // list holding only ESTONIA leaves one visible button.
            estoniaButton.visibility = if(countries.contains(SkCountry.ESTONIA)) View.VISIBLE else View.GONE
            estoniaButton.setOnClickListener {
                onCountrySelected(SkCountry.ESTONIA);
            }

            latviaButton.visibility = if(countries.contains(SkCountry.LATVIA)) View.VISIBLE else View.GONE
            latviaButton.setOnClickListener {
                onCountrySelected(SkCountry.LATVIA);
            }

            lithuaniaButton.visibility = if(countries.contains(SkCountry.LITHUANIA)) View.VISIBLE else View.GONE
            lithuaniaButton.setOnClickListener {
                onCountrySelected(SkCountry.LITHUANIA);
            }
        }

        return fragmentBinding.root;
    }

    /**
     * The finally block dismisses the sheet even if the listener throws. The state-loss variant
     * lets the dismissal go through after the host has saved its state.
     */
    private fun onCountrySelected(skCountry: SkCountry) {
        Log.v(LogUtils.getTAG(this), "onCountrySelected: $skCountry")
        try {
            listener?.invoke(skCountry);
        }
        finally {
            this.dismissAllowingStateLoss();
        }
    }

    /**
     * This runs only when the user cancels, for example with the back button or a tap outside the
     * sheet. A pick dismisses the sheet without coming through here.
     */
    override fun onCancel(dialog: DialogInterface) {
        Log.d(LogUtils.getTAG(this), "onCancel")
        super.onCancel(dialog);
        listener?.invoke(null);
    }
}
