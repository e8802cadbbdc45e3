/*
 * Shows a searchable list of supported languages and decides what leaving the screen does.
 * createStateHolder inflates the layout, confirms that four views exist and stores the search
 * field, back button and language list in binding. createContentView and setupViews then need that
 * binding. setupViews records the current language twice, as the selection and as the starting
 * point, then fills the list and hooks up search input and the back button. onBackAction shows a
 * dialog when purchases reports free. Otherwise it compares the two values and opens the guide
 * when they differ or finishes when they match.
 */
package com.selderex.shorty.onions.language

import analytics.Analytics
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseActivity
import app.base.LanguageHelper
import catalog.SupportedLanguages
import com.selderex.shorty.onions.app.DramaApp
import core.AppComponents
import languagepicker.ClickListenerEditor
import languagepicker.LanguageAdapter
import languagepicker.LanguageDialogCallback
import languagepicker.LanguageSelectionCallback
import languagepicker.LanguageTextWatcher
import prefs.LanguageList
import purchase.PurchaseHelper
import util.Strings
import app.ui.touch.ClickListener
import viewbinding.UninstallItemBinding
import views.ErrorReporter

class LanguageActivity : BaseActivity() {

	lateinit var binding: UninstallItemBinding
	var languageAdapter: LanguageAdapter? = null
	/**
	 * Starts equal to initialLanguage in setupViews, and onBackAction treats any difference
	 * between the two as a changed language.
	 */
	var selectedLanguage = ""
	var initialLanguage = ""

	override fun createContentView(): View = binding.root as LinearLayoutCompat
	override fun onBackAction() {
		Analytics.logEventWithParams(
			Strings.decode("", ""),
			hashMapOf(Pair(Strings.decode("", ""), Strings.decode("", "")))
		)

		// In the free branch neither openGuide nor finish is called here, so what follows is left
		// to the two dialog callbacks.
		if (AppComponents.app().purchases.isFree) {
			val app: DramaApp = AppComponents.app()
			val tag = Strings.decode("", "")
			app.purchases.showDialog(
				this, tag, binding.root as LinearLayoutCompat,
				LanguageDialogCallback(this, 0), LanguageDialogCallback(this, 1)
			)
		} else {
			PurchaseHelper.show(AppComponents.app().purchases, this, 0, 6)
			// Example: starting on one language and picking another makes the two values differ,
			// so the guide opens instead of the activity finishing.
			if (initialLanguage != selectedLanguage) {
				openGuide(hashMapOf(Pair(Strings.decode("", ""), Strings.decode("", ""))))
			} else {
				finish()
			}
		}
	}

	override fun createStateHolder(): Any {
		val view = layoutInflater.inflate(2131558433, null, false)
		// The id being looked up is kept so a missing view can be named in the exception.
		var missingId = 2131362128
		val searchField = ErrorReporter.findChildViewById(2131362128, view) as AppCompatEditText?
		if (searchField != null) {
			missingId = 2131362533
			val backButton = ErrorReporter.findChildViewById(2131362533, view) as AppCompatImageView?
			if (backButton != null) {
				missingId = 2131362605
				// This view is only checked for presence and is not passed into the binding.
				if ((ErrorReporter.findChildViewById(2131362605, view) as LinearLayout?) != null) {
					val root = view as LinearLayoutCompat
					missingId = 2131362995
					val languageList = ErrorReporter.findChildViewById(2131362995, view) as RecyclerView?
					if (languageList != null) {
						// firstChild is the search field, secondChild the back button and
						// thirdChild the language list, matching the casts in setupViews and
						// setLanguages.
						return UninstallItemBinding(22, root, searchField, backButton, languageList).also { binding = it }
					}
				}
			}
		}
		val resourceName = view.resources.getResourceName(missingId)
		throw NullPointerException(Strings.decode("", "") + resourceName)
	}

	override fun setupViews() {
		selectedLanguage = LanguageHelper.currentLanguage()
		initialLanguage = selectedLanguage

		setLanguages(SupportedLanguages.languages)

		(binding.firstChild as AppCompatEditText).setOnEditorActionListener(ClickListenerEditor(this, 0))

		(binding.firstChild as AppCompatEditText).addTextChangedListener(LanguageTextWatcher(this, 0))

		(binding.secondChild as AppCompatImageView).setOnClickListener(ClickListener(this, 5))
	}

	fun setLanguages(languages: ArrayList<LanguageList>) {
		// An empty list leaves the adapter and the list showing whatever they held before.
		if (languages.isEmpty()) return

		// The adapter is built once, so it receives the selected language as it was on the first
		// call; later calls only replace its items.
		if (languageAdapter == null) {
			languageAdapter = LanguageAdapter(this, selectedLanguage, LanguageSelectionCallback(this, 0))
		}

		languageAdapter?.setItems(languages)
		(binding.thirdChild as RecyclerView).adapter = languageAdapter
	}

	override fun onLocaleChanged(languageCode: String) = Unit

	companion object {
		const val initialIndex: Int = 0
	}
}
