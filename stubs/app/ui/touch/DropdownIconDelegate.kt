// Stand-in for Material's dropdown-menu end-icon delegate: the end icon opens or closes the field's dropdown and shows which.
package app.ui.touch

import android.view.View
import android.widget.AutoCompleteTextView

class DropdownIconDelegate(val editText: AutoCompleteTextView, private val endIcon: View) {
    init {
        endIcon.setOnClickListener(ClickListener(this, 1))
    }

    fun toggleDropdown() {
        if (editText.isPopupShowing) editText.dismissDropDown() else editText.showDropDown()
        endIcon.isActivated = editText.isPopupShowing
    }
}
