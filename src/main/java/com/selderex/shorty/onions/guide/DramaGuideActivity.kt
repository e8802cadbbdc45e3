/*
 * Runs the launch screen: it shows a loading indicator, sends a launch report, reads the launch
 * intent into fields and may show a one-time confirmation prompt, then on resume runs an
 * ad-consent check before routing to the next screen. readIntentExtras fills the state fields, and
 * routeToMain later copies them into the bundle for MainActivity or StartLanguageActivity.
 * onResume is gated by adShown, consentInFlight and suspended, and its consent callbacks call
 * resumeRouting, which runs routeToMain(true). handleIntent, routeToUninstall and onDestroy clear
 * the gating flags, so a later resume can start the pass again. When UninstallFirstActivity
 * returns, the launcher resumes the same routing.
 */
package com.selderex.shorty.onions.guide

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.ContentLoadingProgressBar
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.bytedance.sdk.shortplay.api.PSSDK
import com.google.android.gms.ads.MobileAds
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.selderex.shorty.onions.R
import com.selderex.shorty.onions.language.StartLanguageActivity
import com.selderex.shorty.onions.main.MainActivity
import com.selderex.shorty.onions.uninstall.UninstallFirstActivity
import analytics.Analytics
import app.guide.ads.LazyValue
import app.base.BaseActivity
import binding.GuideLayoutBinding
import config.ApiConfig
import config.ConfigDefaults
import core.AppComponents
import app.dialog.ConfirmDialog
import player.ShortPlayManager
import state.LaunchState
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.Request
import org.json.JSONObject
import util.Strings
import java.util.Locale

class DramaGuideActivity : BaseActivity() {
    //region Views
    private lateinit var binding: GuideLayoutBinding
    //endregion

    //region State
    private var dramaId = 0L
    /**
     * Starts at 1 and is also the getInt default, so an intent without that extra opens episode 1.
     */
    private var episodeIndex = 1
    private var pendingAction = ""
    private var sourceType = ""
    private var campaignSource = ""
    private var timestamp = 0L
    private var autoPlay = false
    private var deepLink = ""
    private var queryAction = ""
    private var campaignName = ""
    /**
     * Set in setupViews as the inverse of a stored preference flag, so it is true until that flag
     * has been written.
     */
    private var needsConsent = false
    /**
     * onResume returns early while this is true; within this class it is only ever reset to false.
     */
    private var adShown = false

    /** Guard against repeated consent checks from rapid resume cycles. */
    private var consentInFlight = false

    /**
     * onResume returns early while this is true.
     */
    private var suspended = false

    /** UMP consent information, created on first use. */
    val consentInfo: ConsentInformation by lazy {
        // Lazy, so the UMP object is created only when onResume takes the consent branch.
        UserMessagingPlatform.getConsentInformation(this)
    }

    /**
     * Country codes compared against the upper-cased device country in onResume; a match, together
     * with the stored flag being unset, sends that resume through the UMP consent flow.
     */
    private val consentCountries = arrayListOf(
        Strings.decode("", ""), Strings.decode("", ""),
        Strings.decode("", ""), Strings.decode("", ""), Strings.decode("", ""),
        Strings.decode("", ""), Strings.decode("", ""), Strings.decode("", ""),
        Strings.decode("", ""), Strings.decode("", ""), Strings.decode("", ""),
        Strings.decode("", ""), Strings.decode("", ""), Strings.decode("", ""),
        Strings.decode("", ""), Strings.decode("", ""), Strings.decode("", ""),
        Strings.decode("", ""), Strings.decode("", ""), Strings.decode("", ""),
        Strings.decode("", ""), Strings.decode("", ""), Strings.decode("", ""),
        Strings.decode("", ""), Strings.decode("", ""), Strings.decode("", ""),
        Strings.decode("", ""), Strings.decode("", ""), Strings.decode("", ""),
        Strings.decode("", ""), Strings.decode("", ""), Strings.decode("", "")
    )
    //endregion

    //region Launchers
    private val uninstallLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // The result is ignored, so routing resumes with initialLaunch = true whatever
        // UninstallFirstActivity returns.
        resumeRouting()
    }
    //endregion

    //region BaseActivity lifecycle
    /**
     * Reads intent extras and the data query, and reports them to analytics.
     */
    private fun readIntentExtras(intent: Intent) {
        // Without extras every field keeps its current value, so after handleIntent the values
        // from an earlier intent stay in place; a missing drama id reads as 0, which routeToMain
        // treats as no drama.
        intent.extras?.apply {
            dramaId = getLong(Strings.decode("", ""))
            episodeIndex = getInt(Strings.decode("", ""), 1)
            pendingAction = getString(Strings.decode("", ""), "")
            sourceType = getString(Strings.decode("", ""), "")
            campaignSource = getString(Strings.decode("", ""), "")
            timestamp = getLong(Strings.decode("", ""), 0L)
            autoPlay = getBoolean(Strings.decode("", ""), false)
            deepLink = getString(Strings.decode("", ""), "")
            // campaignName mirrors the source and is the value put into every routing bundle.
            campaignName = campaignSource
        }

        intent.data?.apply {
            val raw = getQueryParameter(Strings.decode("", ""))
            // A missing query parameter becomes an empty string so the comparisons below never see
            // null.
            queryAction = raw ?: ""
        }
        if (!TextUtils.isEmpty(queryAction) && queryAction == Strings.decode("", "")) {
            // Each analytics call is wrapped in runCatching so a logging failure cannot abort the
            // launch.
            runCatching { Analytics.logEvent(Strings.decode("", "")) }
        }

        if (!TextUtils.isEmpty(campaignSource)) {
            val map = linkedMapOf(Strings.decode("", "") to campaignSource)
            // The timestamp is added as an extra parameter only for one specific source value.
            if (campaignSource == Strings.decode("", "")) {
                map[Strings.decode("", "")] = timestamp.toString()
            }
            // Two events are sent with the same map, a general one and a second one chosen by
            // sourceType.
            runCatching { Analytics.logEventWithParams(Strings.decode("", ""), map) }
            runCatching {
                if (sourceType == Strings.decode("", "")) {
                    Analytics.logEventWithParams(Strings.decode("", ""), map)
                } else {
                    Analytics.logEventWithParams(Strings.decode("", ""), map)
                }
            }
        }

        if (!TextUtils.isEmpty(deepLink)) {
            runCatching {
                Analytics.logEventWithParams(
                    Strings.decode("", ""),
                    mapOf(Strings.decode("", "") to deepLink)
                )
            }
        }
    }

    override fun setupViews() {
        //region Launch report
        runCatching {
            // The report body is the device-info map copied into JSON, plus one empty nested
            // object; the same map also supplies three values for the URL path.
            val json = JSONObject()
            val params = Analytics.collectDeviceInfo()
            if (params.isNotEmpty()) {
                params.forEach { key, value -> json.putOpt(key, value) }
            }
            json.putOpt(Strings.decode("", ""), JSONObject())
            val body = Analytics.buildRequest(json.toString())
            // When buildRequest returns null, no report is sent and startup continues.
            if (body != null) {
                val builder = Request.Builder()
                builder.url(
                    ApiConfig.BASE_URL + Strings.decode("", "") +
                        params[Strings.decode("", "")] +
                        Strings.decode("", "") +
                        params[Strings.decode("", "")] +
                        Strings.decode("", "") +
                        params[Strings.decode("", "")]
                )
                builder.addHeader(Strings.decode("", ""), Build.MANUFACTURER)
                builder.post(body)
                val request = builder.build()
                // The request is fire-and-forget: the success callback only closes the response,
                // and failures are ignored.
                Analytics.enqueueDefault(request, { }, { it.close() })
            }
        }
        //endregion

        //region Privacy snapshot
        val sharedPrefs = AppComponents.get().prefs().sharedPreferences()
        needsConsent = !sharedPrefs.getBoolean(Strings.decode("", ""), false)
        //endregion

        //region SDK initialization
        if (!PSSDK.hasInitialized()) {
            // The SDK is initialized only if it has not been already, so a second launch in the
            // same process skips it.
            ShortPlayManager.init(this)
        }
        //endregion

        //region Privacy
        AppComponents.get().privacyGate.attach(this)
        //endregion

        //region Parse initial intent extras
        val currentIntent = intent
        // Extras have to be parsed before the pending-action check below, which reads
        // pendingAction.
        readIntentExtras(currentIntent)
        //endregion

        //region Reset pending action if consumed
        if (pendingAction == Strings.decode("", "")) {
            // For one particular pending action this calls ShortPlayManager.update; the action is
            // cleared right after in every case, so it is handled once per setupViews.
            ShortPlayManager.update(1, true)
        }
        pendingAction = ""
        //endregion

        //region Refresh
        Analytics.logEvent(Strings.decode("", ""))
        // Shows the loading container and spinner while routing waits for consent.
        refreshPage()
        //endregion

        //region Background work
        lifecycleScope.launch {
            // Runs in lifecycleScope, so the initialization is cancelled if the activity is
            // destroyed first.
            LazyValue.init(this@DramaGuideActivity)
        }
        //endregion

        //region Initial prompt
        val dialog = ConfigDefaults.guidePopup
        // The prompt needs a positive configured showCount and an unset stored flag; the flag is
        // written before the dialog opens, so the prompt appears at most once while the
        // preferences last.
        if (dialog.showCount > 0 &&
            !AppComponents.get().prefs().sharedPreferences().getBoolean(Strings.decode("", ""), false)
        ) {
            // Empty texts are filled from string resources by writing them into the shared
            // ConfigDefaults.guidePopup object, so later readers see the filled values.
            if (TextUtils.isEmpty(dialog.title)) {
                dialog.title = getString(R.string.cae)
            }
            if (TextUtils.isEmpty(dialog.message)) {
                dialog.message = getString(R.string.cac)
            }
            if (TextUtils.isEmpty(dialog.cancelText)) {
                dialog.cancelText = getString(R.string.caa)
            }
            if (TextUtils.isEmpty(dialog.confirmText)) {
                dialog.confirmText = getString(R.string.cab)
            }

            AppComponents.get().prefs().sharedPreferences()
                .edit()
                .putBoolean(Strings.decode("", ""), true)
                .apply()
            Analytics.logEvent(Strings.decode("", ""))

            // Confirm runs routeToUninstall; cancel does nothing, and normal routing still goes
            // through onResume.
            ConfirmDialog.show(
                this,
                dialog.title,
                dialog.message,
                dialog.confirmText,
                dialog.cancelText,
                { lifecycleScope.launch { routeToUninstall() } },
                { }
            )
        }
        //endregion
    }

    /**
     * Re-reads all extras when a new intent is delivered.
     */
    override fun handleIntent(intent: Intent) {
        super.handleIntent(intent)
        // setIntent makes later getIntent calls return the new intent; the flag resets below let
        // the next onResume run a fresh consent and routing pass.
        setIntent(intent)
        AppComponents.get().privacyGate.attach(this)
        readIntentExtras(intent)
        adShown = false
        consentInFlight = false
    }

    /**
     * Empty, so the back action does nothing on this screen.
     */
    override fun onBackAction() {
    }

    override fun createContentView(): View {
        // binding is lateinit and assigned in createStateHolder; reading it before that throws.
        return binding.root
    }

    override fun createStateHolder(): Any {
        val root = layoutInflater.inflate(R.layout.guide_layout, null, false)
        // missingId tracks the first required view not yet found, checked in the order ivLogo,
        // ivBackground, llLoading, pbLoading. For example, if only ivBackground is absent,
        // missingId ends as ivBackground and the exception names it.
        var missingId = R.id.ivLogo
        if (ViewBindings.findChildViewById<AppCompatImageView>(root, R.id.ivLogo) != null) {
            missingId = R.id.ivBackground
            if (ViewBindings.findChildViewById<AppCompatImageView>(root, R.id.ivBackground) != null) {
                missingId = R.id.llLoading
                if (ViewBindings.findChildViewById<LinearLayout>(root, R.id.llLoading) != null) {
                    missingId = R.id.pbLoading
                    if (ViewBindings.findChildViewById<ContentLoadingProgressBar>(root, R.id.pbLoading) != null) {
                        this.binding = GuideLayoutBinding(root as ConstraintLayout, 17)
                        return binding
                    }
                }
            }
        }
        val resourceName = root.resources.getResourceName(missingId)
        // If any required view is missing, the inflated layout is never bound, so the screen
        // cannot be built.
        throw NullPointerException(Strings.decode("", "") + resourceName)
    }

    fun startLoading() {
        // Same path as resumeRouting: routeToMain with initialLaunch = true.
        lifecycleScope.launch { routeToMain(true) }
    }
    //endregion

    //region Routing
    private suspend fun routeToMain(initialLaunch: Boolean) {
        // With initialLaunch false, the method waits 280 ms, finishes every Activity in the
        // session stack, then opens MainActivity for the drama, or simply finishes when dramaId is
        // 0.
        if (!initialLaunch) {
            delay(280L)
            // If the activity dropped below STARTED during the delay, no navigation happens;
            // consentInFlight stays set, so later resumes do not retry.
            if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) return

            if (dramaId != 0L) {
                val activities = AppComponents.get().session().activityStack
                if (activities.isNotEmpty()) {
                    for (item in activities) {
                        if (item is Activity) {
                            item.finish()
                        }
                    }
                }
                val bundle = Bundle().apply {
                    putString(Strings.decode("", ""), campaignName)
                    putLong(Strings.decode("", ""), dramaId)
                    putInt(Strings.decode("", ""), episodeIndex)
                    putString(Strings.decode("", ""), deepLink)
                }
                deepLink = ""
                routeToMainActivity(bundle, MainActivity::class.java, true)
            } else {
                finish()
            }
            return
        }

        delay(300L)
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) return

        // The session is marked as no longer in the guide before any route is taken, including the
        // early finish.
        AppComponents.get().session().guideActive = false

        // When MainActivity is already running and there is no drama, finishing reveals the
        // existing main screen instead of starting a new one.
        if (AppComponents.get().session().mainStarted) {
            if (dramaId == 0L) {
                finish()
                return
            }
            val bundle = Bundle().apply {
                putLong(Strings.decode("", ""), dramaId)
                putInt(Strings.decode("", ""), episodeIndex)
                putString(Strings.decode("", ""), campaignName)
                putString(Strings.decode("", ""), deepLink)
            }
            // deepLink is cleared after it is copied into a bundle so a later route does not
            // forward it again.
            deepLink = ""
            routeToMainActivity(bundle, MainActivity::class.java, true)
            return
        }

        // Without a drama id, the priority is: a pending id, then the first-launch popup mode,
        // then a plain start of MainActivity.
        if (dramaId == 0L) {
            val firstLaunch = AppComponents.get().prefs()
                .sharedPreferences()
                .getBoolean(Strings.decode("", ""), true)
            val enablePopup = ConfigDefaults.popupMode.equals(Strings.decode("", ""), ignoreCase = true)
            val pendingId = LaunchState.pendingId
            val hasPendingId = pendingId > 0L

            // The first-launch flag is cleared before routing. For example, a first run with a
            // matching popupMode and no pending id goes to StartLanguageActivity, and the next run
            // goes to MainActivity.
            AppComponents.get().prefs()
                .sharedPreferences()
                .edit()
                .putBoolean(Strings.decode("", ""), false)
                .apply()

            when {
                hasPendingId -> {
                    val bundle = Bundle().apply {
                        putBoolean(Strings.decode("", ""), autoPlay)
                        putString(Strings.decode("", ""), campaignName)
                        putString(Strings.decode("", ""), deepLink)
                        putLong(Strings.decode("", ""), pendingId)
                    }
                    deepLink = ""
                    // The pending id is reset so it is consumed by exactly one route.
                    LaunchState.pendingId = 0L
                    routeToMainActivity(bundle, MainActivity::class.java, true)
                }

                firstLaunch && enablePopup -> {
                    val bundle = Bundle().apply {
                        putBoolean(Strings.decode("", ""), autoPlay)
                        putString(Strings.decode("", ""), deepLink)
                    }
                    deepLink = ""
                    routeToMainActivity(bundle, StartLanguageActivity::class.java, true)
                }

                else -> {
                    val bundle = Bundle().apply {
                        putString(Strings.decode("", ""), campaignName)
                        putBoolean(Strings.decode("", ""), autoPlay)
                        putString(Strings.decode("", ""), deepLink)
                    }
                    deepLink = ""
                    routeToMainActivity(bundle, MainActivity::class.java, true)
                }
            }
        } else {
            val bundle = Bundle().apply {
                putString(Strings.decode("", ""), campaignName)
                putLong(Strings.decode("", ""), dramaId)
                putInt(Strings.decode("", ""), episodeIndex)
                putString(Strings.decode("", ""), deepLink)
            }
            deepLink = ""
            routeToMainActivity(bundle, MainActivity::class.java, true)
        }
    }

    /**
     * Waits 280 ms so the dialog can close, then launches only if the activity is still at least
     * STARTED.
     */
    private suspend fun routeToUninstall() {
        delay(280L)
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) return

        // Clearing queryAction and the gating flags lets the next onResume run consent and routing
        // again.
        queryAction = ""
        adShown = false
        consentInFlight = false
        val intent = Intent(this, UninstallFirstActivity::class.java)
        uninstallLauncher.launch(intent)
    }

    /**
     * Every route goes through BaseActivity.launchActivity; all shown callers pass shouldFinish =
     * true.
     */
    private fun routeToMainActivity(bundle: Bundle, destination: Class<*>, shouldFinish: Boolean) =
        launchActivity(bundle, destination, shouldFinish)

    private fun refreshPage() {
        // Called from setupViews and onRestart, so the loading state is shown again whenever the
        // screen comes back.
        binding.root.findViewById<View>(R.id.llLoading).visibility = View.VISIBLE
        binding.root.findViewById<ContentLoadingProgressBar>(R.id.pbLoading).show()
    }

    private fun resumeRouting() {
        lifecycleScope.launch { routeToMain(true) }
    }
    //endregion

    //region Lifecycle
    override fun onDestroy() {
        super.onDestroy()
        adShown = false
        consentInFlight = false
    }

    override fun onRestart() {
        super.onRestart()
        // A restart logs an event and re-shows the loading state; routing itself is left to
        // onResume.
        Analytics.logEvent(Strings.decode("", ""))
        refreshPage()
    }

    override fun onResume() {
        super.onResume()

        // Any one of the three flags skips this resume entirely, with no consent check and no
        // routing.
        if (adShown) return
        if (consentInFlight) return
        if (suspended) return

        // Set before the asynchronous work so a second resume cannot start another check; done()
        // does not clear it, only handleIntent, routeToUninstall and onDestroy do.
        consentInFlight = true
        val done = this::resumeRouting
        val activity = this@DramaGuideActivity

        // Locale.ROOT keeps the upper-casing independent of the device language, for example
        // Turkish dotted i, so the codes compare as plain ASCII.
        val countryCode = AppComponents.get().deviceInfo().countryCode()
            .uppercase(Locale.ROOT)
        val consentChecked = AppComponents.get().prefs()
            .sharedPreferences()
            .getBoolean(Strings.decode("", ""), false)

        // Only when the stored flag is unset and the country is in the list does UMP run;
        // otherwise consent defaults are applied and routing starts at once.
        if (!consentChecked && countryCode in consentCountries) {
            MobileAds.initialize(activity) { }
            ConsentDebugSettings.Builder(activity)
                .setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
                .addTestDeviceHashedId(Strings.decode("", ""))
                .build()
            val params = ConsentRequestParameters.Builder()
                .build()

            // Both the success and failure callbacks end in done(), so routing continues even if
            // the consent update fails.
            consentInfo.requestConsentInfoUpdate(
                activity, params,
                {
                    if (consentInfo.isConsentFormAvailable) {
                        // The form is shown only if UMP requires it, and done() runs after it is
                        // dismissed or skipped.
                        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) { done() }
                    } else {
                        done()
                    }
                },
                { done() }
            )
        } else {
            // Consent defaults are applied before MobileAds.initialize, and routing does not wait
            // for initialization to finish.
            AppComponents.get().prefs().applyConsentDefaults()
            MobileAds.initialize(activity) { }
            done()
        }
    }
    //endregion

    //region DramaGuideActivity
    override fun onLocaleChanged(locale: String) {}

    //endregion

    //region Companion
    companion object {
        const val DEFAULT_MODE = 0
    }
    //endregion
}
