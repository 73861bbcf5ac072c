/*
 * Signs the request's hex-encoded hash and returns the signature as Base64. The key pair is
 * restored from the fragment's key store file under the request's key type name. It is unlocked
 * with a password derived from the entered code and the device UUID.
 */
package io.quasazo.agrelloid.android.ui.fragment.pin

import android.util.Log
import io.quasazo.agrelloid.android.api.v2.dto.SigningData
import io.quasazo.agrelloid.android.utils.BCCryptoUtils
import io.quasazo.agrelloid.android.utils.CryptoUtil
import io.quasazo.agrelloid.android.utils.HexUtils
import io.quasazo.agrelloid.android.utils.LogUtils
import java.security.KeyPair
import kotlinx.coroutines.CoroutineScope
import org.bouncycastle.util.encoders.Base64

internal class CreateSignatureCoroutine (
    private val code: String?,
    private val fragment: PinFragment,
    private val request: SigningData,
) {
    suspend operator fun invoke(scope: CoroutineScope): String {
        // The device UUID, the code and hashToSign must all be set; each !! throws
        // NullPointerException when its value is null.
        val deviceUuid: String = fragment.preferences.getDeviceUuid()!!
        val keyPassword: String = CryptoUtil.obfuscateCode(code!!, deviceUuid)
        Log.d(LogUtils.getTAG(scope), "signing %s".format(request))

        val message: String = request.hashToSign!!

        var signatureBase64: String
        // The hash arrives as a hex string and is decoded to raw bytes before signing.
        val byteArray: ByteArray = with(HexUtils) { message.fromHexString() }
        val signingKey: KeyPair = fragment.keyStoreFileService.restoreKeyPair(
            request.keyType.name, keyPassword
        )
        val signatureByte: ByteArray = BCCryptoUtils.signHashWithEther(byteArray, signingKey, false)
        signatureBase64 = Base64.toBase64String(signatureByte)

        Log.d(LogUtils.getTAG(scope), "signatureBase64: $signatureBase64")
        return signatureBase64
    }
}
