/*
 * Picks a comparison by kind. Kinds 1 to 4 order Records by size, then flags, ascending. Kinds 6
 * and 7 put newer items first by swapping arguments. All other kinds call items equal.
 */
package comparators

import com.selderex.shorty.onions.sp.CollectItem
import com.selderex.shorty.onions.sp.HistoryItem
import prefs.Record

class ItemComparator(private val kind: Int) : Comparator<Any?> {

    override fun compare(a: Any?, b: Any?): Int {
        return when (kind) {
            1, 2, 3, 4 -> compareValuesBy(a as Record, b as Record, { it.size }, { it.flags })
            6 -> compareValuesBy(b as CollectItem, a as CollectItem) { it.time }
            7 -> compareValuesBy(b as HistoryItem, a as HistoryItem) { it.time }
            else -> 0
        }
    }
}
