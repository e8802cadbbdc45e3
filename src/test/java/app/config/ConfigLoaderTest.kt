/*
 * Tests ConfigLoader under Robolectric. It covers stored configuration applied by
 * DramaApp.onCreate, ids chosen by the language's category code, bad or empty input leaving state
 * untouched, and the value semantics of the config data classes. ConfigDefaults and the stores are
 * shared static state, so the tests put back what they change.
 */
package app.config

import org.robolectric.RuntimeEnvironment
import app.base.LanguageHelper
import com.selderex.shorty.onions.app.DramaApp
import config.ConfigDefaults
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import prefs.ConfigState
import prefs.ItemList
import prefs.Label
import prefs.ProfileData
import prefs.Record
import settings.EntryStore

@RunWith(RobolectricTestRunner::class)
class ConfigLoaderTest {
    private val app = RuntimeEnvironment.getApplication() as DramaApp

    @Test
    fun startAppliesStoredConfiguration() {
        // every JSON key and preference key is hidden text (""), so one stored list feeds all four stores
        app.settings().preferences().edit().putString("", """{"":[{"":"9"},{"":"4"}]}""").commit()
        // Set to true so the test can see onCreate replace it; the expected value afterwards is
        // false.
        ConfigDefaults.flags.logs = true
        app.onCreate()
        // Each stored value fills all five fields. The expected order is 4 then 9, the reverse of
        // the stored list.
        val expected = listOf(Record("4", "4", "4", 4, 4), Record("9", "9", "9", 9, 9))
        for (store in listOf(app.codeStore, app.trinLogStore, app.logStore, app.popupStore)) {
            assertEquals(expected, store.get().getAll())
        }
        assertEquals(false, ConfigDefaults.flags.logs)
    }

    @Test
    fun idsFollowTheLanguageCategoryAndEntriesLoad() {
        LanguageHelper.saveLanguage("zh-Hant")
        // zh-Hant's category code is zh-TW, so the ids come from that key, [7, 8]; the [1] under
        // zh-Hant is ignored.
        ConfigLoader.loadIds("""{"zh-TW":[7,8],"zh-Hant":[1]}""")
        assertEquals(listOf(7L, 8L), ConfigDefaults.ids)
        ConfigLoader.loadEntries("""[{"":"t"}]""")
        assertEquals("t", EntryStore.entries.single().title)
    }

    @Test
    fun badJsonChangesNothingAndEmptyFallsBackToDefaults() {
        ConfigDefaults.flags.card = true
        ConfigDefaults.ids.apply { clear(); add(5L) }
        ConfigLoader.loadFlags("{bad")
        ConfigLoader.loadFlags("")
        ConfigLoader.loadIds("[")
        ConfigLoader.loadItemLists("not json")
        ConfigLoader.loadItemLists("")
        ConfigLoader.applyRangeConfig("{")
        // None of the bad or empty inputs may change the seeded flag, the seeded id list, the code
        // store or the first range.
        assertTrue(ConfigDefaults.flags.card)
        assertEquals(listOf(5L), ConfigDefaults.ids)
        assertEquals(emptyList<Record>(), app.codeStore.get().getAll())
        assertEquals(0, ConfigDefaults.ranges.first.intValue)
        // Reset so that later tests see the flag unset.
        ConfigDefaults.flags.card = false
    }

    @Test
    fun recordsCompareHashAndPrint() {
        val record = Record("1", "t", "p", 5, 2)
        assertEquals(record, Record("1", "t", "p", 5, 2))
        assertEquals(record.hashCode(), Record("1", "t", "p", 5, 2).hashCode())
        assertNotEquals(record, Record("1", "t", "p", 6, 2))
        // toString joins the field values with no names or separators and ends with a parenthesis,
        // so Record("1","t","p",5,2) prints 1tp52).
        assertEquals("1tp52)", record.toString())
        val state = ConfigState().apply { host = "h"; token = "k"; retries = 3 }
        val same = ConfigState().apply { host = "h"; token = "k"; retries = 3 }
        assertEquals(state, same)
        assertEquals(state.hashCode(), same.hashCode())
        // Unset fields print as null, false or 0.
        assertEquals("nullhnull3falsefalse00nullk)", state.toString())
        assertEquals("v)", Label("v").toString())
        for (unset in listOf(Record(null, "t", "p", 5, 2), ConfigState(), ProfileData(), ItemList())) {
            // Objects with null fields must still hash without failing and be found again in a
            // set.
            assertTrue(unset in hashSetOf(unset))
        }
    }
}
