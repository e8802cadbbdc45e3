// Stand-in for OkHttp's RequestBody (obfuscated name): the okhttp3 type itself.
package C7

typealias T_2 = okhttp3.RequestBody
