// Stand-in for OkHttp's Call (obfuscated name): the okhttp3 type itself.
package C7

typealias k_2 = okhttp3.Call
