/*
 * A read-only list base with a bounds check for subclasses.
 */
package app.enums

abstract class AbstractList<out E> protected constructor() : kotlin.collections.AbstractList<E>() {
    companion object {
        /**
         * With size 3, index 3 throws; with size 0, every index does.
         */
        fun checkElementIndex(index: Int, size: Int) {
            if (index < 0 || index >= size) {
                throw IndexOutOfBoundsException("index: $index, size: $size")
            }
        }
    }
}
