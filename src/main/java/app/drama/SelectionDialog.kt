/*
 * Shows a dialog holding one image whose selected state mirrors whether the drama is saved; the
 * binding looks up that image, and taps go to a shared click handler.
 */
package app.drama

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewbinding.ViewBindings
import app.ui.touch.ClickListener
import com.selderex.shorty.onions.R

class SelectionBinding(val root: View) {
    /**
     * A layout without R.id.store fails here, with the resource name in the message.
     */
    val store: AppCompatImageView = ViewBindings.findChildViewById(root, R.id.store)
        ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.store))
}

/**
 * A toggle row (save the drama); a tap flips it and reports the new state to [onSelectedChanged].
 */
class SelectionDialog(context: Context, private val selected: Boolean, val onSelectedChanged: (Boolean) -> Unit) : Dialog(context) {

    lateinit var binding: SelectionBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is set here, so touching it before the dialog is first shown throws.
        binding = SelectionBinding(layoutInflater.inflate(R.layout.dialog_selection, null, false))
        setContentView(binding.root)
        binding.store.isSelected = selected
        binding.store.setOnClickListener(ClickListener(this, 9))
    }
}
