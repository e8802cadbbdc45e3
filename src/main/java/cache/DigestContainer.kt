/*
 * Holds one SHA-256 MessageDigest; one instance must not be used by two threads at once.
 */
package cache

import java.security.MessageDigest

class DigestContainer {
    val messageDigest: MessageDigest = MessageDigest.getInstance("SHA-256")
}
