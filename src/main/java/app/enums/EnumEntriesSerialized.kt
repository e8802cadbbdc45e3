/*
 * Serializes only the array's element class, then rebuilds the list on deserialization from that
 * class's enum constants.
 */
package app.enums

import i6.a_2
import java.io.Serializable

/**
 * This class is used to serialize [EnumEntriesList].
 */
internal class EnumEntriesSerialized(entries: Array<out Enum<*>>) : Serializable {
    /**
     * Taken from the array's runtime type, so it survives even when the array is empty.
     */
    private val elementType: Class<*> = entries.javaClass.componentType!!

    @Suppress("UNCHECKED_CAST")
    private fun readResolve(): Any = a_2.m(elementType.enumConstants as Array<out Enum<*>>)

    private companion object {
        private const val serialVersionUID: Long = 0
    }
}
