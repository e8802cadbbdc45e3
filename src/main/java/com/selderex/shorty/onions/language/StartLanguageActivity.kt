/*
 * Presents the first-run language list, with a search field and a confirm button.
 * createStateHolder inflates the layout, checks four views and stores the search field, language
 * list and confirm button in binding, which createContentView and setupViews read afterwards.
 * setupViews reads the startup flag, logs an event, records the current language and fills the
 * list. The list's adapter marks that recorded language as selected. Back presses do nothing on
 * this screen.
 */
package com.selderex.shorty.onions.language

import analytics.Analytics
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseActivity
import app.base.LanguageHelper
import catalog.SupportedLanguages
import languagepicker.ClickListenerEditor
import languagepicker.LanguageAdapter
import languagepicker.LanguageSelectionCallback
import languagepicker.LanguageTextWatcher
import prefs.LanguageList
import util.Strings
import app.ui.touch.ClickListener
import viewbinding.UninstallItemBinding
import views.ErrorReporter

class StartLanguageActivity : BaseActivity() {

	lateinit var binding: UninstallItemBinding
	var languageAdapter: LanguageAdapter? = null
	var fromStartup: Boolean = false
	var initialLanguage = ""

	override fun createContentView(): View = binding.root as LinearLayoutCompat
	override fun onBackAction() = Unit

	override fun createStateHolder(): Any {
		val view = layoutInflater.inflate(2131558435, null, false)
		// The id being looked up is kept so a missing view can be named in the exception.
		var missingId = 2131362128
		val searchField = ErrorReporter.findChildViewById(2131362128, view) as AppCompatEditText?
		if (searchField != null) {
			missingId = 2131362605
			// This LinearLayout is only checked for presence and is not kept in the binding.
			if ((ErrorReporter.findChildViewById(2131362605, view) as LinearLayout?) != null) {
				// The root must be a LinearLayoutCompat, because createContentView casts
				// binding.root to that type.
				val root = view as LinearLayoutCompat
				missingId = 2131362995
				val languageList = ErrorReporter.findChildViewById(2131362995, view) as RecyclerView?
				if (languageList != null) {
					missingId = 2131363583
					val confirmButton = ErrorReporter.findChildViewById(2131363583, view) as AppCompatTextView?
					if (confirmButton != null) {
						// Here the language list sits in secondChild and the confirm button in
						// thirdChild. The other language screen keeps its list in thirdChild
						// instead.
						return UninstallItemBinding(23, root, searchField, languageList, confirmButton).also { binding = it }
					}
				}
			}
		}
		val resourceName = view.resources.getResourceName(missingId)
		throw NullPointerException(Strings.decode("", "") + resourceName)
	}

	override fun setupViews() {
		intent?.extras?.run {
			// Defaults to false when the extra is missing, and stays false when the intent has no
			// extras.
			fromStartup = getBoolean(Strings.decode("", ""), false)
		}

		Analytics.logEvent(Strings.decode("", ""))

		// This must be set before setLanguages, because the adapter takes it as the preselected
		// language when it is first created.
		initialLanguage = LanguageHelper.currentLanguage()

		setLanguages(SupportedLanguages.languages)

		(binding.firstChild as AppCompatEditText).setOnEditorActionListener(ClickListenerEditor(this, 1))

		(binding.firstChild as AppCompatEditText).addTextChangedListener(LanguageTextWatcher(this, 1))

		(binding.thirdChild as AppCompatTextView).setOnClickListener(ClickListener(this, 6))
	}

	fun setLanguages(languages: ArrayList<LanguageList>) {
		// An empty list returns early and leaves any previous adapter content in place.
		if (languages.isEmpty()) return

		// The adapter is created once and reused, and setItems replaces its contents on each call.
		if (languageAdapter == null) {
			languageAdapter = LanguageAdapter(this, initialLanguage, LanguageSelectionCallback(this, 1))
		}

		languageAdapter?.setItems(languages)
		(binding.secondChild as RecyclerView).adapter = languageAdapter
	}

	override fun onLocaleChanged(languageCode: String) = Unit

	companion object {
		const val initialIndex: Int = 0
	}
}
