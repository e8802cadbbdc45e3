/*
 * Runs CallbackDispatcher and DispatchRunnable directly with chosen case numbers and hand-built
 * objects under Robolectric. Each block checks the effect a case has on the objects it was handed.
 * The dispatchers' results are observed only through those objects, latches and the main looper.
 */
package app.dispatch

import android.content.IntentSender
import android.graphics.Bitmap
import android.media.*
import android.os.*
import androidx.activity.result.ActivityResult
import androidx.media3.session.legacy.`MediaSessionCompat$QueueItem`
import app.async.*
import java.util.concurrent.*
import java.util.concurrent.atomic.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DeferredCallsTest {
    @Test
    fun dispatcherCasesActOnTheirObjects() {
        val handed = mutableListOf<Any>()
        val manager = object : W1.i() { override fun m(item: s1.f_2) { handed += item } }
        val item = s1.f_2()
        val skipped = AtomicBoolean()
        // With the flag false, the item reaches the overridden m. With the flag true, nothing is
        // handed on and skipped ends up true.
        CallbackDispatcher(22, manager, AtomicBoolean(false), item, skipped).run()
        CallbackDispatcher(22, manager, AtomicBoolean(true), item, skipped).run()
        assertEquals(listOf(item), handed)
        assertTrue(skipped.get())

        val legacy = s1.z0_2()
        val owner = s1.x0_2().apply { x = legacy }
        val art = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        val loads = listOf(P4.C_2<Any>().apply { k(art) }, P4.C_2<Any>().apply { l(RuntimeException()) })
        // Case 24 takes two runs. After the first run the legacy queue is still null; after the
        // second it holds one entry per o0.C_2, with ids 0 and 1.
        val queued = CallbackDispatcher(24, owner, AtomicInteger(), listOf(o0.C_2(), o0.C_2()), loads)
        queued.run()
        assertNull(legacy.k.queue)
        queued.run()
        val queue = legacy.k.queue!!.map { it as `MediaSessionCompat$QueueItem` }
        assertEquals(listOf(0L, 1L), queue.map { it.queueId })
        // The load given art through k shows that bitmap as its icon; the load given an exception
        // through l shows none.
        assertEquals(listOf(art, null), queue.map { it.description.iconBitmap })

        val failed = P4.C_2<Any>()
        // The IllegalStateException thrown by the e_2 lambda is expected back as the cause of
        // get's ExecutionException on failed.
        CallbackDispatcher(27, s1.p0_2(), failed, r0.e_2 { throw IllegalStateException("boom") }, null).run()
        assertEquals("boom", assertThrows(ExecutionException::class.java) { failed.get() }.cause!!.message)
    }

    @Test
    fun audioTrackReleaseTellsListenerAndLastOneStopsThePool() {
        val track = AudioTrack(AudioManager.STREAM_MUSIC, 44100, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT, 4096, AudioTrack.MODE_STREAM)
        val pool = Executors.newSingleThreadExecutor()
        x0.y_2.l0 = pool
        x0.y_2.m0 = 1
        val heard = mutableListOf<J0.c_2>()
        val config = J0.c_2()
        // l0 is set to a fresh single-thread pool and m0 to 1 before the call. Afterwards the
        // listener must have heard config, the track must be uninitialized, the pool must be shut
        // down and l0 cleared.
        CallbackDispatcher(99, track, k2.a_2 { heard += it }, Handler(Looper.getMainLooper()), config).run()
        // The listener call is expected only after the main looper runs its queued work.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(config), heard)
        assertEquals(AudioTrack.STATE_UNINITIALIZED, track.state)
        assertTrue(pool.isShutdown)
        assertNull(x0.y_2.l0)
    }

    @Test
    fun dispatchRunnableOpcodesActOnTheirObjects() {
        val got = mutableListOf<Any?>()
        // Opcode 3 on an EventRelay is expected to deliver the code 3 to the relay listener.
        DispatchRunnable(EventRelay(RelayListener { code, _ -> got += code }), 3, null, 0).run()
        val reg = androidx.activity.m_2()
        reg.a[7] = "k"
        reg.e["k"] = f.h_2.Entry { got += it }
        reg.d += "k"
        DispatchRunnable(reg, 7, g.a_2("once"), 2).run()
        DispatchRunnable(reg, 7, g.a_2("twice"), 2).run()
        // Request 7 delivers "once" to the k entry. The second delivery, "twice", is expected to
        // add nothing; k goes into d again before the later delivery to request 7.
        assertEquals(listOf(3, "once"), got)
        reg.a[8] = "m"
        reg.g.putString("m", "old")
        DispatchRunnable(reg, 8, g.a_2("kept"), 2).run()
        // Request 8's key has no entry callback, so the result is expected in f_3 under m, and the
        // old value under m in g is removed.
        assertEquals("kept", reg.f_3["m"])
        assertFalse(reg.g.containsKey("m"))
        reg.d += "k"
        DispatchRunnable(reg, 7, IntentSender.SendIntentException(), 3).run()
        // A SendIntentException with mode 3 is expected to reach the k entry as an ActivityResult
        // whose intent carries the intent-sender request action.
        assertEquals("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST", (got.last() as ActivityResult).data!!.action)

        val flags = mutableListOf<Int>()
        val live = r0.m_2("L").apply { b = object : r0.m_2.Flags() { override fun a(flag: Int) { flags += flag } } }
        val seen = mutableListOf<Any?>()
        // Opcode 5 over a set of two: L reports to the k_2 lambda and its flag callback gets 5,
        // while R, with d true, is passed over.
        DispatchRunnable(CopyOnWriteArraySet(listOf(live, r0.m_2("R").apply { d = true })), 5, r0.k_2 { seen += it }, 11).run()
        // Opcode -1 reaches L again but makes no flag call; c on L ends true.
        DispatchRunnable(CopyOnWriteArraySet(listOf(live)), -1, r0.k_2 { seen += it }, 11).run()
        assertEquals(listOf("L", "L"), seen)
        assertEquals(listOf(5), flags)
        assertTrue(live.c)

        val sent = mutableListOf<Int>()
        val imi = s1.U_2().apply { x = s1.U_2.Session { _, seq, result -> sent += seq; sent += result.getInt("resultCode") } }
        // Mode 12 on a cancelled C_2 is expected to send the sequence 4 and a resultCode of 1 to
        // the session.
        DispatchRunnable(imi, 4, P4.C_2<Any>().apply { cancel(false) }, 12).run()
        assertEquals(listOf(4, 1), sent)
    }
}
