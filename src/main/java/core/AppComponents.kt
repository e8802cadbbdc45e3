/*
 * Every accessor returns DramaApp.current, so each throws if called before the application's
 * onCreate.
 */
package core

import com.selderex.shorty.onions.app.DramaApp

/**
 * Reaches the application object that holds the app's services.
 */
object AppComponents {

    fun get(): DramaApp = DramaApp.current

    fun getInstance(): DramaApp = DramaApp.current

    fun app(): DramaApp = DramaApp.current

    /**
     * Renames the JVM getter, which would otherwise clash with getInstance().
     */
    @get:JvmName("instanceRef")
    val instance: DramaApp
        get() = DramaApp.current
}
