/*
 * Builds and wires a three-page introduction screen. createStateHolder inflates the layout, checks
 * that the indicator list, next button and pager exist, and stores them in binding.
 * createContentView and setupViews both read binding, so createStateHolder must have run before
 * either is used. setupViews sizes the page indicator and the pager from the same introPages list,
 * which keeps their counts equal. It also attaches a page-change listener and a click listener for
 * the next button.
 */
package com.selderex.shorty.onions.introduce

import analytics.Analytics
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.base.BaseActivity
import indicator.IndicatorAdapter
import intro.IntroPageChangeListener
import intro.IntroPagerAdapter
import prefs.IntroPage
import util.Strings
import app.ui.touch.ClickListener
import viewbinding.UninstallItemBinding
import views.ErrorReporter

class IntroduceActivity : BaseActivity() {

	lateinit var binding: UninstallItemBinding
	var indicatorAdapter: IndicatorAdapter? = null
	lateinit var pagerAdapter: IntroPagerAdapter
	var fromStartup: Boolean = false

	/**
	 * Each entry holds three resource ids, and the list's size of three sets both the indicator
	 * count and the pager's page count.
	 */
	val introPages = arrayListOf(
		IntroPage(2131755073, 2131951933, 2131951930),
		IntroPage(2131755075, 2131951934, 2131951931),
		IntroPage(2131755076, 2131951935, 2131951932),
	)

	override fun createContentView(): View = binding.root as ConstraintLayout
	/**
	 * Back presses are ignored on this screen.
	 */
	override fun onBackAction() = Unit

	override fun createStateHolder(): Any {
		val view = layoutInflater.inflate(2131558432, null, false)
		val layout = view as ConstraintLayout
		// The id being looked up is kept so a missing view can be named in the exception.
		var missingId = 2131362994
		// Lookups run in a fixed order and stop at the first missing view, so the exception names
		// only that view. For example, if the list and button are found but the pager is absent,
		// missingId is left on the pager's id.
		val indicatorList = ErrorReporter.findChildViewById(2131362994, view) as RecyclerView?
		if (indicatorList != null) {
			missingId = 2131363578
			val nextButton = ErrorReporter.findChildViewById(2131363578, view) as AppCompatTextView?
			if (nextButton != null) {
				missingId = 2131363642
				val pager = ErrorReporter.findChildViewById(2131363642, view) as ViewPager2?
				if (pager != null) {
					// Argument order fixes the accessors used in setupViews: firstChild is the
					// indicator list, secondChild the next button and thirdChild the pager.
					return UninstallItemBinding(21, layout, indicatorList, nextButton, pager).also { binding = it }
				}
			}
		}
		val resourceName = view.resources.getResourceName(missingId)
		throw NullPointerException(Strings.decode("", "") + resourceName)
	}

	override fun setupViews() {
		intent?.extras?.run {
			// The flag defaults to false when the extra is absent, and it keeps its initial false
			// when the intent has no extras at all.
			fromStartup = getBoolean(Strings.decode("", ""), false)
		}

		Analytics.logEvent(Strings.decode("", ""))

		with(introPages) {
			val indicator = IndicatorAdapter(this@IntroduceActivity, this.size)
			indicatorAdapter = indicator
			// Position 0 is marked selected to match the pager's starting page, which is set to 0
			// below.
			indicator.selectedPosition = 0
			indicator.notifyDataSetChanged()
			(binding.firstChild as RecyclerView).adapter = indicatorAdapter

			pagerAdapter = IntroPagerAdapter(this@IntroduceActivity, this)
			(binding.thirdChild as ViewPager2).adapter = pagerAdapter

			(binding.thirdChild as ViewPager2).setCurrentItem(0)
			(binding.thirdChild as ViewPager2).registerOnPageChangeCallback(IntroPageChangeListener(this@IntroduceActivity))

			(binding.secondChild as AppCompatTextView).setOnClickListener(ClickListener(this@IntroduceActivity, 4))
		}
	}

	override fun onLocaleChanged(languageCode: String) = Unit
}
