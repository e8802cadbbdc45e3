// Stand-in for OkHttp's Response (obfuscated name): the okhttp3 type itself.
package C7

typealias X_2 = okhttp3.Response
