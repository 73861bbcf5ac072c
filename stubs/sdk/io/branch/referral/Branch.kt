// Stand-in for the Branch deep-link SDK (not served by the registries): a session's referring params are the opening URI's query parameters, no Branch servers.
package io.branch.referral

import android.app.Activity
import android.content.Context
import android.net.Uri
import org.json.JSONObject

class Branch private constructor() {
    fun interface BranchReferralInitListener {
        fun onInitFinished(referringParams: JSONObject?, error: BranchError?)
    }

    class InitSessionBuilder internal constructor(activity: Activity) {
        private var callback: BranchReferralInitListener? = null
        private var data: Uri? = null

        fun withCallback(callback: BranchReferralInitListener) = apply { this.callback = callback }

        fun withData(data: Uri?) = apply { this.data = data }

        /** A parameter whose value is a JSON object is passed on as one. */
        fun init() {
            if (instance == null) {
                callback?.onInitFinished(null, BranchError("Branch is not initialized"))
                return
            }
            val params = JSONObject()
            data?.takeIf { it.isHierarchical }?.let { uri ->
                for (name in uri.queryParameterNames) {
                    val value = uri.getQueryParameter(name) ?: continue
                    params.put(name, runCatching { JSONObject(value) }.getOrDefault(value))
                }
            }
            callback?.onInitFinished(params, null)
        }

        fun reInit() = init()
    }

    companion object {
        private var instance: Branch? = null

        /**
         * The context goes unused, so no Branch key or manifest setting is read, while the real
         * SDK's getAutoInstance takes its key and settings from the app through it.
         */
        @JvmStatic
        fun getAutoInstance(context: Context): Branch =
            instance ?: Branch().also { instance = it }

        @JvmStatic
        fun sessionBuilder(activity: Activity) = InitSessionBuilder(activity)
    }
}

class BranchError(val message: String)
