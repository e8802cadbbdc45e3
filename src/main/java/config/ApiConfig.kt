/*
 * The getter reads the property on every access, so a later change takes effect.
 */
package config

/**
 * The analytics server; the system property `analytics.baseUrl` points it elsewhere.
 */
object ApiConfig {
    val BASE_URL: String
        get() = System.getProperty("analytics.baseUrl", "http://localhost:8080/")
}
