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
        var result = items?.hashCode() ?: 0
        return result
    }

    override fun equals(thing: Any?): Boolean {
        if (this === thing) return true
        if (thing !is ItemList) return false
        val other = thing
        if (items != other.items) return false
        return true
    }
}
