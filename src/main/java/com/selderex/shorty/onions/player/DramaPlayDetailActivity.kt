/*
 * Loads one drama by the id in the launching intent, then starts at the episode the intent names,
 * or episode 1 by default. Every episode shown is written to the watch history and reported
 * through recordWatch. Unlocking only changes this screen's state, and the favourite choice
 * rewrites the stored favourites. Until the SDK answers, drama stays null, so next, unlock and
 * favourite do nothing and showFailure replaces the title if the load fails.
 */
package com.selderex.shorty.onions.player

import android.os.Bundle
import android.view.View
import app.base.BaseActivity
import app.drama.SelectionDialog
import app.drama.recordWatch
import app.gallery.ItemClickListener
import app.guide.analytics.DescriptionFragment
import app.image.ImageUtils
import app.ui.touch.DispatchingTouchListener
import app.ui.touch.TapTracker
import com.bytedance.sdk.shortplay.api.PSSDK
import com.bytedance.sdk.shortplay.api.ShortPlay
import com.selderex.shorty.onions.R
import com.selderex.shorty.onions.sp.CollectItem
import com.selderex.shorty.onions.sp.HistoryItem
import core.AppComponents

/**
 * Plays a drama's episodes (the video engine is a stand-in): title, episode, seek bar, unlock and favourite.
 */
class DramaPlayDetailActivity : BaseActivity() {

    lateinit var binding: PlayDetailBinding
    var isLocked = false
    /**
     * Held only in memory, so unlocks are lost when the activity is recreated.
     */
    val unlockedEpisodes = mutableMapOf<Int, Boolean>()
    private var drama: ShortPlay? = null
    /**
     * The current episode number; playEpisode keeps it in step with what is shown.
     */
    private var episode = 1

    override fun createStateHolder(): Any =
        PlayDetailBinding(layoutInflater.inflate(R.layout.activity_play_detail, null, false)).also { binding = it }

    override fun createContentView(): View = binding.root

    override fun setupViews() {
        binding.seekBar.setOnTouchListener(DispatchingTouchListener(this, 2))
        // Taps on the video area reach togglePanels through TapTracker.
        binding.videoArea.setOnTouchListener(DispatchingTouchListener(TapTracker(::togglePanels), 0))
        binding.backButton.setOnClickListener { onBackAction() }
        binding.lockButton.setOnClickListener {
            isLocked = !isLocked
            binding.lockButton.isSelected = isLocked
            // Locking hides the bottom panel at once, and togglePanels then keeps it hidden.
            binding.bottomPanel.visibility = if (isLocked) View.GONE else View.VISIBLE
        }
        binding.unlockButton.setOnClickListener { unlockEpisode(episode) }
        // Stops at the last episode: with 40 episodes, pressing next on episode 40 does nothing.
        binding.nextButton.setOnClickListener { drama?.let { if (episode < it.total) playEpisode(episode + 1) } }
        binding.favouriteButton.setOnClickListener { SelectionDialog(this, isFavourite(), ::setFavourite).show() }
        episode = intent.getIntExtra(ItemClickListener.EPISODE, 1)
        // Without the extra the request asks for drama id 0.
        PSSDK.requestDramaByIds(listOf(intent.getLongExtra(ItemClickListener.DRAMA_ID, 0L)), object : PSSDK.FeedListResultListener {
            override fun onSuccess(result: PSSDK.FeedListLoadResult) {
                // A null or empty result list is treated as a failure too.
                result.dataList?.firstOrNull()?.let(::showDrama) ?: showFailure()
            }

            override fun onFail(errorInfo: PSSDK.ErrorInfo) = showFailure()
        })
    }

    private fun showDrama(play: ShortPlay) {
        drama = play
        binding.titleText.text = play.title
        val description = DescriptionFragment().apply {
            arguments = Bundle().apply { putString(DescriptionFragment.DESCRIPTION, play.desc) }
        }
        // commit is asynchronous, so the description fragment attaches shortly after this returns.
        supportFragmentManager.beginTransaction().replace(R.id.description_container, description).commit()
        playEpisode(episode)
    }

    private fun showFailure() {
        binding.titleText.setText(R.string.play_load_failed)
    }

    private fun playEpisode(number: Int) {
        val play = drama ?: return
        episode = number
        binding.episodeText.text = getString(R.string.play_episode, number, play.total)
        // Only episodes marked unlocked during this screen's life hide the unlock button.
        binding.unlockButton.visibility = if (unlockedEpisodes[number] == true) View.GONE else View.VISIBLE
        val prefs = AppComponents.instance.dramaPrefs
        // Drops the drama's older entry and appends a fresh one at position 0, so each drama
        // appears once and the latest watched comes last.
        prefs.saveHistoryVideoList(prefs.getHistoryVideoList().filter { it.ixdaTra.id != play.id } + HistoryItem(play, number, 0))
        recordWatch(1, this, number, play)
    }

    private fun unlockEpisode(number: Int) {
        val play = drama ?: return
        unlockedEpisodes[number] = true
        binding.unlockButton.visibility = View.GONE
        recordWatch(2, this, number, play)
    }

    /**
     * Compares ids read fresh from storage on every call, so the dialog opens with the saved
     * state.
     */
    private fun isFavourite() = AppComponents.instance.storage().favorites().any { it.ixdaTra.id == drama?.id }

    private fun setFavourite(selected: Boolean) {
        val play = drama ?: return
        val others = AppComponents.instance.storage().favorites().filter { it.ixdaTra.id != play.id }
        // The drama is removed first, so selecting it twice still leaves one entry, and clearing
        // it just saves the others.
        AppComponents.instance.dramaPrefs.saveCollectVideoList(if (selected) others + CollectItem(play) else others)
    }

    private fun togglePanels() {
        // The top panel's visibility stands for the state of both panels.
        if (binding.topPanel.visibility == View.VISIBLE) {
            ImageUtils.fadeOut(binding.topPanel, View.INVISIBLE, 0, 300L)
            ImageUtils.fadeOut(binding.bottomPanel, View.GONE, 0, 300L)
        } else {
            ImageUtils.fadeIn(binding.topPanel)
            // While locked, only the top panel comes back.
            if (!isLocked) ImageUtils.fadeIn(binding.bottomPanel)
        }
    }

    override fun onBackAction() {
        finish()
    }

    override fun onLocaleChanged(langCode: String) = Unit
}
