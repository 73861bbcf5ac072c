/*
 * Hosts the signature screen by showing its view-binding layout. On back press it finishes with
 * RESULT_CANCELED, so the caller can tell the user left without a result.
 */
package io.quasazo.agrelloid.android.ui.signature

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import dagger.hilt.android.AndroidEntryPoint
import io.quasazo.agrelloid.android.databinding.SignatureActivityBinding

@AndroidEntryPoint(AppCompatActivity::class)
class SignatureActivity : Hilt_SignatureActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = SignatureActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    /**
     * The parent back handling is not called, so this override alone ends the screen.
     */
    override fun onBackPressed() {
        // indicate back press to caller
        setResult(Activity.RESULT_CANCELED, Intent())
        finish()
    }

}
