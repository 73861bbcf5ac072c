/*
 * Collects stateless Android helpers: Material dialogs that are shown as soon as they are built,
 * toasts, a high-priority full-screen confirmation notification and its removal, opening a URL, a
 * one-shot vibration and an email format check. Each call makes its own builder, so a caller that
 * needs to dismiss a dialog later must keep the returned AlertDialog. The notification methods all
 * go through useNotificationManager and post or cancel by ids taken from NotificationType hash
 * codes, so showing and hiding must use the same enum constant to match.
 */
package io.quasazo.agrelloid.android.utils

import android.app.PendingIntent
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.text.TextUtils
import android.util.Log
import android.util.Patterns
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AlertDialog
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import io.quasazo.agrelloid.android.R
import io.quasazo.agrelloid.android.model.NotificationType

object AppHelper
{
    public fun createAlertDialog(
        context: Context,
        title: String?,
        message: String?,
        okButtonText: String?
    ): AlertDialog
    {
        // A null positive listener makes the button just close the dialog, and with
        // setCancelable(false) back presses and outside taps are ignored, so that button is the
        // only way out; show() creates and displays the dialog in one step.
        return MaterialAlertDialogBuilder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(okButtonText, null)
            .setCancelable(false)
            .show()
    }

    public fun createConfirmationDialog(
        context: Context,
        message: String?,
        listener: DialogInterface.OnClickListener?
    ): AlertDialog
    {
        // Delegates with no negative listener and a cancelable dialog, so the app-name title and
        // resource button texts of the next overload apply.
        return createConfirmationDialog(context, message, listener, null, true)
    }

    public fun createConfirmationDialog(
        context: Context,
        message: String?,
        positive: DialogInterface.OnClickListener?,
        negative: DialogInterface.OnClickListener?,
        cancelable: Boolean
    ): AlertDialog
    {
        // The title is always the app name, whatever the caller shows.
        return MaterialAlertDialogBuilder(context)
            .setTitle(context.getString(R.string.app_name))
            .setMessage(message)
            .setPositiveButton(context.getString(R.string.btn_ok), positive)
            .setNegativeButton(context.getString(R.string.btn_cancel), negative)
            .setCancelable(cancelable)
            .show()
    }

    // Unlike the short overload, this one is not cancelable unless asked, because cancelable
    // defaults to false.
    public fun createConfirmationDialog(
        context: Context,
        title: String?,
        message: String?,
        positiveButtonText: String?,
        positive: DialogInterface.OnClickListener?,
        negativeButtonText: String?,
        negative: DialogInterface.OnClickListener?,
        cancelable: Boolean = false,
        @DrawableRes icon: Int? = null
    ): AlertDialog
    {
        val builder = MaterialAlertDialogBuilder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positiveButtonText, positive)
            .setNegativeButton(negativeButtonText, negative)
            .setCancelable(cancelable)

        // A null icon leaves the builder's default, so no icon is shown.
        if (icon != null)
        {
            builder.setIcon(icon)
        }

        return builder.show()
    }

    public fun showToast(activity: Context, text: String?, duration: Int = Toast.LENGTH_SHORT)
    {
        Log.d(LogUtils.getTAG(this), "toast: $text")
        // A null text becomes an empty string, so a blank toast still appears.
        Toast.makeText(activity, text ?: "", duration).show()
    }

    public fun showConfirmationNotification(context: Context, intent: Intent?, signing: Boolean)
    {
        // Request code 0 with FLAG_UPDATE_CURRENT makes a later call with an equal intent reuse
        // this PendingIntent and take the new extras; Android 12 (API 31) and later demand an
        // explicit mutability flag, hence FLAG_IMMUTABLE there.
        val pendingIntent = PendingIntent.getActivity(
            context,
            0,
            intent,
            if (Build.VERSION.SDK_INT >= 31) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            else PendingIntent.FLAG_UPDATE_CURRENT
        )

        // On API 26 and later the notification only appears if a channel with this id exists.
        val builder = NotificationCompat.Builder(context, "quasazo_confirmations")
            .setSmallIcon(R.drawable.ic_notification)
            .setContentIntent(pendingIntent)
            .setContentTitle(
                context.getString(
                    if (signing) R.string.confirmation_signing_notification_title else R.string.confirmation_auth_notification_title
                )
            )
            .setContentText(
                context.getString(
                    if (signing) R.string.confirmation_signing_notification else R.string.confirmation_auth_notification
                )
            )
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setCategory(NotificationCompat.CATEGORY_CALL)
            .setAutoCancel(true)
            .setWhen(System.currentTimeMillis())
            .setFullScreenIntent(pendingIntent, true)

        // Signing and auth confirmations both use the SIGNING id, so a new one replaces any
        // earlier one and hideConfirmationNotification removes either kind.
        useNotificationManager(context) { notificationManager ->
            notificationManager.notify(NotificationType.SIGNING.hashCode(), builder.build())
        }
    }

    fun hideConfirmationNotification(context: Context)
    {
        useNotificationManager(context) { notificationManager ->
            notificationManager.cancel(NotificationType.SIGNING.hashCode())
        }
    }

    // Only removes a notification that was posted with the KYC_RESULT_ARRIVED hash code as its id.
    fun hideKycUpdatedNotification(context: Context)
    {
        useNotificationManager(context) { notificationManager ->
            notificationManager.cancel(NotificationType.KYC_RESULT_ARRIVED.hashCode())
        }
    }

    private fun useNotificationManager(
        context: Context,
        consumer: (notificationManager: NotificationManagerCompat) -> Unit
    )
    {
        val notificationManager = NotificationManagerCompat.from(context)
        consumer.invoke(notificationManager)
    }

    public fun openWebUrl(context: Context, url: String)
    {
        // Throws ActivityNotFoundException when no installed app can view the parsed URI.
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    public fun vibrate(context: Context, interval: Int = 100)
    {
        // The interval is in milliseconds, 100 ms by default; a missing Vibrator service makes the
        // call do nothing.
        ContextCompat.getSystemService(context, Vibrator::class.java)?.vibrate(
            VibrationEffect.createOneShot(
                interval.toLong(),
                VibrationEffect.DEFAULT_AMPLITUDE
            )
        )
    }

    public fun isValidEmail(target: CharSequence?): Boolean
    {
        return (target != null && !TextUtils.isEmpty(target)
            && Patterns.EMAIL_ADDRESS.matcher(target).matches())
    }
}
