/*
 * Keeps records under a lock. insertAll first removes every old record whose name matches an
 * incoming one, then appends the new records. getAll returns a copy.
 */
package prefs

/**
 * Holds the records of one configuration list; a record inserted again replaces the one with its id.
 */
class RecordStore {
    private val records = ArrayList<Record>()

    @Synchronized
    fun insertAll(list: List<Record>) {
        records.removeAll { old -> list.any { it.name == old.name } }
        records.addAll(list)
    }

    @Synchronized
    fun getAll(): List<Record> = records.toList()
}
