/*
 * Serves as the base for the app's screens: it runs a fixed creation sequence, keeps the
 * activity's locale in line with LanguageHelper's current language, and manages asking for
 * notification access. onCreate registers with EventBus, applies the locale, installs back
 * handling and optional edge-to-edge layout, then calls the subclass hooks createStateHolder,
 * createContentView, setupViews and loadData in that order. The locale is reapplied on attach,
 * configuration change, resume and each SwitchLanguageEvent, but onLocaleChanged is called only on
 * the last three. A notification permission request ends in onPermissionGranted or
 * onPermissionDenied, reached through onRequestPermissionsResult or onActivityResult.
 */
package app.base

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.activity.addCallback
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding

import com.selderex.shorty.onions.guide.DramaGuideActivity
import com.selderex.shorty.onions.main.MainActivity
import com.selderex.shorty.onions.player.DramaPlayDetailActivity

import java.util.LinkedHashMap
import java.util.Locale

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import app.dialog.ConfirmDialog
import app.event.SwitchLanguageEvent
import prefs.LanguageList
import util.Strings
import analytics.Analytics
import app.util.putMixedValue

abstract class BaseActivity : AppCompatActivity() {

    /**
     * Set true in onResume and false in onPause.
     */
    private var isActivityResumed = false

    companion object {
        const val DEFAULT_FLAG = 0
    }

    abstract fun createStateHolder(): Any

    abstract fun createContentView(): View

    abstract fun setupViews()

    abstract fun onBackAction()

    /**
     * Java callers see the setter as assignContentView; reading the property before onCreate
     * assigns it throws UninitializedPropertyAccessException.
     */
    @set:JvmName("assignContentView")
    lateinit var contentView: View

    /**
     * Distinct request codes let onRequestPermissionsResult and onActivityResult tell the runtime
     * request apart from a return from the settings screen.
     */
    private val permissionRequestCode = 1001

    private val settingsRequestCode = 1002

    /**
     * Recomputed in onCreate, where it becomes false only for MainActivity.
     */
    private var isEdgeToEdgeApplied = true

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase)
        // Passing false keeps onLocaleChanged from running here, before onCreate has built any
        // views.
        applyLocale(LanguageHelper.currentLanguage(), false)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    open fun handleIntent(intent: Intent) {

    }


    open fun onBackground() {
    }

    open fun loadData() {
    }


    /**
     * A null view is ignored; otherwise the keyboard is hidden using the view's window token.
     */
    fun hideSoftInput(view: View?) {
        if (view == null) return
        val imm = getSystemService(Strings.decode("", "")) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    open fun onLanguageSwitched() {

    }

    /**
     * Returns true only when notifications are enabled and, on API 33 and above, the runtime
     * permission is also granted. Otherwise it starts a request and returns false, and the outcome
     * arrives later through a callback. For example, on API 31 with notifications disabled, it
     * shows the dialog and returns false.
     */
    fun checkAndRequestPermissions(): Boolean {
        val notificationsEnabled = NotificationManagerCompat.from(this).areNotificationsEnabled()

        val hasSystemPermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            checkSelfPermission(Strings.decode("", "")) == PackageManager.PERMISSION_GRANTED
        } else {
            true
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (notificationsEnabled && hasSystemPermission) {
                return true
            }
        } else {
            if (notificationsEnabled) {
                return true
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Strings.decode("", "")),
                permissionRequestCode
            )

            Analytics.trackEventName(Strings.decode("", ""))
        } else {
            showPermissionDialog()
        }
        return false
    }

    /**
     * Both confirm branches reuse the request codes, so the user's action returns through
     * onRequestPermissionsResult or onActivityResult. Cancelling only records an analytics event.
     */
    fun showPermissionDialog() {
        ConfirmDialog.show(
            this,
            getString(2131952128),
            getString(2131952109),
            getString(2131952116),
            getString(2131952103),
            onConfirm = {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    ActivityCompat.requestPermissions(
                        this,
                        arrayOf(Strings.decode("0969415af4a6636aaf3de6f62685c69e77d7961d670b3845", "")),
                        permissionRequestCode
                    )
                } else {
                    // If starting the app notification settings screen throws, the app details
                    // settings screen is opened instead, under the same request code.
                    try {
                        val intent = Intent().apply {
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                            putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
                        }

                        startActivityForResult(intent, settingsRequestCode)
                    } catch (e: Exception) {
                        val intent = Intent().apply {
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                            data = Uri.fromParts(Strings.decode("f08231ec97a5b39dcce85b4e4115f1d9", ""), packageName, null)
                        }
                        startActivityForResult(intent, settingsRequestCode)
                    }
                }
            },
            onCancel = {
                Analytics.trackEventName(Strings.decode("c5287400e172451c", ""))
            }
        )
    }

    open fun onPermissionGranted(){
    }

    open fun onPermissionDenied() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Rechecking on return means that below API 33, if notifications are still off, the dialog
        // appears again. This repeats until the user enables them or cancels. This path calls only
        // onPermissionGranted, never onPermissionDenied.
        if (requestCode == settingsRequestCode) {

            if (checkAndRequestPermissions()) {
                onPermissionGranted()
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        applyLocale(LanguageHelper.currentLanguage(), true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        applyLocale(LanguageHelper.currentLanguage(), false)
        onBackPressedDispatcher.addCallback(this) {
            // Back handling depends on this class's simple name. One name finishes the screen. Any
            // name other than the second one goes to MainActivity and finishes. Only the class
            // matching the second name reaches onBackAction.
            if (this::class.java.simpleName == Strings.decode("60d76ed0d39c49bf2539bb17cb91667b4b5546", "")) {
                finish()
            } else if (this::class.java.simpleName != Strings.decode("9dcd2bd5efb4d88d97f26ce6f80597b4e53206acef030e67512d", "")) {
                launchActivity(
                    bundle = Bundle(),
                    destination = MainActivity::class.java,
                    shouldFinish = true
                )
            } else onBackAction()
        }
        isEdgeToEdgeApplied = (this !is MainActivity)

        if (isEdgeToEdgeApplied) {
            enableEdgeToEdge()
        }

        // Must come before createContentView, which may rely on state created here.
        createStateHolder()
        contentView = createContentView()

        if (isEdgeToEdgeApplied) {
            // Pads only the top and bottom by the system bar sizes and returns the insets
            // unconsumed, so child views still receive them.
            ViewCompat.setOnApplyWindowInsetsListener(contentView) { view, insets ->
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                view.updatePadding(
                    top = systemBars.top,
                    bottom = systemBars.bottom
                )

                insets
            }
        }
        // setupViews runs only after the view is attached, and loadData runs last, so both can use
        // fully built views.
        setContentView(contentView)
        setupViews()
        loadData()
    }

    override fun onResume() {
        super.onResume()
        isActivityResumed = true
        applyLocale(LanguageHelper.currentLanguage(), true)
    }

    override fun onPause() {
        super.onPause()
        isActivityResumed = false
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == permissionRequestCode) {
            // Only the first result is checked. An empty array, as from a cancelled request,
            // triggers no callback.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Analytics.trackEventName(Strings.decode("", ""))
                onPermissionGranted()
            } else if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                // A denial while the system still suggests a rationale calls neither callback;
                // onPermissionDenied runs only when no rationale is suggested.
                val shouldShowRationale =
                    ActivityCompat.shouldShowRequestPermissionRationale(this, Strings.decode("", ""))
                if (!shouldShowRationale) {
                    onPermissionDenied()
                }
            }
        }
    }

    fun launchActivity(bundle: Bundle, destination: Class<*>, shouldFinish: Boolean) {
        // runCatching absorbs failures such as a missing activity. finish runs only on success, so
        // the current screen stays open if the launch fails.
        runCatching {
            val intent = Intent(this, destination)
            intent.putExtras(bundle)
            startActivity(intent)
        }.onSuccess { if (shouldFinish) finish() }
    }

    fun openPlayDetail(bundle: Bundle) {
        launchActivity(bundle, DramaPlayDetailActivity::class.java, false)
    }

    fun openGuide(map: Map<*, *>) {
        runCatching {
            val intent = Intent(this, DramaGuideActivity::class.java)
            val bundle = Bundle()
            // Each map entry is copied through putMixedValue; an empty map leaves the bundle
            // empty. This screen always finishes after a successful launch.
            map.takeIf { it.isNotEmpty() }
                ?.forEach(
                    bundle::putMixedValue
                )
            intent.putExtras(bundle)
            startActivity(intent)
        }.onSuccess {
            finish()
        }
    }

    /**
     * MAIN mode delivers the event on the main thread. onLocaleChanged, called through
     * applyLocale, runs before onLanguageSwitched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun switchLanguage(event: SwitchLanguageEvent) {
        applyLocale(LanguageHelper.currentLanguage(), true)
        onLanguageSwitched()
    }

    /**
     * Applies the given language to this activity's resources and the default locale.
     * @param notifyChange whether [onLocaleChanged] is called afterwards
     */
    fun applyLocale(langCode: String, notifyChange: Boolean) {
        // Works on a copy so the live configuration changes only through updateConfiguration.
        val config = Configuration(resources.configuration)

        // The entry at index 1 is checked first, so a code equal to both entries becomes
        // Traditional Chinese. Any other code, such as "fr", becomes Locale("fr"). This needs at
        // least two entries in LanguageList.languages.
        val locale = when (langCode) {
            LanguageList.languages[1].code -> Locale.TRADITIONAL_CHINESE
            LanguageList.languages[0].code -> Locale.SIMPLIFIED_CHINESE
            else -> Locale(langCode)
        }

        // setDefault is process-wide, so it affects formatting everywhere in the app, not just
        // this screen.
        Locale.setDefault(locale)
        config.setLocale(locale)

        @Suppress("DEPRECATION")
        createConfigurationContext(config)
        // Updates this activity's Resources in place, so later getString calls use the new locale.
        resources.updateConfiguration(config, resources.displayMetrics)
        applicationContext.createConfigurationContext(config)

        if (notifyChange) {
            onLocaleChanged(langCode)
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Matches the register call in onCreate; without it, EventBus would keep a reference to
        // the destroyed activity.
        EventBus.getDefault().unregister(this)
    }

    /**
     * 语言切换回调
     * @param langCode 当前语言代码
     */
    abstract fun onLocaleChanged(langCode: String)


    override fun onStop() {
        super.onStop()
        // Runs each time the activity stops being visible, including just before it finishes.
        onBackground()
    }
}
