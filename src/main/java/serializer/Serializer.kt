/*
 * Names a kotlinx KSerializer of any type as Serializer.
 */
package serializer

import kotlinx.serialization.KSerializer

typealias Serializer = KSerializer<*>
