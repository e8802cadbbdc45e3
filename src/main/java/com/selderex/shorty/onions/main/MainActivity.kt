/*
 * Runs the app's main screen: a four-tab bottom bar drives a ViewPager2 whose swiping is turned
 * off, so page changes go through selectTab. The base class is expected to call createStateHolder
 * first, which inflates the layout and assigns binding; createContentView and setupViews then read
 * binding, which is lateinit, so running them earlier throws. setupPager reads the launch extras
 * into fields, picks the starting tab, may open the play detail screen, and may slide in a
 * "continue" bar built from the first history entry. It also syncs history and favourite entries
 * whose language differs from the current one, and it handles a two-press back exit that may show
 * an ad first.
 */
package com.selderex.shorty.onions.main

import callbacks.OnItemTapped
import adapter.TabPagerAdapter
import analytics.Analytics
import api.CoroutineDispatchers
import api.PlayStatusCallback
import app.base.BaseActivity
import app.base.LanguageHelper
import util.Strings
import core.AppComponents
import databinding.MainBinding
import app.guide.analytics.ListFragment
import app.gallery.ItemClickListener
import app.image.ImageUtils
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.animation.AnticipateOvershootInterpolator
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.bytedance.sdk.shortplay.api.PSSDK
import com.google.android.material.imageview.ShapeableImageView
import com.google.firebase.InitX
import com.selderex.shorty.onions.R
import com.selderex.shorty.onions.player.DramaPlayDetailActivity
import com.selderex.shorty.onions.sp.CollectItem
import com.selderex.shorty.onions.sp.HistoryItem
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class MainActivity : BaseActivity() {
    /**
     * Assigned only in createStateHolder; every other method that touches the views depends on
     * that having run.
     */
    lateinit var binding: MainBinding
    /**
     * Built once in setupPager and reused on later calls; refreshCurrentPage reads its fragments
     * list by pager position.
     */
    var pagerAdapter: TabPagerAdapter? = null
    /**
     * Zero means no first back press is pending; onBackAction resets it to zero once it exits.
     */
    var lastBackPressTime: Long = 0
    /**
     * Holds only the most recent tab animation so onStop can cancel it; each new animateTab call
     * overwrites the reference.
     */
    var tabAnimator: AnimatorSet? = null

    /** 启动参数传入的详情 ID，进入首页后自动跳转 */
    var detailId: Long = 0
    /**
     * A non-zero value makes openPlayDetail open the player and keeps the history bar from
     * showing.
     */
    var playId: Long = 0
    /**
     * Defaults to 1 when the extra is absent, and is forwarded together with playId.
     */
    var tabIndex: Int = 1
    /**
     * When true, it keeps the history bar hidden in the same way a non-zero playId does.
     */
    var autoPlay: Boolean = false
    /**
     * Only consulted when targetTab matches none of the known keys.
     */
    var source: String = ""
    var dialog: Dialog? = null

    /** 启动参数传入的目标 Tab */
    var targetTab: String = ""

    /**
     * Plays two animations at once: the tab container wobbles through angles -8, 8, -5, 5, 0 over
     * 600 ms, while the label scales 1 to 1.1 and back on both axes over 300 ms. The property
     * names come from Strings.decode.
     */
    fun animateTab(tabView: LinearLayoutCompat, labelView: AppCompatTextView) {
        val rotateAnim = ObjectAnimator.ofFloat(
            tabView, Strings.decode("", ""),
            -8f, 8f, -5f, 5f, 0f
        ).apply {
            duration = 600
            interpolator = OvershootInterpolator()
        }
        // 缩放动画只作用于文字
        val scaleAnim = ObjectAnimator.ofPropertyValuesHolder(
            labelView,
            PropertyValuesHolder.ofFloat(Strings.decode("", ""), 1f, 1.1f, 1f),
            PropertyValuesHolder.ofFloat(Strings.decode("", ""), 1f, 1.1f, 1f)
        ).apply {
            duration = 300
            interpolator = AnticipateOvershootInterpolator()
        }

        // Groups the two animators so they start together and can be cancelled as one.
        val animSet = AnimatorSet().apply {
            playTogether(rotateAnim, scaleAnim)
        }
        // The outer set wraps the group and is what gets stored, so cancelling tabAnimator stops
        // both the rotation and the scale.
        AnimatorSet().apply {
            playSequentially(animSet)
            start()
        }.also { tabAnimator = it }
    }

    /**
     * For indices 0 to 3, marks that tab and its icon as selected, shows only its label, and jumps
     * the pager without smooth scrolling. runCatching swallows any throw, including access to
     * binding before it is assigned, so the call then does nothing visible.
     */
    fun selectTab(index: Int, animate: Boolean) {
        runCatching {
            when (index) {
                0 -> {
                    binding.tabOne.isSelected = true
                    binding.tabTwo.isSelected = false
                    binding.tabThree.isSelected = false
                    binding.tabFour.isSelected = false
                    binding.tabOneIcon.isSelected = true
                    binding.tabTwoIcon.isSelected = false
                    binding.tabThreeIcon.isSelected = false
                    binding.tabFourIcon.isSelected = false
                    binding.tabOneLabel.visibility = View.VISIBLE
                    binding.tabTwoLabel.visibility = View.GONE
                    binding.tabThreeLabel.visibility = View.GONE
                    binding.tabFourLabel.visibility = View.GONE
                    // Swiping is disabled in setupPager, so this call and the tab clicks are the
                    // only page changes made in this class.
                    binding.pager.setCurrentItem(index, false)
                    if (animate) animateTab(binding.tabOne, binding.tabOneLabel)
                }
                1 -> {
                    binding.tabOne.isSelected = false
                    binding.tabTwo.isSelected = true
                    binding.tabThree.isSelected = false
                    binding.tabFour.isSelected = false
                    binding.tabOneIcon.isSelected = false
                    binding.tabTwoIcon.isSelected = true
                    binding.tabThreeIcon.isSelected = false
                    binding.tabFourIcon.isSelected = false
                    binding.tabOneLabel.visibility = View.GONE
                    binding.tabTwoLabel.visibility = View.VISIBLE
                    binding.tabThreeLabel.visibility = View.GONE
                    binding.tabFourLabel.visibility = View.GONE
                    binding.pager.setCurrentItem(index, false)
                    if (animate) animateTab(binding.tabTwo, binding.tabTwoLabel)
                }
                2 -> {
                    binding.tabOne.isSelected = false
                    binding.tabTwo.isSelected = false
                    binding.tabThree.isSelected = true
                    binding.tabFour.isSelected = false
                    binding.tabOneIcon.isSelected = false
                    binding.tabTwoIcon.isSelected = false
                    binding.tabThreeIcon.isSelected = true
                    binding.tabFourIcon.isSelected = false
                    binding.tabOneLabel.visibility = View.GONE
                    binding.tabTwoLabel.visibility = View.GONE
                    binding.tabThreeLabel.visibility = View.VISIBLE
                    binding.tabFourLabel.visibility = View.GONE
                    binding.pager.setCurrentItem(index, false)
                    if (animate) animateTab(binding.tabThree, binding.tabThreeLabel)
                }
                3 -> {
                    binding.tabOne.isSelected = false
                    binding.tabTwo.isSelected = false
                    binding.tabThree.isSelected = false
                    binding.tabFour.isSelected = true
                    binding.tabOneIcon.isSelected = false
                    binding.tabTwoIcon.isSelected = false
                    binding.tabThreeIcon.isSelected = false
                    binding.tabFourIcon.isSelected = true
                    binding.tabOneLabel.visibility = View.GONE
                    binding.tabTwoLabel.visibility = View.GONE
                    binding.tabThreeLabel.visibility = View.GONE
                    binding.tabFourLabel.visibility = View.VISIBLE
                    binding.pager.setCurrentItem(index, false)
                    if (animate) animateTab(binding.tabFour, binding.tabFourLabel)
                }
                // 其他下标按第三个 Tab 处理
                else -> {
                    binding.tabOne.isSelected = false
                    binding.tabTwo.isSelected = false
                    binding.tabThree.isSelected = true
                    binding.tabFour.isSelected = false
                    binding.tabOneIcon.isSelected = false
                    binding.tabTwoIcon.isSelected = false
                    binding.tabThreeIcon.isSelected = true
                    binding.tabFourIcon.isSelected = false
                    binding.tabOneLabel.visibility = View.GONE
                    binding.tabTwoLabel.visibility = View.GONE
                    binding.tabThreeLabel.visibility = View.VISIBLE
                    binding.tabFourLabel.visibility = View.GONE
                    // Uses a literal 2 rather than index, so for example index 7 or -1 shows the
                    // third page and animates the third tab.
                    binding.pager.setCurrentItem(2, false)
                    if (animate) animateTab(binding.tabThree, binding.tabThreeLabel)
                }
            }
        }
    }

    /**
     * Extras must be read before the tab is chosen, because restoreTab and the later history
     * checks depend on the fields they set.
     */
    private fun setupPager() {
        readIntentExtras(getIntent())
        checkAndRequestPermissions()

        if (pagerAdapter == null) {
            pagerAdapter = TabPagerAdapter(this, 1)
        }
        binding.pager.adapter = pagerAdapter
        // With four pages, keeping two on each side means that from page 2 every page stays alive,
        // while from page 0 page 3 may be released.
        binding.pager.offscreenPageLimit = 2
        binding.pager.setUserInputEnabled(false)
        // 根据启动参数恢复目标 Tab
        val restoreTab = when (targetTab) {
            Strings.decode("", "") -> 2
            Strings.decode("", "") -> 0
            Strings.decode("", "") -> 1
            Strings.decode("", "") -> 3
            else -> if (TextUtils.isEmpty(source) || source == Strings.decode("", "") || source != Strings.decode("", "")) 2 else 0
        }
        // Cleared once applied, so the field no longer carries the launch value after the tab has
        // been chosen.
        targetTab = ""
        selectTab(restoreTab, animate = false)

        binding.tabOne.setOnClickListener { selectTab(0, animate = true) }
        binding.tabTwo.setOnClickListener { selectTab(1, animate = true) }
        binding.tabThree.setOnClickListener { selectTab(2, animate = true) }
        binding.tabFour.setOnClickListener { selectTab(3, animate = true) }

        // Hands this activity, wrapped in the two callback classes, to the SDK play-status check;
        // the handling of the result lives in those classes.
        PSSDK.checkPlayStatus(PlayStatusCallback(OnItemTapped(this, 2)))

        // 按需跳转到详情页
        openPlayDetail()

        // 显示最近观看记录
        val autoResume = playId != 0L || autoPlay
        val isSystemRestore = AppComponents.get().settings().pendingRestore
        // The flag is cleared as soon as it is read, so the bar is offered at most once each time
        // the flag is set.
        if (isSystemRestore) AppComponents.get().settings().pendingRestore = false
        var bottomBarVisible = false
        if (isSystemRestore && !autoResume) {
            val history = AppComponents.get().storage().history()
            // The first stored entry is the one shown; nothing here sorts the list.
            if (history.isNotEmpty()) {
                bottomBarVisible = true
                val item = history[0]
                runCatching {
                    // Starts the bar 178 dp below its resting place; the animator at the next step
                    // slides it back to 0 over 300 ms.
                    binding.bottomBar.translationY = ImageUtils.dpToPx(this, 178).toFloat()
                    binding.bottomBar.visibility = View.VISIBLE
                    Glide.with(binding.cover)
                        .load(item.ixdaTra.coverImage)
                        .override(ImageUtils.dpToPx(this, 56), ImageUtils.dpToPx(this, 74))
                        .into(binding.cover)
                    binding.titleText.text = item.ixdaTra.title
                    // Rounds down to whole tens. For example, episode 7 of 20 gives 7/20*10 = 3.5,
                    // which truncates to 3 and becomes 30%. A total of zero yields 0 instead of
                    // dividing by it.
                    val progress = if (item.ixdaTra.total > 0) {
                        (item.episode * 1.0f / item.ixdaTra.total * 10).toInt() * 10
                    } else 0
                    binding.progressText.text = getString(R.string.login_info, "$progress%")
                    binding.episodeText.text = getString(R.string.episode_info, item.episode, item.ixdaTra.total)

                    ObjectAnimator.ofFloat(binding.bottomBar, Strings.decode("", ""), ImageUtils.dpToPx(this, 178).toFloat(), 0f).apply {
                        duration = 300
                        interpolator = LinearInterpolator()
                    }.start()

                    // Continue only switches to the first tab, without animation.
                    binding.continueButton.setOnClickListener { selectTab(0, animate = false) }
                    val historyWithPlayStatus = item
                    binding.itemCard.setOnClickListener(ItemClickListener(3, this, historyWithPlayStatus))
                    // Refreshes the current page if it is a ListFragment; see refreshCurrentPage.
                    lifecycleScope.launch { checkUpdate() }
                }
            }
        }
        // Hides the bar when there was no restore, when playback was requested, or when history
        // was empty.
        if (!bottomBarVisible) binding.bottomBar.visibility = View.GONE

        // 处理非当前语言的历史记录
        var historyList: List<HistoryItem> = AppComponents.get().storage().history()
        if (historyList.isNotEmpty()) {
            val currentLang = LanguageHelper.currentLanguage()
            // The comparison ignores case, so "EN" and "en" count as the same language.
            val oldLangItems = historyList.filter { !it.ixdaTra.language.equals(currentLang, true) }
            if (oldLangItems.isNotEmpty()) {
                val ids = mutableListOf<Long>()
                ids.addAll(oldLangItems.map { it.ixdaTra.id })
                // Only the ids of mismatched entries are sent, but the server result is applied
                // against the whole history list.
                CoroutineDispatchers.syncItems(1, ids, {}) { serverList ->
                    CoroutineDispatchers.applySyncResult(1, historyList, serverList)
                }
            }
        }
        // 处理非当前语言的收藏记录
        var favoriteList: List<CollectItem> = AppComponents.get().storage().favorites()
        if (favoriteList.isNotEmpty()) {
            val currentLang = LanguageHelper.currentLanguage()
            val oldLangFavs = favoriteList.filter { !it.ixdaTra.language.equals(currentLang, true) }
            if (oldLangFavs.isNotEmpty()) {
                val ids = mutableListOf<Long>()
                ids.addAll(oldLangFavs.map { it.ixdaTra.id })
                // Same sync as for history, with favourites: mismatched ids go out, and the result
                // is applied to the full favourites list.
                CoroutineDispatchers.syncItems(1, ids, {}) { serverList ->
                    CoroutineDispatchers.applySyncResult(1, favoriteList, serverList)
                }
            }
        }
    }

    override fun setupViews() {
        setupPager()
    }

    /**
     * Exits only on a second press within 3000 ms. For example, a first press at 10000 shows the
     * toast; a press at 12500 (2500 ms later) exits, while one at 14000 (4000 ms later) restarts
     * the window and shows the toast again.
     */
    override fun onBackAction() {
        val now = System.currentTimeMillis()
        if (lastBackPressTime == 0L) {
            lastBackPressTime = now
            Toast.makeText(this, getString(R.string.back_again_exit), Toast.LENGTH_LONG).show()
            return
        }
        // 3 秒内再次返回才退出
        if (now - lastBackPressTime <= 3000L) {
            lastBackPressTime = 0L
            val app = AppComponents.get()
            // When the feature is enabled, the analytics event is logged whether or not an ad is
            // ready.
            val adEnabled = app.adManager.isEnabled(Strings.decode("", ""))
            if (adEnabled) {
                Analytics.trackEventWithParams(
                    Strings.decode("", ""),
                    mapOf(Strings.decode("", "") to Strings.decode("", ""))
                )
                if (AppComponents.get().adManager.isAdLoaded()) {
                    // The activity finishes in the second callback passed to showAd, rather than
                    // immediately.
                    AppComponents.get().adManager.showAd(
                        this,
                        Strings.decode("", ""),
                        binding.root,
                        {}, { finish() })
                } else {
                    // Posts finish to a new main-thread scope instead of calling it inline.
                    MainScope().launch { finish() }
                }
            } else {
                MainScope().launch { finish() }
            }
        } else {
            lastBackPressTime = now
            Toast.makeText(this, getString(R.string.back_again_exit), Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Reads binding, so createStateHolder must already have assigned it.
     */
    override fun createContentView(): View {
        InitX(this)
        return binding.root
    }

    /**
     * Inflates the layout with no parent and looks up each child in turn. missingId is updated
     * before each lookup, so when one returns null, return@run leaves the block with the id of
     * that missing view. The thrown message then ends with that view's resource name.
     */
    override fun createStateHolder(): Any {
        val view = layoutInflater.inflate(2131558434, null, false)
        // 依次查找子视图，缺失时记录其 ID 并抛出异常
        var missingId = 2131362202
        run {
            val bottomBar = ViewBindings.findChildViewById<RelativeLayout>(view, 2131362202) ?: return@run
            missingId = 2131362522
            val cover = ViewBindings.findChildViewById<ShapeableImageView>(view, 2131362522) ?: return@run
            missingId = 2131362535
            val tabThreeIcon = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362535) ?: return@run
            missingId = 2131362536
            val tabOneIcon = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362536) ?: return@run
            missingId = 2131362537
            val tabTwoIcon = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362537) ?: return@run
            missingId = 2131362538
            val tabFourIcon = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362538) ?: return@run
            missingId = 2131362539
            val continueButton = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362539) ?: return@run
            missingId = 2131362572
            // The result is not kept, but this view must still exist or inflation fails here.
            ViewBindings.findChildViewById<LinearLayoutCompat>(view, 2131362572) ?: return@run
            missingId = 2131362573
            val tabThree = ViewBindings.findChildViewById<LinearLayoutCompat>(view, 2131362573) ?: return@run
            missingId = 2131362574
            val tabOne = ViewBindings.findChildViewById<LinearLayoutCompat>(view, 2131362574) ?: return@run
            missingId = 2131362575
            val tabTwo = ViewBindings.findChildViewById<LinearLayoutCompat>(view, 2131362575) ?: return@run
            missingId = 2131362576
            val tabFour = ViewBindings.findChildViewById<LinearLayoutCompat>(view, 2131362576) ?: return@run
            missingId = 2131362577
            val itemCard = ViewBindings.findChildViewById<LinearLayoutCompat>(view, 2131362577) ?: return@run
            missingId = 2131363569
            val progressText = ViewBindings.findChildViewById<AppCompatTextView>(view, 2131363569) ?: return@run
            missingId = 2131363570
            val episodeText = ViewBindings.findChildViewById<AppCompatTextView>(view, 2131363570) ?: return@run
            missingId = 2131363571
            val titleText = ViewBindings.findChildViewById<AppCompatTextView>(view, 2131363571) ?: return@run
            missingId = 2131363587
            val tabThreeLabel = ViewBindings.findChildViewById<AppCompatTextView>(view, 2131363587) ?: return@run
            missingId = 2131363588
            val tabOneLabel = ViewBindings.findChildViewById<AppCompatTextView>(view, 2131363588) ?: return@run
            missingId = 2131363589
            val tabTwoLabel = ViewBindings.findChildViewById<AppCompatTextView>(view, 2131363589) ?: return@run
            missingId = 2131363590
            val tabFourLabel = ViewBindings.findChildViewById<AppCompatTextView>(view, 2131363590) ?: return@run
            missingId = 2131363643
            val pager = ViewBindings.findChildViewById<ViewPager2>(view, 2131363643) ?: return@run
            // The success path returns from the whole method and also assigns binding as a side
            // effect.
            return MainBinding(
                view as ConstraintLayout,
                bottomBar, cover, tabThreeIcon, tabOneIcon, tabTwoIcon,
                tabFourIcon, continueButton, tabThree, tabOne, tabTwo,
                tabFour, itemCard, progressText, episodeText, titleText,
                tabThreeLabel, tabOneLabel, tabTwoLabel, tabFourLabel, pager
            ).also { binding = it }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException(Strings.decode("", "") + resourceName)
    }

    override fun loadData() {
        // Runs on lifecycleScope, so it is dropped if the activity is destroyed first.
        lifecycleScope.launch { checkUpdate() }
    }

    override fun onPermissionDenied() {
        showPermissionDialog()
    }

    /**
     * Only refreshes the launch fields and may open the detail screen; tab selection and the
     * history bar are not redone here.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        readIntentExtras(intent)
        openPlayDetail()
    }

    override fun onStop() {
        super.onStop()
        // Only the latest tab animation is cancelled; earlier ones are no longer referenced.
        tabAnimator?.cancel()
    }

    /**
     * Closes this screen when the language changes.
     */
    override fun onLanguageSwitched() {
        finish()
    }

    override fun onLocaleChanged(langCode: String) {
        // 无需处理
    }

    /**
     * playId takes precedence over detailId. playId triggers on any non-zero value, while detailId
     * must be positive. Both launch the same activity, with different extras.
     */
    fun openPlayDetail() {
        if (playId != 0L) {
            val params = Bundle().apply {
                putLong(Strings.decode("", ""), playId)
                putInt(Strings.decode("", ""), tabIndex)
            }
            launchActivity(params, DramaPlayDetailActivity::class.java, false)
        } else if (detailId > 0) {
            val params = Bundle().apply {
                putLong(Strings.decode("", ""), detailId)
            }
            launchActivity(params, DramaPlayDetailActivity::class.java, false)
        }
    }

    /**
     * A missing intent or missing extras yields an empty Bundle, so every field is reset to its
     * default: playId 0, tabIndex 1, autoPlay false, detailId 0, targetTab and source empty.
     */
    fun readIntentExtras(intent: Intent?) {
        (intent?.extras ?: Bundle()).let { extras ->
            playId = extras.getLong(Strings.decode("", ""))
            tabIndex = extras.getInt(Strings.decode("", ""), 1)
            autoPlay = extras.getBoolean(Strings.decode("", ""), false)
            detailId = extras.getLong(Strings.decode("", ""), 0L)
            targetTab = extras.getString(Strings.decode("", "")) ?: ""
            source = extras.getString(Strings.decode("", ""), "")
        }
    }

    /**
     * Marked suspend so it can be launched from coroutines, but it only makes the synchronous
     * refresh call.
     */
    suspend fun checkUpdate() {
        refreshCurrentPage(this)
    }

    fun hideBottomBar() {
        // Slides the bar down by its own height over 300 ms and hides it when the animation ends.
        ObjectAnimator.ofFloat(binding.bottomBar, Strings.decode("", ""), 0f, binding.bottomBar.height.toFloat()).apply {
            duration = 300
            interpolator = LinearInterpolator()
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    binding.bottomBar.visibility = View.GONE
                }
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
        }.start()
    }

    companion object {
        const val defaultTab = 0

        @JvmStatic
        fun refreshCurrentPage(activity: MainActivity) {
            runCatching {
                val currentPosition = activity.binding.pager.currentItem
                val fragment = activity.pagerAdapter?.fragments?.get(currentPosition)
                (fragment as? ListFragment)?.refresh()
            }
        }
    }
}
