/*
 * Routes clicks from many unrelated screens, dialogs and widgets through one View.OnClickListener:
 * the action number picks a branch, and that branch casts target to the type it expects and runs
 * its click behavior. The cast happens only inside onClick, so a mismatched target and action
 * pairing fails with a ClassCastException at click time, not at construction. Branches edit text
 * fields, move between screens with a Bundle, toggle visibility, start list fetches, or pass the
 * target and clicked view to static methods of library types.
 */
package app.ui.touch

import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewpager2.widget.ViewPager2
import core.AppComponents
import app.drama.SelectionDialog
import app.guide.ads.PageStore
import app.guide.analytics.DescriptionFragment
import app.guide.analytics.ListResultHandler
import app.guide.analytics.RewardFragment
import app.guide.analytics.StateUpdater
import util.Strings
import com.airbnb.lottie.LottieAnimationView
import com.applovin.mediation.nativeAds.MaxNativeAd
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.facebook.internal.WebDialog
import com.facebook.login.DeviceAuthDialog
import com.facebook.login.widget.ToolTipPopup
import com.selderex.shorty.onions.R
import com.selderex.shorty.onions.history.HistoryActivity
import com.selderex.shorty.onions.introduce.IntroduceActivity
import com.selderex.shorty.onions.language.LanguageActivity
import com.selderex.shorty.onions.language.StartLanguageActivity
import com.selderex.shorty.onions.main.MainActivity
import com.selderex.shorty.onions.web.DramaWebActivity

/**
 * target is typed Any so one class can serve every branch; the action given at construction must
 * match the runtime type of target as cast in onClick.
 */
class ClickListener(val target: Any, val action: Int) : View.OnClickListener {
    /**
     * view is nullable by the interface; only branches 11 to 14 pass it on, and the rest ignore
     * it.
     */
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                // The cast also smart-casts target, so the following lines use the delegate's
                // members without repeating the cast.
                target as ClearTextIconDelegate
                val editText = target.editText
                if (editText != null) {
                    // refreshIconState runs after the clear, so it sees the emptied text.
                    editText.text?.clear()
                    target.refreshIconState()
                }
            }
            1 -> {
                target as DropdownIconDelegate
                target.toggleDropdown()
            }
            2 -> {
                target as PasswordToggleDelegate
                val editText = target.editText
                if (editText != null) {
                    // The selection end is read before the transformation method changes so it can
                    // be put back afterwards; -1 means no selection, which the check below skips.
                    val index = editText.selectionEnd
                    // A PasswordTransformationMethod means the text is masked, so it is removed to
                    // reveal the text; otherwise masking is put back. Example: masked text with
                    // the cursor at 5 becomes plain text with the cursor set back to 5.
                    if (editText.transformationMethod is PasswordTransformationMethod) {
                        target.editText.transformationMethod = null
                    } else {
                        target.editText.transformationMethod =
                            PasswordTransformationMethod.getInstance()
                    }
                    // Preserve cursor position
                    if (index >= 0) {
                        target.editText.setSelection(index)
                    }
                    target.refreshIconState()
                }
            }
            3 -> {
                target as HistoryActivity
                target.onBackAction()
            }
            4 -> {
                target as IntroduceActivity
                // Proceed
                val currentItem = (target.binding.viewPager as ViewPager2).currentItem
                // With 3 intro pages, items 0 and 1 scroll forward with animation, and item 2
                // launches MainActivity instead.
                if (currentItem < target.introPages.size - 1) {
                    (target.binding.viewPager as ViewPager2).setCurrentItem(currentItem + 1, true)
                } else {
                    // target.fromStartup is passed on to the next screen under a key produced by
                    // Strings.decode.
                    val bundle = Bundle()
                    bundle.putBoolean(
                        Strings.decode(
                            "",
                            ""
                        ), target.fromStartup
                    )
                    target.launchActivity(bundle, MainActivity::class.java, true)
                }
            }
            5 -> {
                target as LanguageActivity
                // The keyboard is hidden through the code field before leaving the screen.
                target.hideSoftInput(target.binding.code as AppCompatEditText)
                target.onBackAction()
            }
            6 -> {
                target as StartLanguageActivity

                // Open the introduction screen
                val bundle = Bundle()
                bundle.putBoolean(
                    Strings.decode(
                        "",
                        ""
                    ), target.fromStartup
                )
                // Same bundle shape as the last intro page, but the next screen is
                // IntroduceActivity.
                target.launchActivity(bundle, IntroduceActivity::class.java, true)
            }
            7 -> {
                target as DescriptionFragment
                // The button's selected flag is the only expansion state: each click flips it,
                // then the scroll content and the summary are shown opposite to each other and the
                // label follows.
                target.binding.expandButton.isSelected = !target.binding.expandButton.isSelected
                target.binding.contentScroll.visibility =
                    if (target.binding.expandButton.isSelected) View.VISIBLE else View.GONE
                target.binding.summaryText.visibility =
                    if (target.binding.expandButton.isSelected) View.GONE else View.VISIBLE

                // Set the text of the TextView based on selection state
                target.binding.expandButton.text = if (target.binding.expandButton.isSelected
                ) target.getString(R.string.collapse) else target.getString(
                    R.string.see_more
                )
            }
            8 -> {
                target as RewardFragment
                (target.binding.contentLayout as LinearLayout).visibility = View.GONE
                (target.binding.loadingView as LottieAnimationView).visibility = View.VISIBLE


                // Content is hidden and the loading animation shown before any request; if the
                // value from PageStore.adSource(true) matches none of the three cases, nothing is
                // fetched and the loading view stays shown.
                when (PageStore.adSource(true)) {
                    Strings.decode(
                        "",
                        ""
                    ) -> {
                        // Each branch gives its ListResultHandler and StateUpdater the same number
                        // (8, 7 or 9) and a first argument of 0; feed and popular ask for 6, new
                        // asks for 14, and all three pass the settings' enabled flag.
                        PageStore.fetchFeed(0, 6, ListResultHandler(target, 8),
                            StateUpdater(target, 8), AppComponents.getInstance().settings().enabled)
                    }
                    Strings.decode(
                        "",
                        ""
                    ) -> {
                        PageStore.fetchPopular(0, 6, ListResultHandler(target, 7),
                            StateUpdater(target, 7), AppComponents.getInstance().settings().enabled)
                    }
                    Strings.decode(
                        "",
                        ""
                    ) -> {
                        PageStore.fetchNew(0, 14, ListResultHandler(target, 9),
                            StateUpdater(target, 9), AppComponents.getInstance().settings().enabled)
                    }
                }
            }
            9 -> {
                target as SelectionDialog
                (target.binding.store as AppCompatImageView).isSelected =
                    !(target.binding.store as AppCompatImageView).isSelected
                // The flag is flipped first, so the callback receives the new selection state.
                target.onSelectedChanged.invoke((target.binding.store as AppCompatImageView).isSelected)
            }
            10 -> {
                target as DramaWebActivity
                target.onBackAction()
            }
            11 -> {
                // Branches 11 to 14 hand the cast target and the clicked view to static methods of
                // those types.
                MaxNativeAdView.b(target as MaxNativeAd, view)
            }
            12 -> {
                WebDialog.c(target as WebDialog, view)
            }
            13 -> {
                DeviceAuthDialog.d(target as DeviceAuthDialog, view)
            }
            14 -> {
                ToolTipPopup.b(target as ToolTipPopup, view)
            }
            else -> {
                (target as com.google.android.material.datepicker.p_2).i()
                throw NullPointerException()
            }
        }
    }
}
