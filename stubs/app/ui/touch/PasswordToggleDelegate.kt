// Stand-in for Material's password-toggle end-icon delegate: the end icon shows or hides the password and is selected while it shows.
package app.ui.touch

import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText

class PasswordToggleDelegate(val editText: EditText, private val endIcon: View) {
    init {
        editText.transformationMethod = PasswordTransformationMethod.getInstance()
        endIcon.setOnClickListener(ClickListener(this, 2))
        refreshIconState()
    }

    fun refreshIconState() {
        endIcon.isSelected = editText.transformationMethod !is PasswordTransformationMethod
    }
}
