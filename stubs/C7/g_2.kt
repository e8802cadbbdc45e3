// Stand-in for OkHttp's internal CacheRequest (obfuscated name); a() is abort().
package C7

interface g_2 {
    fun a()
}
