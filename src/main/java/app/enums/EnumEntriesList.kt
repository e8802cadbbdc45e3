/*
 * A read-only list view over a fixed array of enum constants, answering membership and index
 * lookups by ordinal rather than by scanning, and replacing itself with EnumEntriesSerialized when
 * serialized.
 */
package app.enums

import java.io.Serializable

internal class EnumEntriesList<T : Enum<T>>(private val entries: Array<T>) : AbstractList<T>(), Serializable {
    override val size: Int get() = entries.size
    override fun get(index: Int): T {
        AbstractList.checkElementIndex(index, entries.size)
        return entries[index]
    }

    /**
     * An element is present only if the slot at its ordinal holds that same instance, so
     * out-of-range ordinals give false instead of throwing.
     */
    override fun contains(element: T): Boolean = entries.getOrNull(element.ordinal) === element

    override fun indexOf(element: T): Int {
        val ordinal = element.ordinal
        return if (entries.getOrNull(ordinal) === element) ordinal else -1
    }

    /**
     * Enum constants are unique, so the first and last index coincide.
     */
    override fun lastIndexOf(element: T): Int = indexOf(element)

    private fun writeReplace(): Any = EnumEntriesSerialized(entries)
}
