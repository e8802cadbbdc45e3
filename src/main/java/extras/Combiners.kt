/*
 * hashLong folds a Long's hash into acc; closeWithInt appends to the builder and returns its text.
 */
package extras

object Combiners {
    fun hashLong(acc: Int, mul: Int, value: Long): Int = (acc + value.hashCode()) * mul

    fun closeWithInt(builder: StringBuilder, value: Int, end: Char): String = builder.append(value).append(end).toString()
}
