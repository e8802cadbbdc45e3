// Stand-in for OkHttp's Request (obfuscated name): the okhttp3 type itself.
package C7

typealias Q_2 = okhttp3.Request
