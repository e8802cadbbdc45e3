/*
 * toList builds a new list, so later changes to the source don't show.
 */
package collect

object FrozenList {
    fun copyOf(elements: Collection<*>): List<*> = elements.toList()
}
