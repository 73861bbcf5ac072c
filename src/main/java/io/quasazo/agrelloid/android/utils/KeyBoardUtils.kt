/*
 * Shows or hides the soft keyboard for a whole activity or for a single view. Every call logs,
 * then gets the InputMethodManager through withInputMethodManager, which does nothing when that
 * service can't be obtained.
 */
package io.quasazo.agrelloid.android.utils

import android.content.Context
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import io.quasazo.agrelloid.android.utils.LogUtils.TAG
import java.util.function.Consumer

object KeyBoardUtils {

    fun hideKeyboard(activity: AppCompatActivity) {
        Log.d(TAG, "hideKeyboardForActivity")
        // The activity's root content view supplies the window token; if it is missing, nothing is
        // hidden.
        activity.findViewById<View>(android.R.id.content)?.let {
            hideKeyboard(activity, it)
        }
    }

    fun showKeyboard(activity: AppCompatActivity) {
        Log.d(TAG, "showKeyboardForActivity")
        withInputMethodManager(activity) {
            // Toggling means the keyboard is hidden instead if it is already showing.
            it.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
        }
    }

    fun hideKeyboard(context: Context, view: View) {
        Log.d(TAG, "hideKeyboardForView")
        withInputMethodManager(context) {
            // The view's window token picks the window whose input method is hidden; a detached
            // view has a null token.
            it.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    fun showKeyboard(context: Context, view: View) {
        Log.d(TAG, "showKeyboardForView")
        withInputMethodManager(context) {
            // SHOW_IMPLICIT is only a request, which the system may decline.
            it.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    private fun withInputMethodManager(context: Context, consumer: Consumer<InputMethodManager>) {
        Log.d(TAG, "withInputMethodManager")
        ContextCompat.getSystemService(
            context,
            InputMethodManager::class.java
        )?.let { consumer.accept(it) }
    }
}
