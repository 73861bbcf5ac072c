package io.quasazo.agrelloid.android.ui.utils

import android.content.Context
import android.text.InputType
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.annotation.DrawableRes
import androidx.annotation.MenuRes
import androidx.appcompat.widget.PopupMenu
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.color.MaterialColors
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import io.quasazo.agrelloid.android.model.SkCountry
import io.quasazo.agrelloid.android.model.SkIdentity
import io.quasazo.agrelloid.android.model.SkProvider
import io.quasazo.agrelloid.android.R
import io.quasazo.api.container.v3.ContainerOutputType
import io.quasazo.api.mobile.model.ContainerDto

object ViewUtils {
    /**
     * Icon of a container's output type: the PDF icon for PDF, the plain file icon for the
     * signature containers (ASiC-E, ZIP).
     */
    @DrawableRes
    fun getOutputTypeIconRes(type: ContainerOutputType): Int = when (type) {
        ContainerOutputType.PDF -> R.drawable.ic_file_pdf_icon_outline_small_24
        ContainerOutputType.ASICE,
        ContainerOutputType.ZIP -> R.drawable.ic_file_icon_outline1
    }

    @DrawableRes
    fun getOutputTypeIconRes(container: ContainerDto): Int = getOutputTypeIconRes(container.outputType)

    // The older fragment screens' helpers.

    /** A popup menu at view; popupShown may hide items before it shows, menuClicked handles a pick. */
    fun showPopupMenu(view: View, @MenuRes menuRes: Int, menuClicked: (MenuItem) -> Boolean, popupShown: Menu.(Menu) -> Unit = {}) {
        val popup = PopupMenu(view.context, view)
        popup.inflate(menuRes)
        popup.menu.popupShown(popup.menu)
        popup.setOnMenuItemClickListener { menuClicked(it) }
        popup.show()
    }

    /** A dialog with one text field holding value; the button hands the text to onValue. */
    fun Fragment.showSimpleEditDialog(value: String, title: String, buttonText: String = getString(android.R.string.ok), onValue: (String) -> Unit) {
        val input = EditText(requireContext()).apply { setText(value); setSingleLine() }
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(title)
            .setView(input)
            .setPositiveButton(buttonText) { _, _ -> onValue(input.text.toString()) }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    /** A dialog with an email field and a choice of inviteOptions; the button hands the email and the chosen position to onInvite. */
    fun Fragment.showSimpleInviteDialog(inviteOptions: List<String>, defaultOptionPos: Long, defaultValue: String, title: String, buttonText: String, onInvite: (String, Long) -> Unit) {
        val context = requireContext()
        val input = EditText(context).apply { setText(defaultValue); inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS }
        val options = RadioGroup(context)
        inviteOptions.forEachIndexed { i, option ->
            options.addView(RadioButton(context).apply { id = View.generateViewId(); text = option; isChecked = i.toLong() == defaultOptionPos })
        }
        val layout = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL; addView(input); addView(options) }
        MaterialAlertDialogBuilder(context)
            .setTitle(title)
            .setView(layout)
            .setPositiveButton(buttonText) { _, _ ->
                val checked = options.indexOfChild(options.findViewById(options.checkedRadioButtonId))
                onInvite(input.text.toString().trim(), checked.toLong())
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    /** Asks for the identity number for provider in country, and for Mobile-ID the phone number (after the country's prefix). */
    fun Fragment.showSKIdentityDialog(provider: SkProvider, country: SkCountry, onValue: (SkIdentity) -> Unit) {
        val context = requireContext()
        val identityNumber = EditText(context).apply { hint = "Identity number"; inputType = InputType.TYPE_CLASS_NUMBER }
        val phoneNumber = EditText(context).apply { hint = country.prefix; inputType = InputType.TYPE_CLASS_PHONE }
        val layout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(identityNumber)
            if (provider == SkProvider.MOBILE_ID) addView(phoneNumber)
        }
        MaterialAlertDialogBuilder(context)
            .setTitle("${provider.label} (${country.code})")
            .setView(layout)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val phone = phoneNumber.text.toString().trim().takeIf { provider == SkProvider.MOBILE_ID }
                onValue(SkIdentity(identityNumber.text.toString().trim(), phone))
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    /** The view that shows the toolbar's navigation icon, if it has one. */
    fun Toolbar.navigationIconView(): View? {
        val icon = navigationIcon ?: return null
        return (0 until childCount).map { getChildAt(it) }
            .firstOrNull { it is android.widget.ImageButton && it.drawable === icon }
    }

    /** The badge in the app's accent colour. */
    fun applyAppTheme(badge: BadgeDrawable, context: Context): BadgeDrawable = badge.apply {
        backgroundColor = MaterialColors.getColor(context, android.R.attr.colorAccent, backgroundColor)
    }
}
