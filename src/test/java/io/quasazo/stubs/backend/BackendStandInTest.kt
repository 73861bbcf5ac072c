package io.quasazo.stubs.backend

import io.ktor.client.engine.okhttp.OkHttp
import io.quasazo.api.mobile.client.MobileApi
import io.quasazo.api.mobile.client.MobileApiConfiguration
import io.quasazo.api.mobile.client.MobileApiException
import io.quasazo.api.mobile.model.CertificateSigningRequest
import io.quasazo.api.mobile.model.ConfirmEmailLoginVerificationRequestDto
import io.quasazo.api.mobile.model.DeviceInfoDto
import io.quasazo.api.mobile.model.StartEmailVerificationSessionRequestDto
import java.net.Socket
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.Principal
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.security.spec.ECGenParameterSpec
import java.util.Base64
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLEngine
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509ExtendedKeyManager
import javax.net.ssl.X509TrustManager
import javax.security.auth.x500.X500Principal
import kotlinx.coroutines.runBlocking
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder
import org.bouncycastle.pkcs.jcajce.JcaPKCS10CertificationRequestBuilder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The real MobileApi against the backend stand-in over HTTPS: the device registers (CSR -> certificate), then
 * signs in over mutual TLS with the code the stand-in mailed. The device key is made here by hand, as
 * DeviceAuthService makes it in the app.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BackendStandInTest {
    private val standIn = BackendStandIn(port = 0).start().apply { trustInThisJvm() }
    private val keys = KeyPairGenerator.getInstance("EC").apply { initialize(ECGenParameterSpec("secp256r1")) }.generateKeyPair()
    private var chain: Array<X509Certificate>? = null

    private val keyManager = object : X509ExtendedKeyManager() {
        private fun alias() = "device".takeIf { chain != null }
        override fun getClientAliases(keyType: String?, issuers: Array<out Principal>?) = alias()?.let { arrayOf(it) }
        override fun chooseClientAlias(keyType: Array<out String>?, issuers: Array<out Principal>?, socket: Socket?) = alias()
        override fun chooseEngineClientAlias(keyType: Array<out String>?, issuers: Array<out Principal>?, engine: SSLEngine?) = alias()
        override fun getServerAliases(keyType: String?, issuers: Array<out Principal>?): Array<String>? = null
        override fun chooseServerAlias(keyType: String?, issuers: Array<out Principal>?, socket: Socket?): String? = null
        override fun getCertificateChain(alias: String?) = chain
        override fun getPrivateKey(alias: String?) = keys.private
    }

    private val trustManager = object : X509TrustManager {
        private fun ca() = TrustManagerFactory.getInstance("PKIX").apply {
            init(KeyStore.getInstance(KeyStore.getDefaultType()).apply { load(null); setCertificateEntry("ca", chain!!.last()) })
        }.trustManagers.filterIsInstance<X509TrustManager>().first()
        override fun checkClientTrusted(chain: Array<out X509Certificate>, authType: String) = ca().checkClientTrusted(chain, authType)
        override fun checkServerTrusted(chain: Array<out X509Certificate>, authType: String) = ca().checkServerTrusted(chain, authType)
        override fun getAcceptedIssuers() = chain?.drop(1)?.toTypedArray() ?: arrayOf()
    }

    // Built like ApplicationModule builds it: a plain engine for v1/ca, the device's mutual TLS for the rest.
    private val api = MobileApi(
        config(OkHttp.create {}),
        config(OkHttp.create {
            config { sslSocketFactory(SSLContext.getInstance("TLS").apply { init(arrayOf(keyManager), arrayOf(trustManager), null) }.socketFactory, trustManager) }
        }),
    )

    private fun config(engine: io.ktor.client.engine.HttpClientEngine) =
        MobileApiConfiguration(baseUrl = standIn.url, version = "android-test", build = "1", engine = engine, logger = {})

    @After
    fun stop() = standIn.stop()

    private suspend fun register() {
        val csr = JcaPKCS10CertificationRequestBuilder(X500Principal("CN=test-device"), keys.public)
            .build(JcaContentSignerBuilder("SHA256withECDSA").build(keys.private)).encoded
        val info = DeviceInfoDto("test-device", "Test phone", "en_US", "UTC", "ANDROID", "push-token")
        val response = api.ca.registerDevice(CertificateSigningRequest(info, Base64.getEncoder().encodeToString(csr)))
        chain = (listOf(response.cert) + response.caCerts).map {
            CertificateFactory.getInstance("X.509").generateCertificate(Base64.getDecoder().decode(it).inputStream()) as X509Certificate
        }.toTypedArray()
        assertEquals(response.device, api.devices.getDevice())
    }

    @Test
    fun registersTheDeviceThenSignsInWithTheMailedCode() = runBlocking {
        register()
        assertThrows(MobileApiException.UnauthorizedException::class.java) { runBlocking { api.users.getUser() } }

        val session = api.login.startEmailVerification(StartEmailVerificationSessionRequestDto("jane@example.com"))
        val user = api.login.loginWithEmailToken(session.id, ConfirmEmailLoginVerificationRequestDto(standIn.lastCode("jane@example.com")!!))

        assertEquals("jane@example.com", user.username)
        assertEquals(user, api.users.getUser())
        assertEquals(user.id, api.devices.getDevice().userId)
    }

    @Test
    fun aWrongCodeIsRefused() = runBlocking {
        register()
        val session = api.login.startEmailVerification(StartEmailVerificationSessionRequestDto("joe@example.com"))
        val wrong = ((standIn.lastCode("joe@example.com")!!.toInt() + 1) % 1_000_000).toString().padStart(6, '0')

        assertThrows(MobileApiException.WrongConfirmationCodeException::class.java) {
            runBlocking { api.login.loginWithEmailToken(session.id, ConfirmEmailLoginVerificationRequestDto(wrong)) }
        }
        assertEquals("joe@example.com", api.login.loginWithEmailToken(session.id, ConfirmEmailLoginVerificationRequestDto(standIn.lastCode("joe@example.com")!!)).username)
    }
}
