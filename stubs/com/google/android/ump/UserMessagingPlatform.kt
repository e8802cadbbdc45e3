// Stand-in for Google's User Messaging Platform (consent SDK): no consent form is ever needed.
package com.google.android.ump

import android.app.Activity
import android.content.Context

object UserMessagingPlatform {

    @JvmStatic
    fun getConsentInformation(context: Context): ConsentInformation = ConsentInformation()

    @JvmStatic
    fun loadAndShowConsentFormIfRequired(activity: Activity, listener: ConsentForm.OnConsentFormDismissedListener) {
        listener.onConsentFormDismissed(null)
    }
}

class ConsentInformation {
    val isConsentFormAvailable: Boolean = false

    /**
     * Always succeeds at once; UMP can call onFailure.
     */
    fun requestConsentInfoUpdate(
        activity: Activity,
        params: ConsentRequestParameters,
        onSuccess: OnConsentInfoUpdateSuccessListener,
        onFailure: OnConsentInfoUpdateFailureListener
    ) {
        onSuccess.onConsentInfoUpdateSuccess()
    }

    fun interface OnConsentInfoUpdateSuccessListener {
        fun onConsentInfoUpdateSuccess()
    }

    fun interface OnConsentInfoUpdateFailureListener {
        fun onConsentInfoUpdateFailure(error: FormError)
    }
}

class FormError(val errorCode: Int, val message: String)

class ConsentForm {
    fun interface OnConsentFormDismissedListener {
        fun onConsentFormDismissed(error: FormError?)
    }
}

class ConsentRequestParameters {
    class Builder {
        fun build() = ConsentRequestParameters()
    }
}

class ConsentDebugSettings {
    class Builder(context: Context) {
        fun setDebugGeography(geography: Int) = this
        fun addTestDeviceHashedId(id: String) = this
        fun build() = ConsentDebugSettings()
    }

    object DebugGeography {
        const val DEBUG_GEOGRAPHY_EEA = 1
    }
}
