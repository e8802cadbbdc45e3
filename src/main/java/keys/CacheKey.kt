/*
 * Lets a key add itself to a MessageDigest; a lambda can implement it.
 */
package keys

import java.security.MessageDigest

fun interface CacheKey {
    fun updateDigest(messageDigest: MessageDigest)
}
