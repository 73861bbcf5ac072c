/*
 * Drives Google sign-in from boarding without Play services. It sets a static field on
 * GoogleSignInClient, presses the button, and waits for the activity started for a result. It then
 * answers that activity with RESULT_OK and a GoogleSignInAccount built here. The field has to be
 * set before the press, and the answer has to go to the very intent that was started.
 */
package io.quasazo.agrelloid.android.testing

import android.app.Activity
import android.content.Intent
import android.util.Base64
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.common.api.Scope
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf

/**
 * Signs the started app in through boarding's Google button as [email], handing the account picker's result back as
 * the system does. There are no Play services here, so the sign-in library takes its in-app mode (3), as it does on
 * such devices; the Google id token names the account (sub, email) as Google's do.
 */
fun AndroidComposeTestRule<*, out ComponentActivity>.signInWithGoogle(email: String) {
    // Set through reflection before the button is pressed. Since the field is static, the value
    // stays for the rest of the JVM.
    GoogleSignInClient::class.java.getDeclaredField("zba").apply { isAccessible = true }.setInt(null, 3)
    // The button can be on screen while still disabled, so the wait requires it to be enabled.
    waitUntil(20_000) { onAllNodes(hasText("Continue with Google") and isEnabled()).fetchSemanticsNodes().isNotEmpty() }
    onNodeWithText("Continue with Google").performClick()
    val shadow = shadowOf(activity)
    // The sign-in activity starts asynchronously after the click, so this waits until one is
    // queued.
    waitUntil(5_000) { shadow.peekNextStartedActivityForResult() != null }
    val claims = JSONObject(mapOf("sub" to "google-$email", "email" to email)).toString().toByteArray()
    val idToken = "e30." + Base64.encodeToString(claims, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING) + "."
    val account = GoogleSignInAccount.zaa(null, idToken, email, null, null, null, null, 0L, "google-$email", emptySet<Scope>())
    // The result is delivered to the same intent that was started, under the "googleSignInAccount"
    // extra.
    shadow.receiveResult(shadow.nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account))
}
