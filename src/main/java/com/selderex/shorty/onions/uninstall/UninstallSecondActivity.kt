/*
 * Lists the uninstall reasons from a string array and logs the tapped one through OnItemTapped
 * kind 3, which reads adapter.items by position. The close, keep and quit buttons each go to
 * UninstallClickListener with kinds 0, 1 and 2.
 */
package com.selderex.shorty.onions.uninstall

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseActivity
import app.uninstall.ui.ItemAdapter
import app.uninstall.ui.UninstallClickListener
import callbacks.OnItemTapped
import com.selderex.shorty.onions.R

class UninstallSecondActivity : BaseActivity() {

    lateinit var root: LinearLayout
    lateinit var adapter: ItemAdapter

    override fun createStateHolder(): Any =
        (layoutInflater.inflate(R.layout.activity_uninstall_second, null, false) as LinearLayout).also { root = it }

    override fun createContentView(): View = root

    override fun setupViews() {
        // The adapter field must be set before any tap, since the tap handler reads it back
        // through this activity.
        adapter = ItemAdapter(this, OnItemTapped(this, 3))
        // Filled in array order, so a tapped position maps straight to its reason string.
        adapter.items.addAll(resources.getStringArray(R.array.uninstall_reasons))
        root.findViewById<RecyclerView>(R.id.reasons_list).adapter = adapter
        root.findViewById<View>(R.id.close_button).setOnClickListener(UninstallClickListener(this, 0))
        root.findViewById<View>(R.id.keep_button).setOnClickListener(UninstallClickListener(this, 1))
        root.findViewById<View>(R.id.quit_button).setOnClickListener(UninstallClickListener(this, 2))
    }

    override fun onBackAction() {
        finish()
    }

    override fun onLocaleChanged(langCode: String) = Unit
}
