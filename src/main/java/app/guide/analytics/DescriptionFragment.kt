/*
 * Shows a description passed in the fragment arguments in two text views, a summary and a
 * scrollable full text, and hands the expand button to a shared click handler.
 */
package app.guide.analytics

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import app.ui.touch.ClickListener
import com.selderex.shorty.onions.R

class DescriptionBinding(val root: View) {
    val summaryText: AppCompatTextView = find(R.id.summary_text)
    val contentScroll: ScrollView = find(R.id.content_scroll)
    val contentText: AppCompatTextView = find(R.id.content_text)
    val expandButton: AppCompatTextView = find(R.id.expand_button)

    /**
     * Each lookup fails at once with the missing view's resource name, so a layout change shows up
     * on inflation.
     */
    private fun <T : View> find(id: Int): T = ViewBindings.findChildViewById(root, id)
        ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
}

/**
 * A drama's description, shown collapsed; its button expands and collapses it.
 */
class DescriptionFragment : Fragment() {

    /**
     * Set in onCreateView; reading it earlier throws.
     */
    lateinit var binding: DescriptionBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DescriptionBinding(inflater.inflate(R.layout.fragment_description, container, false))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With no arguments or no DESCRIPTION key, both texts are left empty instead of failing.
        val description = arguments?.getString(DESCRIPTION).orEmpty()
        binding.summaryText.text = description
        binding.contentText.text = description
        binding.expandButton.setOnClickListener(ClickListener(this, 7))
    }

    companion object {
        const val DESCRIPTION = "description"
    }
}
