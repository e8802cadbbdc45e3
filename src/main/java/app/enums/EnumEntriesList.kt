package app.enums

import java.io.Serializable
import kotlin.collections.p_2

internal class EnumEntriesList<T : Enum<T>>(private val entries: Array<T>) : AbstractList<T>(), Serializable {
    override val size: Int get() = entries.size
    override fun get(index: Int): T {
        AbstractList.a(index, entries.size)
        return entries[index]
    }

    override fun contains(element: T): Boolean = p_2.n(element.ordinal, entries) === element

    override fun indexOf(element: T): Int {
        val ordinal = element.ordinal
        return if (p_2.n(ordinal, entries) === element) ordinal else -1
    }

    override fun lastIndexOf(element: T): Int = indexOf(element)

    private fun writeReplace(): Any = EnumEntriesSerialized(entries)
}
