/*
 * Shows the user's account screen: a header with display name, identifier, initials and a
 * verification chip, above a list of account entries that can be tapped. On view creation it fills
 * the header from the stored email and shows a placeholder list. It then observes the
 * activity-scoped AccountViewModel and rebuilds the header and list each time an Account is
 * emitted. onResume and swipe-to-refresh both ask the view model to refresh, passing callbacks
 * that drive the spinner and report failures. Binding and adapter exist only between onCreateView
 * and onDestroyView, and their non-null accessors throw outside that window.
 */
package io.quasazo.agrelloid.android.ui.fragment.account

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
import dagger.hilt.android.AndroidEntryPoint
import io.quasazo.agrelloid.android.ui.fragment.BaseFragment
import io.quasazo.agrelloid.android.R
import io.quasazo.agrelloid.android.api.pub.dto.IdentityUtils
import io.quasazo.agrelloid.android.api.pub.dto.Subscription
import io.quasazo.agrelloid.android.api.pub.dto.User
import io.quasazo.agrelloid.android.databinding.FragmentAccountBinding
import io.quasazo.agrelloid.android.model.Account
import io.quasazo.agrelloid.android.model.AccountViewModel
import io.quasazo.agrelloid.android.storage.QuasazoPreferences
import io.quasazo.agrelloid.android.ui.fragment.home.HomeSource
import io.quasazo.agrelloid.android.utils.AppHelper
import io.quasazo.agrelloid.android.utils.LogUtils
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import kotlin.math.max

@AndroidEntryPoint(BaseFragment::class)
class AccountFragment :
    Hilt_AccountFragment("account") {

    @Inject
    lateinit var preferences: QuasazoPreferences

    private val subscriptions = CompositeDisposable()
    private var _binder: FragmentAccountBinding? = null

    private var _adapter: AccountItemsAdapter? = null
    private val adapter get() = _adapter!!

    private val binder get() = _binder!!

    /**
     * Shared by the display-name text and the avatar icon, so tapping either opens the
     * display-name screen with HomeSource.DEFAULT.
     */
    private val onUpdateDisplayNameListener: OnClickListener = OnClickListener {
        navigateTo(
            AccountFragmentDirections.actionDestinationAccountToDisplayNameFragment(
                HomeSource.DEFAULT
            )
        )
    }

    /**
     * Scoped to the activity, so any other fragment of the same activity that requests this view
     * model gets the same instance and its account data.
     */
    private val accountViewModel: AccountViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binder = FragmentAccountBinding.inflate(inflater, container, false)
        // Starts as unverified with no subscription, and is replaced when the first Account
        // arrives.
        _adapter = AccountItemsAdapter(buildAccountItems(false).toMutableList())

        // A masked placeholder fills the header when no email is stored.
        val userEmail = preferences.userEmail ?: "*************"

        binder.displayNameText.text = userEmail
        binder.displayNameText.setOnClickListener(onUpdateDisplayNameListener)
        binder.usernameText.text = userEmail
        binder.initialsText.text = User.getInitials(userEmail)
        binder.fragmentAccountIcon.setOnClickListener(onUpdateDisplayNameListener)

        binder.recyclerView.layoutManager = LinearLayoutManager(activity)
        binder.recyclerView.setHasFixedSize(true)
        binder.recyclerView.adapter = adapter
        binder.statusBasicChip.visibility = View.GONE
        binder.statusVerifiedChip.visibility = View.GONE

        binder.swipeRefreshLayout.setOnRefreshListener(OnRefreshListener {
            fetchData(true)
        })

        // The spinner starts off, and the first fetch happens in onResume.
        setLoading(false)

        // Tied to the view lifecycle so no update touches the binding after the view is gone, and
        // null emissions leave the current content as it is.
        accountViewModel.account.observe(viewLifecycleOwner) {
            it?.let {
                updateUI(it)
            }
        }

        return binder.root
    }

    /**
     * Builds the usage line. For example, a limit of 10 with 3 used for "scans" gives "7 scans
     * remaining", and a limit of 1000 gives "Unlimited scans remaining". If usage exceeds the
     * limit, the count is clamped to 0. Several usages are joined with " / ". A null subscription,
     * null usages or an empty list give "".
     */
    private fun usageText(subscription: Subscription?): String {
        return subscription?.usages?.map {
            val quantity =
                if (it.quantityLimit >= UNLIMITED_USAGES_LIMIT) "Unlimited" else max(
                    it.quantityLimit - it.quantityUsed,
                    0L
                ).toString()
            "$quantity ${it.name}"
        }?.ifEmpty { null }?.joinToString(" / ")?.let { "$it remaining" } ?: ""
    }

    /**
     * The four entries always appear in this fixed order, and each click is reported before
     * navigating.
     */
    private fun buildAccountItems(verified: Boolean, subscription: Subscription? = null): List<IAccountItem> = listOf(
        AccountSubscriptionItem(
            title = getString(R.string.account_subscription),
            subTitle = subscription?.pricingPlan?.name,
            subTitle2 = usageText(subscription),
            clickListener = reportableClickListener(
                buttonId = "subscription",
                Navigation.createNavigateOnClickListener(AccountFragmentDirections.actionAccountSubscription())
            )
        ),
        AccountItem(
            title = getString(R.string.account_digital_identity),
            subTitle = if (verified) { getString(R.string.account_status_verified) } else { null },
            icon = R.drawable.ic_identity_icon_outline,
            clickListener = reportableClickListener(
                buttonId = "digitalIdentity",
                Navigation.createNavigateOnClickListener(AccountFragmentDirections.actionAccountIdentity())
            )
        ),
        AccountItem(
            title = getString(R.string.account_settings),
            icon = R.drawable.ic_settings_icon_outline,
            clickListener = reportableClickListener(
                buttonId = "settings",
                Navigation.createNavigateOnClickListener(AccountFragmentDirections.actionAccountSettings())
            )
        ),
        AccountItem(
            title = getString(R.string.account_feedback),
            icon = R.drawable.ic_share_feedback_outline,
            clickListener = reportableClickListener(
                buttonId = "feedback",
                Navigation.createNavigateOnClickListener(AccountFragmentDirections.actionFeedback())
            )
        )
    )

    /**
     * Wraps a listener so that the click is reported under buttonId before the wrapped listener
     * runs.
     */
    fun reportableClickListener(
          buttonId: String?,
          clickListener: OnClickListener
    ): OnClickListener {
        return OnClickListener {
            reportButtonClickedEvent(buttonId!!)
            clickListener.onClick(it)
        }
    }

    override fun onResume() {
        super.onResume()
        fetchData(false)
    }

    private fun fetchData(forceUpdate: Boolean) {
        // forceUpdate is true for swipe-to-refresh and false on resume.
        accountViewModel.updateAccountInfo(forceUpdate, onLoading, onError)
    }

    /**
     * The callback can fire after the view is destroyed, when setLoading would throw on the null
     * binding.
     */
    private val onLoading: (Boolean) -> Unit = { loading ->
        if (isAdded && _binder != null) setLoading(loading)
    }

    /**
     * The failure is always logged, but the toast is shown only while the fragment is attached and
     * has a context.
     */
    private val onError: (Throwable) -> Unit = { error ->
        Log.e(LogUtils.getTAG(this), "Failed to fetch account info", error)
        if (isAdded) {
            context?.let {
                AppHelper.showToast(it, "Failed to load account data")
            }
        }
    }

    private fun updateUI(state: Account) {
        val displayName = with(IdentityUtils) { state.identity.displayNameOrDefault() }
        val verified = with(IdentityUtils) { state.identity.isVerified() }

        // The whole list is replaced, so the entire data set is marked changed.
        adapter.setItems(buildAccountItems(verified, state.customer.subscription))
        adapter.notifyDataSetChanged()

        binder.displayNameText.text = displayName
        binder.usernameText.text = state.identity.identifier
        binder.initialsText.text = User.getInitials(displayName)

        // Exactly one of the two chips is visible, depending on verification.
        binder.statusBasicChip.visibility = if (!verified) View.VISIBLE else View.GONE
        binder.statusVerifiedChip.visibility = if (!verified) View.GONE else View.VISIBLE

    }

    private fun setLoading(loading: Boolean) {
        binder.swipeRefreshLayout.isRefreshing = loading
    }

    override fun onDestroyView() {
        super.onDestroyView()
        subscriptions.clear()
        // Binding and adapter are released with the view, so the accessors must not be used until
        // onCreateView runs again.
        _binder = null
        _adapter = null
    }

    companion object {
        // Usage limits at or above this value are shown as unlimited
        private const val UNLIMITED_USAGES_LIMIT = 1000L
    }
}
