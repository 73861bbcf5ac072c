/*
 * Shows the account's identity details as a list, together with a verified or basic status and the
 * visual signature image, using the account view model it shares with the activity. onCreateView
 * builds the binding and adapter, wires the buttons and starts observing the account. onResume and
 * swipe-to-refresh ask the view model to update the account. Each non-null account it emits flows
 * through updateUi into buildItems, the adapter, the signature image and the status views. The
 * binding and adapter exist only from onCreateView to onDestroyView, and their accessors throw
 * outside that span.
 */
package io.quasazo.agrelloid.android.ui.fragment.account

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import dagger.hilt.android.AndroidEntryPoint
import io.quasazo.agrelloid.android.ui.fragment.BaseMainFragment
import io.quasazo.agrelloid.android.NavHomeDirections
import io.quasazo.agrelloid.android.R
import io.quasazo.agrelloid.android.api.pub.dto.Identity
import io.quasazo.agrelloid.android.api.pub.dto.IdentityUtils
import io.quasazo.agrelloid.android.core.ApplicationState
import io.quasazo.agrelloid.android.databinding.AccountIdentityItemBinding
import io.quasazo.agrelloid.android.databinding.FragmentAccountIdentityBinding
import io.quasazo.agrelloid.android.model.Account
import io.quasazo.agrelloid.android.model.AccountViewModel
import io.quasazo.agrelloid.android.model.DocType
import io.quasazo.agrelloid.android.storage.QuasazoPreferences
import io.quasazo.agrelloid.android.ui.ViewBinderHolder
import io.quasazo.agrelloid.android.ui.utils.ClickListenerUtils
import io.quasazo.agrelloid.android.utils.AppHelper
import io.quasazo.agrelloid.android.utils.DateUtils
import io.quasazo.agrelloid.android.utils.LogUtils
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

@AndroidEntryPoint(BaseMainFragment::class)
class AccountIdentityFragment : Hilt_AccountIdentityFragment("digitalIdentity") {

    /**
     * Nullable backing fields are set in onCreateView and nulled in onDestroyView, so the fragment
     * does not hold views after its view is destroyed.
     */
    private var _binder: FragmentAccountIdentityBinding? = null
    private var _adapter: AccountIdentityItemAdapter? = null

    private val subscriptions = CompositeDisposable()

    @Inject
    lateinit var preferences: QuasazoPreferences

    /**
     * checkNotNull throws IllegalStateException if this is read before onCreateView or after
     * onDestroyView.
     */
    private val binder
        get() = checkNotNull(_binder)

    private val adapter
        get() = checkNotNull(_adapter)

    /**
     * activityViewModels scopes the instance to the activity, so every fragment in it sees the
     * same account state.
     */
    private val accountViewModel: AccountViewModel by activityViewModels()

    /**
     * A null account is ignored, so the screen keeps whatever it last showed.
     */
    private val accountObserver = Observer<Account?> { account ->
        if (account != null) {
            updateUi(account.identity)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binder = FragmentAccountIdentityBinding.inflate(inflater, container, false)

        // The adapter starts empty and is filled by updateUi once an account arrives.
        _adapter = AccountIdentityItemAdapter(mutableListOf())

        binder.recyclerView.layoutManager = LinearLayoutManager(activity)
        binder.recyclerView.setHasFixedSize(true)
        binder.recyclerView.adapter = adapter

        binder.swipeRefreshLayout.setOnRefreshListener {
            fetchData(forceUpdate = true)
        }

        // These views stay hidden until updateUi knows the verification state, so the wrong status
        // is never shown first.
        binder.verifyFab.visibility = View.GONE
        binder.verifyFab.setOnClickListener { onVerifyClicked() }
        binder.createSignatureButton.setOnClickListener { onCreateSignatureButtonClicked() }
        binder.visualSignatureCard.setOnClickListener { onCreateSignatureButtonClicked() }

        binder.statusBasicChip.visibility = View.GONE
        binder.statusVerifiedChip.visibility = View.GONE

        // Observing with viewLifecycleOwner ties the observer to this view instance, so a
        // recreated view registers afresh instead of stacking observers.
        accountViewModel.account.observe(viewLifecycleOwner, accountObserver)

        return binder.root
    }

    override fun onResume() {
        super.onResume()
        // Each resume requests a non-forced update; only swipe-to-refresh passes forceUpdate =
        // true.
        fetchData()
    }

    private fun onVerifyClicked() {
        reportButtonClickedEvent("verifyIdentity")
        // In the REGISTERED_NO_PINS state the user is first offered PIN creation: confirming
        // navigates there, and cancelling does nothing. In any other state KYC starts at once.
        if (preferences.applicationState == ApplicationState.REGISTERED_NO_PINS) {
            AppHelper.createConfirmationDialog(
                context = requireContext(),
                title = getString(R.string.fragment_home_verify_protect_your_verification_title),
                message = getString(R.string.fragment_home_verify_protect_your_verification_description),
                positiveButtonText = getString(R.string.fragment_home_verify_protect_your_verification_create_button_text),
                positive = ClickListenerUtils.dialogClickListener {
                    navigateTo(NavHomeDirections.actionCreatePins())
                },
                negativeButtonText = getString(R.string.fragment_home_verify_protect_your_verification_cancel_button_text),
                negative = ClickListenerUtils.noOpDialogClickListener,
                cancelable = true,
            )
        } else {
            navController().navigate(NavHomeDirections.actionStartKyc())
        }
    }

    private fun onCreateSignatureButtonClicked() {
        onVisualSignatureClicked()
    }

    private fun onVisualSignatureClicked() {
        reportButtonClickedEvent("updateSignature")
        // The false argument is passed to the action unchanged.
        navigateTo(AccountIdentityFragmentDirections.actionUpdateSignature(false))
    }

    /**
     * The callbacks can arrive after the fragment is detached or its view destroyed. The _binder
     * check stops setLoading from throwing through the binder accessor.
     */
    private fun fetchData(forceUpdate: Boolean = false) {
        accountViewModel.updateAccountInfo(
            forceUpdate,
            onProgress = { loading -> if (isAdded && _binder != null) setLoading(loading) },
            onError = { error -> if (isAdded) onError(error) },
        )
    }

    /**
     * Any failure to update the account is logged, and the fragment then leaves the screen.
     */
    private fun onError(error: Throwable) {
        Log.e(LogUtils.getTAG(this), "", error)
        navigateBack()
    }

    /**
     * The list is rebuilt wholesale on each emission, which is why the whole data set is notified
     * rather than single rows.
     */
    private fun updateUi(identity: Identity) {
        val items = buildItems(identity)

        adapter.setItems(items)
        adapter.notifyDataSetChanged()

        updateVisualSignature(identity.visualSignature?.url)

        val verified = with(IdentityUtils) { identity.isVerified() }

        // Unverified shows the verify button and the basic chip; verified shows only the verified
        // chip.
        binder.verifyFab.visibility = if (!verified) View.VISIBLE else View.GONE
        binder.statusBasicChip.visibility = if (!verified) View.VISIBLE else View.GONE
        binder.statusVerifiedChip.visibility = if (!verified) View.GONE else View.VISIBLE
    }

    private fun updateVisualSignature(signatureUrl: String?) {
        // Clearing the Glide request as well as the drawable stops an earlier load from filling
        // the image after the URL became null.
        if (signatureUrl == null) {
            Glide.with(this).clear(binder.visualSignatureImage)
            binder.visualSignatureImage.setImageDrawable(null)
        } else {
            Glide.with(this).load(signatureUrl).into(binder.visualSignatureImage)
        }

        binder.createSignatureButton.setText(
            if (signatureUrl == null) {
                R.string.fragment_account_identity_create_signature
            } else {
                R.string.fragment_account_identity_update_signature
            }
        )
    }

    private fun setLoading(loading: Boolean) {
        binder.swipeRefreshLayout.isRefreshing = loading
    }

    /**
     * Rows always appear in this fixed order, and each is added only when its field is non-null.
     * An identity holding only email and nationality gives two rows, Email then Nationality; one
     * with no fields gives an empty list.
     */
    private fun buildItems(identity: Identity): List<AccountIdentityItem> {
        val items = mutableListOf<AccountIdentityItem>()

        with(IdentityUtils) { identity.fullName() }?.let {
            items.add(AccountIdentityItem(title = "Verified Name", text = it))
        }

        identity.email?.let {
            items.add(AccountIdentityItem(title = "Email", text = it))
        }

        identity.dateOfBirth?.let {
            items.add(AccountIdentityItem(title = "Birthday", text = it))
        }

        identity.docType?.let {
            // A document type string that names no DocType constant is dropped, so no row appears
            // for it.
            parseDocType(it)?.run {
                items.add(AccountIdentityItem(title = "Document type", text = getString(nameResId)))
            }
        }

        identity.docNumber?.let {
            items.add(AccountIdentityItem(title = "Document number", text = it))
        }

        identity.nationality?.let {
            items.add(AccountIdentityItem(title = "Nationality", text = it))
        }

        identity.lastVerificationAt?.let {
            val verificationAtAsString = with(DateUtils) { it.toDateFormat() }
            items.add(AccountIdentityItem(title = "Verification date", text = verificationAtAsString))
        }

        return items
    }

    private fun parseDocType(docType: String): DocType? {
        return try {
            // valueOf matches constant names exactly and case-sensitively, and throws for anything
            // else. The catch turns that into null.
            DocType.valueOf(docType)
        } catch (e: Exception) {
            null
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear() disposes the current subscriptions but keeps the CompositeDisposable usable when
        // the view is created again.
        subscriptions.clear()
        _binder = null
        _adapter = null
    }

    /**
     * The adapter keeps its own mutable list, and the list given to the constructor is copied into
     * it.
     */
    class AccountIdentityItemAdapter(items: List<AccountIdentityItem>) :
        RecyclerView.Adapter<ViewBinderHolder<AccountIdentityItemBinding>>() {

        private val items = mutableListOf<AccountIdentityItem>()

        init {
            // Inside init, items refers to the constructor parameter, which shadows the property,
            // so the property is filled from it.
            setItems(items)
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): ViewBinderHolder<AccountIdentityItemBinding> {
            val binding = AccountIdentityItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return ViewBinderHolder(binding)
        }

        override fun onBindViewHolder(
            holder: ViewBinderHolder<AccountIdentityItemBinding>,
            position: Int
        ) {
            // The item is destructured by position: the first component is the title, the second
            // the text.
            val (title, text) = getItem(position)

            // An empty listener makes the row clickable without giving it any action.
            holder.binder.accountIdentityItem.setOnClickListener { }
            holder.binder.accountIdentityItemTitle.text = title
            holder.binder.accountIdentityItemText.text = text
        }

        override fun getItemCount(): Int {
            return items.size
        }

        /**
         * The items are appended without notifying the RecyclerView; the caller must notify.
         */
        fun addItems(items: List<AccountIdentityItem>) {
            this.items.addAll(items)
        }

        /**
         * The content is replaced without notification; updateUi calls notifyDataSetChanged right
         * after this.
         */
        fun setItems(items: List<AccountIdentityItem>) {
            clear()
            addItems(items)
        }

        private fun clear() {
            items.clear()
        }

        fun getItem(position: Int): AccountIdentityItem {
            // A position outside 0 until getItemCount() throws IndexOutOfBoundsException.
            return items[position]
        }
    }
}
