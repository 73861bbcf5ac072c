// Part of the backend stand-in (the real server can't be had): the HTTPS server with its own CA, the router, main().
package io.quasazo.stubs.backend

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsExchange
import com.sun.net.httpserver.HttpsParameters
import com.sun.net.httpserver.HttpsServer
import io.quasazo.api.mobile.Serializers
import io.quasazo.api.mobile.model.ErrorDto
import java.io.File
import java.math.BigInteger
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URI
import java.net.URLDecoder
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.Security
import java.security.cert.X509Certificate
import java.security.spec.ECGenParameterSpec
import java.time.Instant
import java.time.temporal.ChronoUnit.DAYS
import java.util.Base64
import java.util.Date
import java.util.concurrent.Executors
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import kotlinx.serialization.SerializationException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.bouncycastle.asn1.x500.X500Name
import org.bouncycastle.asn1.x509.BasicConstraints
import org.bouncycastle.asn1.x509.ExtendedKeyUsage
import org.bouncycastle.asn1.x509.Extension
import org.bouncycastle.asn1.x509.GeneralName
import org.bouncycastle.asn1.x509.GeneralNames
import org.bouncycastle.asn1.x509.KeyPurposeId
import org.bouncycastle.asn1.x509.KeyUsage
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo
import org.bouncycastle.cert.X509v3CertificateBuilder
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder
import org.bouncycastle.operator.jcajce.JcaContentVerifierProviderBuilder
import org.bouncycastle.pkcs.PKCS10CertificationRequest
import org.valiktor.ConstraintViolationException

/**
 * The app's backend, played on this machine over HTTPS from the state that the calls build up (in memory: a
 * restart forgets it). Its CA is made once per process, as clients keep the trust they were built with. Port and path come from the first environment's mobileApiUrl in
 * src/main/res/raw/environments.json unless [port] is given (0: any free port). Requests whose X-Quasazo-Build
 * is below [minBuild] get 417 (those without it are not the app's). [push] sends a data message to a push token.
 */
class BackendStandIn(
    port: Int? = null,
    @Volatile var minBuild: Int = 0,
    var push: (token: String, data: Map<String, String>) -> Unit = { token, data -> println("stand-in push to $token: $data") },
    environments: File = environmentsFile(),
) {
    private val apiUrl = URI(Serializers.json.parseToJsonElement(environments.readText()).jsonArray.first()
        .jsonObject.getValue("mobileApiUrl").jsonPrimitive.content)
    private val prefix = apiUrl.path.trimEnd('/') + "/"
    internal val caCert get() = CA_CERT
    internal val state = State()
    private val routes = accountRoutes + containerRoutes + workspaceRoutes
    private val server = HttpsServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port ?: apiUrl.port), 0)

    /** The base URL the clients take (https://localhost:port/path/). */
    val url: String get() = "https://${apiUrl.host}:${server.address.port}$prefix"

    init {
        // SunJSSE pieces by name: under Robolectric Conscrypt is the first provider.
        val serverKeys = ecKeys()
        val serverCert = certificate(X500Name("CN=${apiUrl.host}"), SubjectPublicKeyInfo.getInstance(serverKeys.public.encoded), Use.SERVER)
        val keys = keyStore().apply { setKeyEntry("server", serverKeys.private, PASSWORD, arrayOf(serverCert, caCert)) }
        val context = SSLContext.getInstance("TLS", "SunJSSE").apply {
            init(
                KeyManagerFactory.getInstance("SunX509", "SunJSSE").apply { init(keys, PASSWORD) }.keyManagers,
                TrustManagerFactory.getInstance("PKIX", "SunJSSE").apply { init(keyStore().apply { setCertificateEntry("ca", caCert) }) }.trustManagers,
                null,
            )
        }
        // SunJSSE sets itself up once per JVM with the first provider's EC parameters; Conscrypt's (first under
        // Robolectric) lack curves that SunJSSE lists and break it for good. So set it up now with Conscrypt aside.
        val conscrypt = Security.getProviders().first().takeIf { it.name == "Conscrypt" }?.also { Security.removeProvider(it.name) }
        try { context.createSSLEngine() } finally { conscrypt?.let { Security.insertProviderAt(it, 1) } }
        server.httpsConfigurator = object : HttpsConfigurator(context) {
            override fun configure(params: HttpsParameters) {
                params.setSSLParameters(context.defaultSSLParameters.apply { wantClientAuth = true })
            }
        }
        server.executor = Executors.newCachedThreadPool { Thread(it, "backend-stand-in").apply { isDaemon = true } }
        server.createContext(prefix) { handle(it as HttpsExchange) }
    }

    fun start() = apply { server.start() }

    fun stop() = server.stop(0)

    /** The last one-time code "mailed" to [email], as a person would read it from the console. */
    fun lastCode(email: String): String? = synchronized(state) { state.codes[email.lowercase()] }

    /**
     * Makes this JVM's default trust (the app's plain client for v1/ca builds on it) trust the stand-in's CA
     * and nothing else, as a device trusts the real server's CA. Call before the clients are built.
     */
    fun trustInThisJvm() {
        val file = File.createTempFile("backend-stand-in-ca", ".p12").apply { deleteOnExit() }
        file.outputStream().use { keyStore().apply { setCertificateEntry("ca", caCert) }.store(it, PASSWORD) }
        System.setProperty("javax.net.ssl.trustStore", file.path)
        System.setProperty("javax.net.ssl.trustStorePassword", String(PASSWORD))
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
    }

    /** Signs a device's PKCS#10 request (DER) with the stand-in's CA key, for TLS client authentication. */
    internal fun signCsr(der: ByteArray): X509Certificate {
        val csr = runCatching { PKCS10CertificationRequest(der) }.getOrElse { throw Fail(400, msg = "csr is no PKCS#10 request") }
        if (!csr.isSignatureValid(JcaContentVerifierProviderBuilder().build(csr.subjectPublicKeyInfo))) throw Fail(400, msg = "csr signature does not verify")
        return certificate(csr.subject, csr.subjectPublicKeyInfo, Use.CLIENT)
    }

    private enum class Use { CA, SERVER, CLIENT }

    private companion object {
        val PASSWORD = "stand-in".toCharArray()
        val CA_NAME = X500Name("CN=Backend stand-in CA")
        val CA_KEYS = ecKeys()
        val CA_CERT = certificate(CA_NAME, SubjectPublicKeyInfo.getInstance(CA_KEYS.public.encoded), Use.CA)

        fun ecKeys() = KeyPairGenerator.getInstance("EC").apply { initialize(ECGenParameterSpec("secp256r1")) }.generateKeyPair()
        fun keyStore() = KeyStore.getInstance("PKCS12", "SUN").apply { load(null) }
        fun environmentsFile() = listOf(".", "..").map { File(it, "src/main/res/raw/environments.json") }.firstOrNull { it.isFile }
            ?: error("src/main/res/raw/environments.json not found from ${File("").absolutePath}")

        fun certificate(subject: X500Name, key: SubjectPublicKeyInfo, use: Use): X509Certificate {
            val now = Instant.now()
            val builder = X509v3CertificateBuilder(CA_NAME, BigInteger(64, random), Date.from(now.minus(1, DAYS)), Date.from(now.plus(800, DAYS)), subject, key)
            when (use) {
                Use.CA -> builder.addExtension(Extension.basicConstraints, true, BasicConstraints(true))
                    .addExtension(Extension.keyUsage, true, KeyUsage(KeyUsage.keyCertSign or KeyUsage.cRLSign))
                Use.SERVER -> builder.addExtension(Extension.extendedKeyUsage, false, ExtendedKeyUsage(KeyPurposeId.id_kp_serverAuth))
                    .addExtension(Extension.subjectAlternativeName, false, GeneralNames(arrayOf(
                        GeneralName(GeneralName.dNSName, "localhost"), GeneralName(GeneralName.iPAddress, "127.0.0.1"))))
                Use.CLIENT -> builder.addExtension(Extension.extendedKeyUsage, false, ExtendedKeyUsage(KeyPurposeId.id_kp_clientAuth))
            }
            val signer = JcaContentSignerBuilder("SHA256withECDSA").build(CA_KEYS.private)
            return JcaX509CertificateConverter().setProvider("SUN").getCertificate(builder.build(signer))
        }
    }

    private fun handle(exchange: HttpsExchange) {
        val reply = try {
            val build = exchange.requestHeaders.getFirst("X-Quasazo-Build")?.trim()?.toIntOrNull() ?: Int.MAX_VALUE // none: no app
            if (build < minBuild) throw Fail(417, ErrorDto.UPGRADE_REQUIRED_CODE, ErrorDto.UPGRADE_REQUIRED_MSG)
            val segments = exchange.requestURI.rawPath.removePrefix(prefix).trim('/').split('/').map { URLDecoder.decode(it, "UTF-8") }
            var pathKnown = false
            val (route, params) = routes.firstNotNullOfOrNull { route ->
                route.match(segments)?.also { pathKnown = true }?.takeIf { route.method == exchange.requestMethod }?.let { route to it }
            } ?: throw Fail(if (pathKnown) 405 else 404)
            val device = deviceOf(exchange)
            if (route.access != Access.PUBLIC && device == null) throw Fail(401)
            val query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }.map { it.split('=', limit = 2) }
                .groupBy({ URLDecoder.decode(it[0], "UTF-8") }, { URLDecoder.decode(it.getOrElse(1) { "" }, "UTF-8") })
            val call = Call(this, exchange, params, query, device)
            val reply = synchronized(state) {
                if (route.access == Access.USER) call.me
                route.handler(call)
            }
            // Pushes go out after the state is unlocked (the receiving app may call back) and before the answer.
            call.outbox.forEach { (token, data) -> runCatching { push(token, data) }.onFailure { it.printStackTrace() } }
            reply
        } catch (e: Fail) {
            error(e.status, e.code, e.message)
        } catch (e: Exception) {
            when (e) {
                is ConstraintViolationException -> error(400, msg = "invalid: " + e.constraintViolations.joinToString { it.property })
                is SerializationException, is IllegalArgumentException -> error(400, msg = e.toString())
                else -> error(500, msg = e.toString()).also { e.printStackTrace() }
            }
        }
        exchange.responseHeaders.apply {
            reply.type?.let { set("Content-Type", it) }
            reply.headers.forEach { (name, value) -> set(name, value) }
        }
        exchange.sendResponseHeaders(reply.status, if (reply.body.isEmpty()) -1 else reply.body.size.toLong())
        exchange.responseBody.use { it.write(reply.body) }
    }

    private fun deviceOf(exchange: HttpsExchange): Device? {
        val certificate = runCatching { exchange.sslSession.peerCertificates.firstOrNull() as? X509Certificate }.getOrNull() ?: return null
        return synchronized(state) { state.devices.values.find { it.serial == certificate.serialNumber } }
    }

    private fun error(status: Int, code: String? = null, msg: String? = null) = Reply(status, Serializers.json.encodeToString(ErrorDto(
        msg ?: "HTTP $status",
        code ?: when (status) { 400 -> ErrorDto.BAD_REQUEST_ERROR_CODE; 401 -> ErrorDto.UNAUTHORIZED_ERROR_CODE; 403 -> ErrorDto.FORBIDDEN_ERROR_CODE
            404 -> ErrorDto.NOT_FOUND_ERROR_CODE; else -> ErrorDto.UNKNOWN_ERROR_CODE },
    )).toByteArray(), JSON)
}

/** Starts the stand-in (port: the first argument, else environments.json's) and writes its CA certificate (PEM) to a file. */
fun main(args: Array<String>) {
    val standIn = BackendStandIn(port = args.firstOrNull()?.toInt()).start()
    val ca = File(System.getProperty("java.io.tmpdir"), "backend-stand-in-ca.pem").apply {
        writeText("-----BEGIN CERTIFICATE-----\n" + Base64.getMimeEncoder(64, "\n".toByteArray()).encodeToString(standIn.caCert.encoded) + "\n-----END CERTIFICATE-----\n")
    }
    println("backend stand-in at ${standIn.url} (its CA certificate: ${ca.absolutePath})")
}

internal enum class Access { PUBLIC, DEVICE, USER }

/** An HTTP failure; its body is an ErrorDto with [code]. */
internal class Fail(val status: Int, val code: String? = null, msg: String? = null) : Exception(msg)

internal class Reply(val status: Int, val body: ByteArray = ByteArray(0), val type: String? = null, val headers: Map<String, String> = emptyMap())

internal const val JSON = "application/json"

internal inline fun <reified T> ok(value: T) = Reply(200, Serializers.json.encodeToString(value).toByteArray(), JSON)

internal val noContent = Reply(204)

internal fun download(name: String, type: String, bytes: ByteArray) =
    Reply(200, bytes, type, mapOf("Content-Disposition" to "attachment; filename=\"${name.replace('"', '\'')}\""))

/** A path pattern such as "v1/containers/{id}/files/{fileId}" under the stand-in's base path. */
internal class Route(val method: String, pattern: String, val access: Access, val handler: Call.() -> Reply) {
    private val parts = pattern.split('/')

    fun match(segments: List<String>): Map<String, String>? =
        if (segments.size != parts.size) null
        else parts.zip(segments).fold(mutableMapOf<String, String>()) { params, (part, segment) ->
            when {
                part.startsWith("{") -> params.apply { put(part.trim('{', '}'), segment) }
                part == segment -> params
                else -> return null
            }
        }
}

internal fun route(method: String, pattern: String, access: Access = Access.USER, handler: Call.() -> Reply) = Route(method, pattern, access, handler)

internal class Part(val name: String?, val filename: String?, val type: String, val data: ByteArray)

/** One request: its path parameters, query, the calling device (from its client certificate) and its user. */
internal class Call(
    val standIn: BackendStandIn,
    private val exchange: HttpExchange,
    private val params: Map<String, String>,
    val query: Map<String, List<String>>,
    val device: Device?,
) {
    val st get() = standIn.state
    val body: ByteArray by lazy { exchange.requestBody.readBytes() }
    val me: User get() = device?.userId?.let { st.users[it] } ?: throw Fail(401)
    val outbox = mutableListOf<Pair<String, Map<String, String>>>()

    fun p(name: String) = params.getValue(name)
    fun q(name: String) = query[name]?.firstOrNull()
    inline fun <reified T> read(): T = Serializers.json.decodeFromString(String(body))

    /** The parts of a multipart/form-data body (ISO-8859-1 maps bytes to chars one to one). */
    fun multipart(): List<Part> {
        val boundary = Regex("boundary=\"?([^\";]+)").find(exchange.requestHeaders.getFirst("Content-Type").orEmpty())?.groupValues?.get(1)
            ?: throw Fail(400, msg = "multipart body expected")
        return String(body, Charsets.ISO_8859_1).split("--$boundary").drop(1).filterNot { it.startsWith("--") }.map { part ->
            val (head, data) = part.removePrefix("\r\n").split("\r\n\r\n", limit = 2).let { it[0] to it.getOrElse(1) { "" }.removeSuffix("\r\n") }
            val headers = head.lines().associate { it.substringBefore(':').trim().lowercase() to it.substringAfter(':').trim() }
            val disposition = headers["content-disposition"].orEmpty()
            fun param(key: String) = Regex("(?:^|;)\\s*$key=(\"[^\"]*\"|[^;]*)").find(disposition)?.groupValues?.get(1)?.trim('"')
            Part(param("name"), param("filename"), headers["content-type"] ?: "application/octet-stream", data.toByteArray(Charsets.ISO_8859_1))
        }
    }
}
