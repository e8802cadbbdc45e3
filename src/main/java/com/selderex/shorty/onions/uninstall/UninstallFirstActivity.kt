/*
 * First step of the uninstall flow: continuing opens the reasons screen, then passes that screen's
 * result code back to this screen's caller and finishes.
 */
package com.selderex.shorty.onions.uninstall

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import app.base.BaseActivity
import com.selderex.shorty.onions.R

class UninstallFirstActivity : BaseActivity() {

    lateinit var root: LinearLayout

    /**
     * Registered as a field because the Activity Result API requires registration before the
     * activity starts, and later registration throws.
     */
    private val reasonsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        setResult(it.resultCode)
        finish()
    }

    override fun createStateHolder(): Any =
        (layoutInflater.inflate(R.layout.activity_uninstall_first, null, false) as LinearLayout).also { root = it }

    override fun createContentView(): View = root

    override fun setupViews() {
        root.findViewById<View>(R.id.close_button).setOnClickListener { onBackAction() }
        root.findViewById<View>(R.id.continue_flow).setOnClickListener {
            // The result arrives in the callback above, which ends this screen too.
            reasonsLauncher.launch(Intent(this, UninstallSecondActivity::class.java))
        }
    }

    /**
     * Finishing without setResult leaves the caller with RESULT_CANCELED.
     */
    override fun onBackAction() {
        finish()
    }

    override fun onLocaleChanged(langCode: String) = Unit
}
