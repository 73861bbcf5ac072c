/*
 * Runs the real MobileApi against Ktor MockEngines and checks which MobileApiException subclass a
 * users.getUser() call throws for each status and body. Every MockEngine answers every request
 * with the same status and a JSON content type. Each case builds a fresh api through failure().
 * Both configurations report HTTP errors into the shared reported list, and
 * statusesMapToExceptions compares that list with the order of its map.
 */
package io.quasazo.api.mobile.client

import io.ktor.client.engine.mock.MockEngine
import io.ktor.client.engine.mock.respond
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import io.ktor.http.headersOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The real MobileApi over a mock engine: statuses and 400 error codes become MobileApiExceptions. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MobileApiErrorsTest {

    /**
     * Both configurations append to this list through onHttpError. JUnit makes a new instance for
     * each test method, so the list starts empty in each test.
     */
    private val reported = mutableListOf<Int>()

    private fun api(status: HttpStatusCode, body: String = "") = MobileApi(
        config(MockEngine { respond(body, status, headersOf(HttpHeaders.ContentType, "application/json")) }),
        config(MockEngine { request ->
            assertEquals("https://api.test/v1/users/me", request.url.toString())
            // "42" is the build given in config(). If the engine sees another URL or header, its
            // AssertionError ends up as the Throwable that failure() returns, and the type check
            // on that Throwable then fails.
            assertEquals("42", request.headers["X-Quasazo-Build"])
            respond(body, status, headersOf(HttpHeaders.ContentType, "application/json"))
        }),
    )

    private fun config(engine: MockEngine) = MobileApiConfiguration(
        baseUrl = "https://api.test/", version = "1.0", build = "42", engine = engine,
        logger = {}, onHttpError = { reported += it },
    )

    /**
     * The `!!` turns a call that unexpectedly succeeds into a NullPointerException, so a status
     * that maps to no failure still fails the test.
     */
    private fun failure(status: HttpStatusCode, body: String = ""): Throwable =
        runCatching { runBlocking { api(status, body).users.getUser() } }.exceptionOrNull()!!

    @Test
    fun statusesMapToExceptions() {
        val expected = mapOf(
            HttpStatusCode.Unauthorized to MobileApiException.UnauthorizedException::class,
            HttpStatusCode.PaymentRequired to MobileApiException.ActiveSubscriptionRequiredException::class,
            HttpStatusCode.Forbidden to MobileApiException.ForbiddenException::class,
            HttpStatusCode.NotFound to MobileApiException.NotFoundException::class,
            HttpStatusCode.Conflict to MobileApiException.ConflictException::class,
            HttpStatusCode.Gone to MobileApiException.ExpiredException::class,
            HttpStatusCode.ExpectationFailed to MobileApiException.UpgradeRequiredException::class,
            HttpStatusCode.InternalServerError to MobileApiException.UnknownException::class,
        )
        // The status text is the assertion message, so a mismatch names the status that caused it.
        expected.forEach { (status, type) -> assertEquals(status.toString(), type, failure(status)::class) }
        // mapOf keeps insertion order, so this expects [401, 402, 403, 404, 409, 410, 417, 500].
        // It passes only if each failed request is reported exactly once.
        assertEquals(expected.keys.map { it.value }, reported)
    }

    @Test
    fun badRequestReadsTheErrorCode() {
        // Wraps the given code in a 400 body whose message is "m".
        fun code(c: String) = failure(HttpStatusCode.BadRequest, """{"message":"m","errorCode":"$c"}""")
        assertTrue(code("WRONG_CONFIRMATION_CODE") is MobileApiException.WrongConfirmationCodeException)
        assertTrue(code("NO_CONFIRMATION_ATTEMPTS_LEFT") is MobileApiException.NoConfirmationAttemptsLeftException)
        assertTrue(code("CONTAINER_FILE_VARIABLES_NOT_FILLED") is MobileApiException.ContainerFileVariablesNotFilledException)
        assertTrue(code("MAX_PRICING_PLAN_RESOURCE_AMOUNT_REACHED") is MobileApiException.SubscriptionLimitReachedException)
        // The cast fails with ClassCastException if an unknown code maps to any other subclass.
        val other = code("SOMETHING_ELSE") as MobileApiException.ClientErrorException
        assertEquals("SOMETHING_ELSE", other.error.errorCode)
        // an unreadable body still gives a ClientErrorException with the default code
        val garbled = failure(HttpStatusCode.BadRequest, "<html>") as MobileApiException.ClientErrorException
        assertEquals("UNKNOWN", garbled.error.errorCode)
    }
}
