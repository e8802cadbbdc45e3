// Stand-in for Material's clear-text end-icon delegate: the end icon clears the field and shows only while it holds text.
package app.ui.touch

import android.view.View
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged

class ClearTextIconDelegate(val editText: EditText?, private val endIcon: View) {
    init {
        endIcon.setOnClickListener(ClickListener(this, 0))
        editText?.doAfterTextChanged { refreshIconState() }
        refreshIconState()
    }

    fun refreshIconState() {
        endIcon.visibility = if (editText?.text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
