/*
 * Holds the UUIDs that identify the PlayReady and ClearKey DRM schemes.
 */
package media

import java.util.UUID

object DrmSchemes {
    val PLAYREADY_UUID: UUID = UUID.fromString("9a04f079-9840-4286-ab92-e65be0885f95")
    val CLEARKEY_UUID: UUID = UUID.fromString("e2719d58-a985-b3c9-781a-b030af78d30e")
}
