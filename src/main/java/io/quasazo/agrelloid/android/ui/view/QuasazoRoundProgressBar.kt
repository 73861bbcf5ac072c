/*
 * A FrameLayout that inflates its round-progress layout into itself when it is built. It passes
 * text, colour and typeface calls on to the progressText view inside that layout.
 */
package io.quasazo.agrelloid.android.ui.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import io.quasazo.agrelloid.android.databinding.QuasazoRoundProgressBarBinding

class QuasazoRoundProgressBar(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private lateinit var binder: QuasazoRoundProgressBarBinding

    init {
        init(context)
    }

    /**
     * binder is set from the init block, so it is ready before any of the setters can run.
     */
    private fun init(context: Context) {
        binder = QuasazoRoundProgressBarBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setText(string: String?) {
        binder.progressText.setText(string)
    }

    fun setTextColor(color: Int){
       binder.progressText.setTextColor(color)
    }

    fun setTypeface(tf: Typeface?, style: Int){
        binder.progressText.setTypeface(tf,style)
    }

}
