/*
 * Groups five Store instances that are created with the group and never replaced, and gives the
 * group value equality over them in order.
 */
package prefs

import util.Strings

class StoreGroup {
    @JvmField
    val first: Store = Store()

    @JvmField
    val second: Store = Store()

    @JvmField
    val third: Store = Store()

    @JvmField
    val fourth: Store = Store()

    @JvmField
    val fifth: Store = Store()

    override fun toString() = Strings.decode("", "") + first +
        Strings.decode("", "") + second +
        Strings.decode("", "") + third +
        Strings.decode("", "") + fourth +
        Strings.decode("", "") + fifth + ""

    /**
     * Polynomial hash: with store hashes 1, 0, 0, 0, 0 the result is 31^4 = 923521, so the same
     * stores in another order usually hash differently.
     */
    override fun hashCode(): Int {
        var result = first.hashCode()
        result = 31 * result + second.hashCode()
        result = 31 * result + third.hashCode()
        result = 31 * result + fourth.hashCode()
        result = 31 * result + fifth.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StoreGroup) return false
        if (first != other.first) return false
        if (second != other.second) return false
        if (third != other.third) return false
        if (fourth != other.fourth) return false
        if (fifth != other.fifth) return false
        return true
    }
}
