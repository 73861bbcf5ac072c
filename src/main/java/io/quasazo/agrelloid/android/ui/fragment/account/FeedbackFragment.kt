/*
 * Lets the user type feedback, pick a rating from one to five stars and send both to
 * quasazoIdService. The chosen rating is kept in preferences under the "rating" key, so it
 * survives view recreation and is read again when the mail body is built. The view binding exists
 * only between onCreateView and onDestroyView, and the pending send request lives in a
 * CompositeDisposable cleared in onDestroyView, so no callback reaches a destroyed view. While the
 * request runs, the progress callback disables the send button.
 */
package io.quasazo.agrelloid.android.ui.fragment.account

import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.util.Linkify
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import dagger.hilt.android.AndroidEntryPoint
import io.quasazo.agrelloid.android.ui.fragment.BaseFragment
import io.quasazo.agrelloid.android.R
import io.quasazo.agrelloid.android.api.v2.QuasazoIdService
import io.quasazo.agrelloid.android.databinding.FragmentFeedbackBinding
import io.quasazo.agrelloid.android.storage.QuasazoPreferences
import io.quasazo.agrelloid.android.ui.utils.AfterTextChangedListener
import io.quasazo.agrelloid.android.utils.AppHelper
import io.quasazo.agrelloid.android.utils.LogUtils
import io.quasazo.agrelloid.android.utils.RxUtils
import io.reactivex.disposables.CompositeDisposable
import java.util.Collections
import java.util.Date
import javax.inject.Inject

@AndroidEntryPoint(BaseFragment::class)
class FeedbackFragment : Hilt_FeedbackFragment("feedback") {

    private var _binder: FragmentFeedbackBinding? = null
    /**
     * Throws if read outside onCreateView and onDestroyView, because _binder is null then.
     */
    private val binder get() = _binder!!


    @Inject
    lateinit var preferences: QuasazoPreferences

    @Inject
    lateinit var quasazoIdService: QuasazoIdService


    /**
     * Cleared rather than disposed in onDestroyView, so the same container can hold requests from
     * a later view of this fragment.
     */
    private val subscriptions = CompositeDisposable()


    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?, savedInstanceState: Bundle?): View {
        this._binder = FragmentFeedbackBinding.inflate(inflater, container, false)

        binder.feedbackButton.setOnClickListener { onSendFeedbackClicked() }
        // The button starts disabled and is enabled only once the trimmed input exceeds four
        // characters: "  hey  " trims to 3 and stays disabled, "thanks" has 6 and enables it.
        binder.feedbackButton.isEnabled = false

        // The listener keeps this local binding, so it never goes through the nullable _binder.
        val binding = binder
        binder.feedbackInput.addTextChangedListener(object : AfterTextChangedListener() {
            override fun afterTextChanged(s: Editable) {
                val text = s.toString().trim()
                binding.feedbackButton.isEnabled = text.length > 4
            }

        })

        binder.feedbackRate1.setOnClickListener { onRateIconClicked(1) }
        binder.feedbackRate2.setOnClickListener { onRateIconClicked(2) }
        binder.feedbackRate3.setOnClickListener { onRateIconClicked(3) }
        binder.feedbackRate4.setOnClickListener { onRateIconClicked(4) }
        binder.feedbackRate5.setOnClickListener { onRateIconClicked(5) }

        // The footer format string is filled with a contact address, and Linkify then makes each
        // email address in the text tappable.
        val fmt = resources.getString(R.string.feedback_footer_text)
        val html = String.format(fmt, "feedback@vendor.example")
        binder.feedbackFooter.setText(html)
        Linkify.addLinks(binder.feedbackFooter, Linkify.EMAIL_ADDRESSES)

        // A stored value outside 1..5 leaves every star in the default tint.
        val rating = preferences.getInt(PREF_RATING)
        if (rating in 1..5) markRateIcon(rating)
        return binder.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        subscriptions.clear()
        _binder = null
    }

    private fun onRateIconClicked(rating: Int) {
        if (rating < 1 || rating > 5) return
        // Re-tapping the already stored star sends no duplicate event; this check must run before
        // markRateIcon, which overwrites the stored value.
        if (preferences.getInt(PREF_RATING) == rating) return

        markRateIcon(rating)

        val event = "rated"
        reportService.sendEvent(event, Collections.singletonMap("rating", rating.toString()))
        reportService.setUserProperty("rating", rating.toString())
    }

    private fun markRateIcon(rating: Int) {
        val icons = arrayOf(binder.feedbackRate1, binder.feedbackRate2, binder.feedbackRate3, binder.feedbackRate4, binder.feedbackRate5)
        val value = TypedValue()
        val activeStyle = requireActivity().theme
        // One TypedValue serves both lookups, so primary is copied out before the second resolve
        // overwrites value.data.
        activeStyle.resolveAttribute(R.attr.colorPrimary, value, true)
        val primary = value.data
        activeStyle.resolveAttribute(R.attr.colorOnSurface, value, true)
        val onSurface = value.data

        // Index i is star i + 1, and only the matching star gets colorPrimary: rating 3 tints
        // index 2, and the other four take colorOnSurface.
        for (i in 0..4) {
            val icon = icons[i]
            val starRating = i + 1
            val color = if (starRating == rating) primary else onSurface
            icon.imageTintList = ColorStateList.valueOf(color)
        }
        // Persisting here means the restore path in onCreateView writes back the same value it
        // just read.
        preferences.putInt(PREF_RATING, rating)
    }

    private fun onSendFeedbackClicked() {
        reportButtonClickedEvent("send")
        val input = binder.feedbackInput.text
        val text = input?.toString() ?: ""
        // The email, user UUID, device UUID and Quasazo UUID must all be in preferences, because
        // each !! throws if one is null.
        val email = preferences.userEmail!!
        val rating = preferences.getInt(PREF_RATING)
        val userUuid = preferences.userUuid!!
        val deviceUuid = preferences.getDeviceUuid()!!
        val mail = createMailBody(text, email, rating, userUuid, deviceUuid)
        val quasazoUuid = preferences.getQuasazoUuid()!!
        // The RxUtils extensions wrap the request and send the loading state to setLoading; adding
        // the disposable to subscriptions stops the callbacks once the view is destroyed.
        subscriptions.add(with(RxUtils) { quasazoIdService.sendFeedback(mail, quasazoUuid, preferences.getDeviceUuid()!!).androidSchedulers().progress {
            loading -> setLoading(loading)
        } }
                .subscribe(
                        { onFeedbackSendSuccess() },
                        { error -> onFeedbackSendFailed(error) }
                )
        )
    }

    /**
     * The input is left in place, so the user can send again after the error toast.
     */
    private fun onFeedbackSendFailed(error: Throwable) {
        Log.e(LogUtils.getTAG(this), "", error)
        AppHelper.showToast(requireContext(), getString(R.string.feedback_send_error_text))
    }

    private fun onFeedbackSendSuccess() {
        AppHelper.createAlertDialog(requireContext(),
                getString(R.string.feedback_alert_title),
                getString(R.string.feedback_alert_text),
                getString(R.string.feedback_alert_button_text)
        )
        // Emptying the input fires afterTextChanged, which disables the button again until new
        // text is typed.
        binder.feedbackInput.setText("")
    }

    private fun setLoading(loading: Boolean) {
        binder.feedbackButton.isEnabled = !loading
    }


    private fun createMailBody(text: String,
                               username: String,
                               rating: Int,
                               userUuid: String,
                               deviceUuid: String): String {
        // trimIndent removes the shared indentation; a rating of 0 or below shows as "N/A", and
        // Date() stamps the moment the body is built.
        return """
        $text
        
        -------------------------------------
        
        rating: ${if (rating > 0) rating else "N/A"}
        username: $username
        deviceUuid: $deviceUuid
        userUuid: $userUuid
        version: 3.7.0
        build: 1918
        os: Android ${Build.VERSION.RELEASE}
        manufacturer: ${Build.MANUFACTURER}
        model: ${Build.MODEL}
        reported: ${Date()}
        
        -------------------------------------
        
        
        """.trimIndent()
    }

    companion object {
        /**
         * This key is shared by the restore in onCreateView, the star clicks and the mail body.
         */
        private const val PREF_RATING = "rating"
    }
}
