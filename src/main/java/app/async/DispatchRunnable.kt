/*
 * Defers a single call: the runnable holds a target, an int, a payload and an opcode, and run()
 * casts target and payload to whatever the opcode's branch expects before making one call on them.
 * Because the casts happen only in run(), a wrong pairing of opcode and objects fails with
 * ClassCastException when the runnable runs, not when it is built. Any opcode outside 0 to 13
 * falls to the final branch.
 */
package app.async

import C0.C_2

import P4.w_2

import android.content.Intent
import android.content.IntentSender
import android.os.Bundle
import android.os.RemoteException
import android.util.Pair
import android.view.View

import androidx.activity.m_2

import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer
import com.ironsource.a0_2
import com.ironsource.hd
import com.ss.ttvideoengine.TTVideoEngineImpl
import com.ss.ttvideoengine.preRender.PreRenderController
import com.ss.ttvideoengine.strategy.preload.PreloadSync

import java.util.concurrent.CancellationException
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future

import q.s_2

import s1.U_2
import s1.i1_2

import v0.S_2

import y0.l_2

// Runs one of several deferred calls; [opcode] selects which one.
public class DispatchRunnable(@JvmField val target: Any?, @JvmField val intArg: Int, @JvmField val payload: Any?, @JvmField val opcode: Int) : Runnable {

    /**
     * Accepts payload before the int; both constructors build the same state, so
     * DispatchRunnable(v, null, 8, 1) equals DispatchRunnable(v, 8, null, 1).
     */
    constructor(target: Any?, payload: Any?, intArg: Int, opcode: Int) : this(target, intArg, payload, opcode)

    override fun run() {
        when (opcode) {
            0 -> ((target as EventRelay).listener as RelayListener).onEvent(intArg, payload)
            // Sets visibility to intArg, then invokes the callback; a null payload skips the
            // callback.
            1 -> {
                (target as View).visibility = intArg
                (payload as (() -> Any?)?)?.invoke()
            }
            // intArg is looked up in registry.a to find a key, and a missing key ends the run.
            // With a key but no callback in registry.e, the result is stored in f_3 and the key
            // removed from g. Otherwise the callback runs only if removing the key from d
            // succeeds, so a second run for the same key does nothing.
            2 -> {
                val resultType = (payload as g.a_2).a
                val registry: f.h_2 = target as m_2
                val key = registry.a.get(intArg)
                val activityResultCallback =
                    key?.let { registry.e.get(it)?.a }
                when {
                    key == null -> {
                        return
                    }
                    activityResultCallback == null -> {
                        registry.g.remove(key)
                        registry.f_3[key] = resultType
                    } else -> {
                        val contract = activityResultCallback
                        if (registry.d.remove(key)) {
                            contract.b(resultType)
                        }
                    }
                }
            }
            // The send exception travels as an Intent extra, and the target's a() receives it with
            // result code 0.
            3 -> {
                val intent =
                    Intent()
                        .setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                        .putExtra(
                            "androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION",
                            payload as IntentSender.SendIntentException?
                        )
                (target as m_2).a(intArg, 0, intent)
            }
            // Opcodes 4 to 10 forward intArg and payload unchanged; the branches differ only in
            // argument order and target type.
            4 -> MaxAdPlacer.b(target as MaxAdPlacer, intArg, payload as Collection<*>?)
            5 -> a0_2.k(target as a0_2, intArg, payload as String?)
            6 -> hd.M(target as hd, intArg, payload as String?)
            7 -> TTVideoEngineImpl.e(target as TTVideoEngineImpl, payload as View?, intArg)
            8 -> PreRenderController.a(target as PreRenderController, intArg, payload as com.ss.ttvideoengine.utils.Error?)
            9 -> PreloadSync.a(target as PreloadSync, intArg, payload as String?)
            10 -> (target as s_2).onGreatestScrollPercentageIncreased(intArg, payload as Bundle?)
            // Listeners with d set are skipped, and intArg of -1 means b is not called. Each
            // visited listener gets c set before payload runs with its a value; iteration sees a
            // snapshot of the set.
            11 -> {
                for (listener in target as CopyOnWriteArraySet<r0.m_2>) {
                    if (!listener.d) {
                        if (intArg != -1) {
                            listener.b.a(intArg)
                        }
                        listener.c = true
                        val value = listener.a
                        (payload as r0.k_2).invoke(value)
                    }
                }
            }
            // get() blocks until the future finishes; cancellation maps to result code 1, while a
            // failure or an interruption maps to -1.
            12 -> {
                val pendingResult: Future<*> = payload as w_2<*>
                val sequenceNumber = intArg
                val imi = target as U_2
                var result: i1_2?
                try {
                    result = pendingResult.get() as i1_2?
                    r0.b_2.g(result, "SessionResult must not be null")
                } catch (e: CancellationException) {
                    r0.b_2.y("MCImplBase", "Session operation cancelled", e)
                    result = i1_2(1)
                } catch (e: ExecutionException) {
                    r0.b_2.y("MCImplBase", "Session operation failed", e)
                    result = i1_2(-1)
                } catch (e: InterruptedException) {
                    r0.b_2.y("MCImplBase", "Session operation failed", e)
                    result = i1_2(-1)
                }
                val session = imi.x
                // With no session, the result is dropped; a RemoteException while sending is
                // logged and not rethrown.
                if (session != null) {
                    try {
                        session.l(imi.c, sequenceNumber, result!!.b())
                    } catch (e: RemoteException) {
                        r0.b_2.x("MCImplBase", "Error in sending")
                    }
                }
            }
            // The pair's first element must be an Int and its second a C_2 or null; intArg becomes
            // the third argument.
            13 -> {
                val provider = (target as S_2).b.i as w0.e_2
                val pair = payload as Pair<*, *>
                provider.M(pair.first as Int, pair.second as C_2?, intArg)
            }
            else -> {
                // Reached for every other opcode, such as 14 or -1; the holder's a and b are
                // passed with intArg to the payload's M.
                val holder = target as y0.k_2
                val index = holder.a
                val id = holder.b
                (payload as l_2).M(index, id, intArg)
            }
        }
    }
}
