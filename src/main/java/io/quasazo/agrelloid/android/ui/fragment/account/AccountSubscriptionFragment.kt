/*
 * Shows the signed-in account's pricing plan and usage counters, and lets the user either buy an
 * Android subscription through Play Billing or manage the plan they already pay for. On start the
 * fragment asks the shared AccountViewModel for account data. The account observer then renders
 * the plan and its usages. For a tier-0 plan it connects a billing client, which loads the offered
 * SKU and shows the upgrade layout; for any other tier it shows a manage layout. The upgrade
 * button launches the billing flow, and onPurchasesUpdated confirms the new purchase with the
 * backend and forces a refresh, which runs the observer path again. The binding, the adapter and
 * the billing client exist only between onCreateView and onDestroyView.
 */
package io.quasazo.agrelloid.android.ui.fragment.account

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResult
import com.android.billingclient.api.querySkuDetails
import dagger.hilt.android.AndroidEntryPoint
import io.quasazo.agrelloid.android.ui.fragment.BaseFragment
import io.quasazo.agrelloid.android.R
import io.quasazo.agrelloid.android.api.pub.PublicApiService
import io.quasazo.agrelloid.android.api.pub.dto.PaymentMethod
import io.quasazo.agrelloid.android.api.pub.dto.PaymentMethodUtils
import io.quasazo.agrelloid.android.api.pub.dto.Subscription
import io.quasazo.agrelloid.android.databinding.AccountSubscriptionUsageItemBinding
import io.quasazo.agrelloid.android.databinding.FragmentAccountSubscriptionBinding
import io.quasazo.agrelloid.android.model.Account
import io.quasazo.agrelloid.android.model.AccountViewModel
import io.quasazo.agrelloid.android.storage.QuasazoPreferences
import io.quasazo.agrelloid.android.ui.ViewBinderHolder
import io.quasazo.agrelloid.android.ui.utils.AsyncJobUtils
import io.quasazo.agrelloid.android.utils.AppHelper
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Inject

/**
 * The fragment implements both billing listeners itself, so the client built in initBillingClient
 * reports its setup and purchase results back to this instance.
 */
@AndroidEntryPoint(BaseFragment::class)
class AccountSubscriptionFragment
    : Hilt_AccountSubscriptionFragment("subscription"),
        BillingClientStateListener,
        PurchasesUpdatedListener {
    // Scoped to the activity, so other fragments in the same activity share this account data, and
    // each update reaches accountObserver here.
    private val accountViewModel: AccountViewModel by activityViewModels()

    @Inject
    lateinit var publicApiService: PublicApiService

    @Inject
    lateinit var preferences: QuasazoPreferences
    private var _binder: FragmentAccountSubscriptionBinding? = null
    // Throws if read before onCreateView or after onDestroyView, which is why the callbacks in
    // fetchData check _binder before calling setLoading.
    private val binder get() = _binder!!
    private var _adapter: AccountSubscriptionUsageItemAdapter? = null
    private val adapter get() = _adapter!!
    private var billingClient: BillingClient? = null
    // Counts overlapping loading phases so the spinner turns off only when the last one ends. For
    // example, an account refresh starts (1, spinner on), the SKU query starts (2), the refresh
    // ends (1) and the query ends (0, spinner off).
    private val loaders = AtomicInteger()
    // Set by renderManageUi and read by the manage button to choose between the Play subscription
    // page and the web page.
    private var paymentMethod: PaymentMethod? = null
    // A null account is ignored, so the last rendered plan stays on screen.
    private val accountObserver = Observer<Account?> { account ->
        if (account != null) updateSubscription(account.customer.subscription)
    }
    // Set only by renderUpgradeUi; until then the upgrade button does nothing.
    private var skuDetails: SkuDetails? = null

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        _binder = FragmentAccountSubscriptionBinding.inflate(inflater, container, false)
        _adapter = AccountSubscriptionUsageItemAdapter(listOf())
        binder.recyclerView.layoutManager = LinearLayoutManager(activity)
        binder.recyclerView.setHasFixedSize(true)
        binder.recyclerView.adapter = adapter
        // All three plan layouts start hidden, and the tier-dependent path later decides which one
        // to show.
        binder.upgradeLayout.visibility = View.GONE
        binder.manageAndroidLayout.visibility = View.GONE
        binder.manageIosLayout.visibility = View.GONE
        binder.upgradeButton.setOnClickListener { onStartPurchase() }
        binder.manageButton.setOnClickListener { onManageButtonClicked() }
        binder.swipeRefreshLayout.setOnRefreshListener { fetchData(true) }
        binder.planNameText.text = ""
        binder.planDescriptionText.text = ""
        // Observed with viewLifecycleOwner so the observer is removed with the view and never
        // touches a cleared binding.
        accountViewModel.account.observe(viewLifecycleOwner, accountObserver)
        return binder.root
    }

    override fun onStart() {
        super.onStart()
        // Each start does a non-forced refresh; pull-to-refresh passes true to force one.
        fetchData()
    }

    private fun onManageButtonClicked() {
        // Only renderManageUi sets paymentMethod, so on the free tier this is null and the button
        // falls back to the web upgrade page.
        val subscriptionId = paymentMethod?.subscriptionId
        if (subscriptionId != null) {
            reportButtonClickedEvent("managePurchase")
            openSubscriptionSettings(subscriptionId)
        } else {
            onManagePlanClicked()
        }
    }

    private fun onStartPurchase() {
        Log.d(TAG, "onStartPurchase: $skuDetails")
        reportButtonClickedEvent("purchase")
        // A tap before any SKU has loaded is only reported and logged.
        if (skuDetails != null) startPurchase(skuDetails!!)
    }

    private fun fetchData(forceUpdate: Boolean = false) {
        Log.d(TAG, "refreshCustomerData")
        // Both callbacks can run after the fragment is detached, so isAdded guards them; an error
        // closes the screen through onError.
        accountViewModel.updateAccountInfo(
                forceUpdate,
                { loading -> if (isAdded && _binder != null) setLoading(loading) },
                { error -> if (isAdded) onError(error) }
        )
    }

    private fun setLoading(loading: Boolean) {
        Log.v(TAG, "setLoading: $loading; loaders: $loaders")
        var changed = false
        if (loading) {
            if (loaders.incrementAndGet() == 1) changed = true
        } else {
            // The counter can drop only to zero here; the view updates only on the 0→1 and 1→0
            // transitions.
            if (loaders.decrementAndGet() == 0) {
                changed = true
            }
        }
        if (changed) {
            binder.swipeRefreshLayout.isRefreshing = loading
            // The upgrade button stays disabled while any load is in flight, so a purchase cannot
            // start from a half-loaded screen.
            binder.upgradeButton.isEnabled = !loading
        }
    }

    private fun updateSubscription(subscription: Subscription) {
        Log.d(TAG, "updateSubscription: $subscription")
        renderSubscriptionUi(subscription)
        // Tier 0 is the plan that renderManageUi also treats as free. Such accounts get a fresh
        // billing connection on each account update, and the billing path renders the upgrade
        // offer.
        if (subscription.pricingPlan.tier == 0) {
            initBillingClient()
        } else {
            renderManageUi(subscription)
        }
    }

    private fun renderSubscriptionUi(subscription: Subscription) {
        binder.planNameText.text = subscription.pricingPlan.name
        binder.planDescriptionText.text = subscription.pricingPlan.description
        val usages: List<AccountSubscriptionUsageItem> =
                subscription.usages?.map { usage ->
                    AccountSubscriptionUsageItem().also {
                        it.name = usage.name
                        it.limit = usage.quantityLimit
                        it.used = usage.quantityUsed
                    }
                } ?: listOf()
        adapter.setItems(usages)
        // setItems only replaces the backing list, so the adapter has to be notified here.
        adapter.notifyDataSetChanged()
    }

    private fun renderManageUi(subscription: Subscription) {
        Log.d(TAG, "updatePaymentMethod: $paymentMethod")
        paymentMethod = subscription.activePaymentMethod
        val isFree = subscription.pricingPlan.tier == 0
        val isAndroid: Boolean =
                paymentMethod != null && with(PaymentMethodUtils) { paymentMethod!!.isAndroid() }
        val isIos: Boolean = paymentMethod != null && with(PaymentMethodUtils) { paymentMethod!!.isIOS() }
        val isCard: Boolean = paymentMethod != null && with(PaymentMethodUtils) { paymentMethod!!.isCard() }
        val isCrypto: Boolean = paymentMethod != null && with(PaymentMethodUtils) { paymentMethod!!.isCrypto() }
        binder.upgradeLayout.visibility = View.GONE
        // Android, card and crypto payments share one manage layout; iOS payments get their own.
        binder.manageAndroidLayout.visibility =
                if (!isFree && (isAndroid || isCard || isCrypto)) View.VISIBLE else View.GONE
        binder.manageIosLayout.visibility = if (!isFree && isIos) View.VISIBLE else View.GONE
    }

    private fun onError(error: Throwable) {
        Log.e(TAG, "", error)
        withActivity { AppHelper.showToast(it, "unexpected error") }
        // Any failure while loading the account shows a toast and leaves the screen.
        navigateBack()
    }

    private fun onManagePlanClicked() {
        reportButtonClickedEvent("managePlan")
        withActivity {
            var url: String = getString(R.string.link_upgrade_account)
            // The environment name "TEST" switches to the test upgrade link.
            if ("TEST" == preferences.environment.name) {
                url = getString(R.string.link_upgrade_account_test)
            }
            // The email is URI-encoded so characters such as '+' or '@' keep their meaning inside
            // the query string.
            url += "?username=" + Uri.encode(preferences.userEmail)
            AppHelper.openWebUrl(it, url)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Resetting the counter lets a recreated view start with the spinner state at zero; the
        // billing connection is closed together with the view.
        loaders.set(0)
        billingClient?.endConnection()
        billingClient = null
        _adapter = null
        _binder = null
    }

    private fun initBillingClient() {
        Log.d(TAG, "initBillingClient")
        // Each free-tier account update calls this again, so the previous connection is closed
        // before it is replaced.
        billingClient?.endConnection()
        billingClient = BillingClient
                .newBuilder(requireContext())
                .setListener(this)
                .enablePendingPurchases()
                .build()
        billingClient?.startConnection(this)
    }

    private suspend fun querySkuDetails(skuIds: List<String>): SkuDetailsResult {
        Log.d(TAG, "querySkuDetails: $skuIds")
        val params = SkuDetailsParams.newBuilder()
                .setSkusList(skuIds)
                .setType(BillingClient.SkuType.SUBS)
                .build()
        // A client that is not connected makes this throw, and the exception leaves the job block
        // in fetchAvailableAndroidSubscriptions.
        if (billingClient!!.isReady) {
            return billingClient!!.querySkuDetails(params)
        } else {
            throw Exception("billing client not ready")
        }
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        Log.d(TAG, "onBillingSetupFinished: " + billingResult.responseCode + "; " + Thread.currentThread())
        // The setup callback may arrive off the main thread, so the follow-up work is posted to
        // the UI thread. The response code is only logged here; the readiness check in
        // querySkuDetails stops a failed setup.
        runOnUiThread({ fetchAvailableAndroidSubscriptions() })
    }

    private fun fetchAvailableAndroidSubscriptions() {
        Log.d(TAG, "fetchAvailableAndroidSubscriptions")
        AsyncJobUtils.runAsyncWithProgress(
                this@AccountSubscriptionFragment,
                {
                    setLoading(it)
                },
                { error -> Log.e(TAG, "", error) },
                {
                    val pricingPlans = publicApiService.listAndroidPricingPlans()
                    // Each plan from the backend contributes its androidSubscriptionId as the SKU
                    // to query.
                    val skuIds = pricingPlans.map { it.androidSubscriptionId }
                    val result = querySkuDetails(skuIds)
                    if (result.billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                        // A non-OK Play response is wrapped so the error callback receives it, and
                        // that callback only logs it.
                        throw BillingException(result.billingResult)
                    }
                    val details = result.skuDetailsList ?: listOf()
                    if (details.isEmpty()) {
                        withActivity { AppHelper.showToast(it, "sku details not available") }
                    } else {
                        // Only the last returned SKU is offered; if Play returns three details,
                        // the third one fills the upgrade layout.
                        details.last().let { renderUpgradeUi(it) }
                    }
                }
        )
    }

    private fun openSubscriptionSettings(sku: String) {
        val intent: Intent = Intent(Intent.ACTION_VIEW)
        // The SKU and the hard-coded package name form a Play Store link to that subscription's
        // settings page.
        intent.data = Uri.parse(
                String.format(
                        "https://play.google.com/store/account/subscriptions?sku=%s&package=%s",
                        sku,
                        "io.quasazo.agrelloid.android"
                )
        )
        startActivity(intent)
    }

    override fun onBillingServiceDisconnected() {
        // A disconnection is only logged; a new client is built on the next account update for a
        // tier-0 plan.
        Log.d(TAG, "onBillingServiceDisconnected")
    }

    private fun startPurchase(skuDetails: SkuDetails) {
        val flowParams = BillingFlowParams.newBuilder()
                .setSkuDetails(skuDetails)
                .setObfuscatedAccountId(preferences.userUuid!!)
                .build()
        // Only the launch result code is logged; the purchase outcome arrives later in
        // onPurchasesUpdated.
        val code = billingClient!!.launchBillingFlow(requireActivity(), flowParams).responseCode
        Log.d(TAG, "launchBillingFlow: $code")
    }

    private fun renderUpgradeUi(skuDetails: SkuDetails) {
        Log.d(TAG, "updateSkuDetailsUi: $skuDetails")
        this.skuDetails = skuDetails
        // The SKU's formatted price gets a fixed suffix, for example "$4.99" becomes "$4.99 /
        // month".
        val price: String = skuDetails.price + " / month"
        var title: String = skuDetails.title
        // Play titles carry a trailing parenthesised suffix, which is cut from the first marker
        // on. For example, "Pro (Quasazo…)" becomes "Pro " and keeps the trailing space.
        if (title.contains("(.ID")) {
            title = title.substring(0, title.indexOf("(.ID"))
        } else if (title.contains("(Quasazo")) {
            title = title.substring(0, title.indexOf("(Quasazo"))
        }
        binder.upgradePlanTitle.text = title
        binder.upgradePlanDescription.text = skuDetails.description
        binder.upgradePlanPrice.text = price
        // The upgrade offer replaces both manage layouts.
        binder.upgradeLayout.visibility = View.VISIBLE
        binder.manageAndroidLayout.visibility = View.GONE
        binder.manageIosLayout.visibility = View.GONE

    }

    // A purchase is confirmed only when the result is OK, the list is not empty, the first
    // purchase is PURCHASED and is not yet acknowledged. Pending purchases and any later entries
    // in the list are left alone here.
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        Log.d(TAG, "onPurchasesUpdated: $this")
        Log.d(TAG, "billing result: " + billingResult.responseCode)
        Log.d(TAG, "purchases: $purchases")
        runOnUiThread({
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null && purchases.isNotEmpty()) {
                // only the first purchase is confirmed
                val purchase = purchases[0]
                if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                    if (!purchase.isAcknowledged) {
                        Log.d(TAG, "confirmSubscriptionPurchase: $purchase")
                        AsyncJobUtils.runAsyncWithProgress(
                                this@AccountSubscriptionFragment,
                                {
                                    setLoading(it)
                                },
                                { error ->
                                    Log.e(TAG, "error confirming purchase", error)
                                    withActivity { AppHelper.showToast(it, "unexpected error") }
                                    // The account is refreshed even when confirmation fails, so
                                    // the screen shows the plan the backend currently reports.
                                    fetchData(true)
                                },
                                {
                                    val packageName = purchase.packageName
                                    // Only the first SKU of the purchase is sent to the backend.
                                    val sku = purchase.skus[0]
                                    val token = purchase.purchaseToken
                                    publicApiService.confirmSubscriptionPurchase(packageName, sku, token)
                                    Log.d(TAG, "subscription confirmed")
                                    // The forced refresh brings the new tier through
                                    // accountObserver, which then switches the screen from upgrade
                                    // to manage.
                                    fetchData(true)
                                }
                        )
                    }
                }
            }
        })
    }

    // Carries the failing BillingResult so the response stays available to whoever catches the
    // exception.
    class BillingException(val result: BillingResult) : Exception()

    // The adapter keeps its own mutable copy of the rows instead of holding the caller's list.
    class AccountSubscriptionUsageItemAdapter(items: List<AccountSubscriptionUsageItem>)
        : RecyclerView.Adapter<ViewBinderHolder<AccountSubscriptionUsageItemBinding>>() {
        private val items: MutableList<AccountSubscriptionUsageItem> = ArrayList()
        override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
        ): ViewBinderHolder<AccountSubscriptionUsageItemBinding> {
            return ViewBinderHolder(
                    AccountSubscriptionUsageItemBinding.inflate(
                            LayoutInflater.from(parent.context),
                            parent,
                            false
                    )
            )
        }

        override fun onBindViewHolder(
                holder: ViewBinderHolder<AccountSubscriptionUsageItemBinding>,
                position: Int
        ) {
            val item = getItem(position)
            holder.binder.usageNameText.text = item.name
            holder.binder.usageUsedValueText.text = item.used.toString()
            holder.binder.usageLimitValueText.text =
                    if (item.limit >= 1_000) "Unlimited" else item.limit.toString()
        }

        override fun getItemCount(): Int = items.size

        fun addItems(items: List<AccountSubscriptionUsageItem>) {
            this.items.addAll(items)
        }

        /**
         * The contents are replaced without notifying observers; callers must notify the adapter.
         */
        fun setItems(items: List<AccountSubscriptionUsageItem>) {
            this.clear()
            this.addItems(items)
        }

        private fun clear() {
            items.clear()
        }

        private fun getItem(pos: Int): AccountSubscriptionUsageItem = items[pos]

        /**
         * Runs after the items property above is created, and the constructor argument shadows
         * that property here, so the initial list is copied in.
         */
        init {
            setItems(items)
        }
    }

    // Plain row model; limit and used default to 0 until renderSubscriptionUi fills them from the
    // subscription's usages.
    class AccountSubscriptionUsageItem {
        var name: String? = null
        var limit: Long = 0
        var used: Long = 0
    }

    companion object {
        internal const val TAG = "AccountSubscriptionFragment"
    }
}
