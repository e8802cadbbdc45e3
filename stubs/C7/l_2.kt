// Stand-in for OkHttp's Callback (obfuscated name): the okhttp3 type itself.
package C7

typealias l_2 = okhttp3.Callback
