/*
 * Checks that UrlConfig.euUrl, fixed when the class is initialised, uses the tusdk.region.host
 * property unless tusdk.cn is "true".
 */
package com.torvolia.core.common.endpoints

import java.net.URLClassLoader
import org.junit.Assert.assertEquals
import org.junit.Test

class UrlConfigTest {
    private fun euUrl(cn: Boolean): Any? {
        System.setProperty("tusdk.cn", cn.toString())
        System.setProperty("tusdk.region.host", "eu.test")
        try {
            // A new loader with a null parent loads UrlConfig again from its own code location, so
            // its static initialiser reruns with the properties just set; the copy already loaded
            // would keep its first value.
            val loader = URLClassLoader(arrayOf(UrlConfig::class.java.protectionDomain.codeSource.location), null)
            return loader.loadClass(UrlConfig::class.java.name).getField("euUrl").get(null)
        } finally {
            System.clearProperty("tusdk.cn")
            System.clearProperty("tusdk.region.host")
        }
    }

    @Test
    fun euUrlTakesTheRegionHostUnlessCn() {
        assertEquals("https://eu.test/v2/open/eu", euUrl(false))
        assertEquals("https://api.mediation.example/v2/open/eu", euUrl(true))
    }
}
