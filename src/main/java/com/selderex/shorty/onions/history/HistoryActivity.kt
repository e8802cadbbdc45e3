/*
 * Shows the watch history in a list with a close button. createStateHolder inflates the layout and
 * keeps its root, and createContentView and setupViews then use that root. It must therefore run
 * first, because reading the lateinit root earlier throws.
 */
package com.selderex.shorty.onions.history

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseActivity
import app.ui.touch.ClickListener
import com.selderex.shorty.onions.R
import core.AppComponents

class HistoryActivity : BaseActivity() {

    lateinit var root: LinearLayout

    override fun createStateHolder(): Any =
        (layoutInflater.inflate(R.layout.activity_history, null, false) as LinearLayout).also { root = it }

    override fun createContentView(): View = root

    override fun setupViews() {
        root.findViewById<View>(R.id.close_button).setOnClickListener(ClickListener(this, 3))
        // The history is read once here, so entries added later appear only after the screen is
        // recreated.
        root.findViewById<RecyclerView>(R.id.history_list).adapter = HistoryAdapter(AppComponents.get().storage().history())
    }

    override fun onBackAction() {
        finish()
    }

    override fun onLocaleChanged(langCode: String) = Unit
}
