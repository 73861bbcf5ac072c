/*
 * Shows a six-character code as a row of cells, backed by an EditText whose text is copied into
 * editable. Each edit fires the TextWatcher, which stores the text. Once the view is attached, the
 * watcher also writes one character into each cell and passes the code to the CodeChangedListener.
 * The cells, filters and watcher are only set up in onAttachedToWindow. Text set before then is
 * kept in editable and pushed into the EditText at attach time.
 */
package io.quasazo.agrelloid.android.ui.view

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import io.quasazo.agrelloid.android.R
import io.quasazo.agrelloid.android.databinding.CodeInputBinding
import io.quasazo.agrelloid.android.ui.utils.AfterTextChangedListener
import io.quasazo.agrelloid.android.utils.KeyBoardUtils
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

class CodeInputView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = R.style.CodeInput
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    private lateinit var binder: CodeInputBinding
    private var onCodeChangedListener: CodeChangedListener? = null

    private val textChangeListener: TextWatcher = object : AfterTextChangedListener() {
        override fun afterTextChanged(s: Editable) {
            updateEditable(s)
        }
    }

    /**
     * Holds the current code even while detached, so the text survives detach and reattach.
     */
    private var editable: Editable = "".toEditable()


    init {
        init(context)
    }

    private fun init(context: Context) {
        binder = CodeInputBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private fun updateEditable(text: CharSequence) {
        editable = text.toEditable()
        // While detached the text is only stored; the cells are drawn later by onAttachedToWindow.
        if (isAttachedToWindow) renderCode()
    }

    fun setOnCodeChangedListener(listener: CodeChangedListener?) {
        this.onCodeChangedListener = listener
    }

    private fun renderCode() {
        var i = 0
        val n = binder.codeContainerView.childCount
        while (i < n) {
            val codeContainer = binder.codeContainerView.getChildAt(i)
            val tvCode = codeContainer.findViewById<TextView>(R.id.tvCode)
            if (editable.length > i) {
                tvCode.text = editable[i].toString()
            } else {
                tvCode.text = ""
            }
            // Marks the cell where the next character goes. For "AB", cell 2 is selected; for six
            // characters, no cell is.
            tvCode.isSelected = editable.length == i
            i++
        }
        notifyCodeChanged()
    }

    private fun notifyCodeChanged() {
        onCodeChangedListener?.onCodeChanged(editable.toString())
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The cells are rebuilt on every attach, so repeated attaches still give exactly LENGTH
        // cells.
        binder.codeContainerView.removeAllViews()
        var i = 0
        while (i < LENGTH) {
            i++
            inflate(context, R.layout.item_code, binder.codeContainerView)
        }
        // The stored code is put back into the fresh EditText so typing carries on from it.
        if (editable.toString().isNotEmpty()) binder.editText.setText(editable.toString())
        binder.editText.onFocusChangeListener = OnFocusChangeListener { v, hasFocus -> }
        binder.editText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(LENGTH), InputFilter.AllCaps())
        // Removing the watcher first keeps repeated attaches from registering it twice.
        binder.editText.removeTextChangedListener(textChangeListener)
        binder.editText.addTextChangedListener(textChangeListener)
        binder.codeContainerView.setOnClickListener(OnClickListener {
            binder.editText.requestFocus()
            // Moves the cursor to the end so new typing adds to the code instead of inserting into
            // it.
            binder.editText.setSelection(code.length)
            KeyBoardUtils.showKeyboard(context, binder.editText)
        })
        renderCode()
    }

    fun hideKeyboard() {
        KeyBoardUtils.hideKeyboard(context, binder.editText)
    }

    var inputType: Int
        get() = binder.editText.inputType
        set(@InputType inputType) {
            binder.editText.inputType = inputType
        }

    @Retention(AnnotationRetention.SOURCE)
    annotation class InputType

    var code: String
        get() = editable.toString()
        set(text) {
            // Codes longer than LENGTH are cut, so "ABCDEFGH" becomes "ABCDEF".
            val sequence = if (text.length > LENGTH) text.subSequence(0, LENGTH) else text
            updateEditable(sequence)
            // Once attached, this also fires textChangeListener, which runs updateEditable again
            // with the EditText's text.
            binder.editText.setText(sequence)
        }

    interface CodeChangedListener {
        fun onCodeChanged(code: CharSequence)
    }

    companion object {
        private const val LENGTH = 6
        private fun CharSequence.toEditable(): Editable {
            return Editable.Factory.getInstance().newEditable(this)
        }
    }
}
