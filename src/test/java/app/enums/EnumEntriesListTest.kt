/*
 * Checks EnumEntriesList against AnnotationRetention's three constants. The list must have the
 * same order as the array, so RUNTIME is at index 2. Indexes -1 and 3 must throw, and a
 * serialization round trip must give back an equal EnumEntriesList.
 */
package app.enums

import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import org.junit.Assert.*
import org.junit.Test

class EnumEntriesListTest {
    @Test
    fun listsEntriesChecksBoundsAndSurvivesSerialization() {
        val list = EnumEntriesList(AnnotationRetention.values())
        assertEquals(AnnotationRetention.values().toList(), list)
        assertEquals(2, list.indexOf(AnnotationRetention.RUNTIME))
        for (index in listOf(-1, 3)) {
            // Comparing javaClass rejects subclasses, such as ArrayIndexOutOfBoundsException, as
            // well as any other exception.
            assertEquals(IndexOutOfBoundsException::class.java, assertThrows(IndexOutOfBoundsException::class.java) { list[index] }.javaClass)
        }
        val bytes = ByteArrayOutputStream().also { ObjectOutputStream(it).use { out -> out.writeObject(list) } }.toByteArray()
        val back = ObjectInputStream(bytes.inputStream()).readObject()
        assertTrue(back is EnumEntriesList<*>)
        assertEquals(list, back)
    }
}
