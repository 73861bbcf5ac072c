/*
 * Predicates classify a PaymentMethod by its type string; a type that matches no constant makes
 * every predicate return false.
 */
package io.quasazo.agrelloid.android.api.pub.dto

object PaymentMethodUtils {
    /**
     * Exact, case-sensitive equality, so "android_iap" would not count as Android.
     */
    private fun PaymentMethod.isType(type: String): Boolean = this.type == type

    fun PaymentMethod.isAndroid(): Boolean = isType("ANDROID_IAP")

    fun PaymentMethod.isIOS(): Boolean = isType("IOS_IAP")

    fun PaymentMethod.isCard(): Boolean = isType("PAYMENT_CARD")

    fun PaymentMethod.isCrypto(): Boolean = isType("CRYPTO_WALLET")
}
