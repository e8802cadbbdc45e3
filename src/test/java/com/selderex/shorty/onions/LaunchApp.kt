/*
 * Walks through the app's screens one Robolectric activity at a time, either as a JUnit test or
 * from main. start follows each started-activity intent and calls settle so background work can
 * land. It then calls print to log and capture the screen. When a screen starts nothing, start
 * clicks known buttons until one does. texts collects the shown TextViews recursively. main maps
 * the test outcome to a process exit code.
 */
package com.selderex.shorty.onions

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration
import kotlin.system.exitProcess

/**
 * Starts the app under Robolectric as a device would: the manifest's launcher activity, then each screen that
 * routing opens. Prints every screen reached (activity and visible texts) and saves it as a PNG.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LaunchApp {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        // The device's user allows the notification permission the app asks for (its name is hidden text).
        shadowOf(app).grantPermissions("")
        // Screenshots go to the folder named by the app.screenshot system property, or to
        // target/screens when it is not set.
        val folder = File(System.getProperty("app.screenshot", "target/screens")).apply { mkdirs() }
        var intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var step = 0
        // The walk ends when no activity was started, or after 8 screens, so a cycle between
        // screens cannot loop forever.
        while (intent != null && step < 8) {
            // The intent's component gives the class name, and buildActivity needs that class as
            // an Activity subclass.
            val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
            val activity = Robolectric.buildActivity(type, intent).setup().get()
            settle()
            print(activity, File(folder, "${++step}-${type.simpleName}.png"))
            // Reading nextStartedActivity removes the intent from Robolectric's queue, so each
            // started screen is handled once.
            intent = shadowOf(app).nextStartedActivity
            if (intent == null) {
                // confirm_button is tried first, then next_button. A name with no matching view on
                // this screen yields null and is skipped.
                for (name in listOf("confirm_button", "next_button")) {
                    val id = activity.resources.getIdentifier(name, "id", app.packageName)
                    var button = activity.findViewById<View?>(id)
                    // A screen may need several clicks before it starts anything (the intro takes
                    // one per page), so the button is clicked until an intent appears.
                    while (button != null && intent == null) {
                        button.performClick()
                        settle()
                        intent = shadowOf(app).nextStartedActivity
                        // A finishing activity will start nothing more, so dropping the button
                        // ends the click loop.
                        if (activity.isFinishing && intent == null) button = null
                    }
                }
            }
        }
    }

    /** Runs the main looper while the app's background answers arrive. */
    private fun settle() = repeat(40) {
        // Each round advances looper time by 100 ms and sleeps 25 ms of real time so background
        // threads can post back. Forty rounds give 4 s of looper time and about 1 s of wall time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(25)
    }

    private fun print(activity: Activity, png: File) {
        println("== ${activity.javaClass.name}")
        val root = activity.window.decorView
        texts(root).forEach { println("   $it") }
        // coerceAtLeast(1) stops createBitmap from getting a zero size when the decor view has not
        // been laid out.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("   saved ${png.path}")
    }

    private fun texts(view: View): List<String> = when {
        // isShown is false when the view or any ancestor is not visible, so hidden branches
        // contribute no text.
        !view.isShown -> emptyList()
        view is TextView -> listOf(
            (if (view.id != View.NO_ID) view.resources.getResourceEntryName(view.id) + ": " else "") + view.text
        )
        // Children are visited in order, so the texts print in view-tree order.
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            val result = JUnitCore.runClasses(LaunchApp::class.java)
            result.failures.forEach { println(it.trace) }
            // Each failure's stack trace is printed first, then the process exits with 0 on
            // success or 1 on any failure.
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
