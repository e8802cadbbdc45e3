/*
 * Wraps a nullable list: equality and hash code are the list's own, with null hashing to 0, and
 * toString embeds the list's text.
 */
package prefs

import java.util.ArrayList

import util.Strings

class ItemList {
    @JvmField
    var items: List<*>? = null

    fun setItems(items: ArrayList<*>) {
        this.items = items
    }

    override fun toString() = Strings.decode("", "") + items + ""

    override fun hashCode(): Int {
        return items?.hashCode() ?: 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ItemList) return false
        if (items != other.items) return false
        return true
    }
}
