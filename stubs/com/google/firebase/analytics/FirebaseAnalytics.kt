// Stand-in for Firebase Analytics: sends nothing, keeps each event it is given.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle

class FirebaseAnalytics private constructor() {
    val events = ArrayList<Pair<String, Bundle>>()

    @Synchronized
    fun logEvent(name: String, params: Bundle?) {
        // A null params is stored as an empty Bundle.
        events.add(name to (params ?: Bundle()))
    }

    companion object {
        private val instance = FirebaseAnalytics()

        fun getInstance(context: Context): FirebaseAnalytics = instance
    }
}
