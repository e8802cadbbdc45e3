/*
 * Keeps two untyped slots whose contents depend on an integer kind fixed by the constructor, and
 * each method casts them to what its own kind put there. The function constructors memoize
 * serializers per class and per type-argument list. Kind 2 caches hex digests of keys using pooled
 * digest containers, and kind 3 tracks DRM sessions that share one provisioning request. The
 * default kind releases counted per-key locks, and kind 1 names a disk cache directory.
 */
package cache

import android.content.Context
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import collect.FrozenList

import drm.DrmSession
import drm.RequestTask

import factorypools.FactoryPools

import java.io.File
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.ConcurrentHashMap

import keys.CacheKey

import loading.LoadEventIds

import locks.LockPool

import lookup.CacheEntry
import lookup.ClassValueStore
import lookup.ParametrizedClassValue
import lookup.ParametrizedEntry

import outcome.Outcome

import pool.ObjectPool

import serializer.Serializer

import support.Helpers

import types.ClassToken

import util.HexTable
import util.LruCache
import util.Preconditions

/**
 * Two-slot holder; [kind] selects what [source] and [store] hold and which operations apply.
 */
@Suppress("UNCHECKED_CAST")
class KeyedCache {

    @JvmField
    val kind: Int

    @JvmField
    val source: Any?

    @JvmField
    var store: Any? = null

    constructor(group: ViewGroup, view: View, kind: Int) {
        this.kind = kind
        source = group
        store = view
    }

    /**
     * Kind 2 pairs an LRU cache with a thread-safe pool of 10 digest containers. Kind 3 starts
     * with an empty session set and a null store. Other kinds get a key-to-lock map and a lock
     * pool.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            2 -> {
                source = LruCache(1000L)
                store = FactoryPools.threadSafe(10, ::DigestContainer)
            }
            3 -> {
                source = HashSet<Any?>()
            }
            else -> {
                source = HashMap<Any?, Any?>()
                store = LockPool(14)
            }
        }
    }

    constructor(context: Context) {
        kind = 1
        source = context
        store = "image_manager_disk_cache"
    }

    constructor(
        root: FrameLayout,
        image: AppCompatImageView,
        list: RecyclerView,
        secondList: RecyclerView,
        text: AppCompatTextView,
    ) {
        kind = 4
        source = root
        store = image
    }

    /**
     * Kind 9 stores serializers in a ConcurrentHashMap that resolveAdapter fills. Other kinds use
     * a ClassValueStore given this instance, which resolveAdapter reads for kind 7.
     */
    constructor(kind: Int, compute: (ClassToken) -> Serializer?) {
        this.kind = kind
        when (kind) {
            9 -> {
                source = compute
                store = ConcurrentHashMap<Any?, Any?>()
            }
            else -> {
                source = compute
                store = ClassValueStore(this)
            }
        }
    }

    constructor(compute: (ClassToken, ArrayList<*>) -> Serializer?, kind: Int) {
        this.kind = kind
        when (kind) {
            10 -> {
                source = compute
                store = ConcurrentHashMap<Any?, Any?>()
            }
            else -> {
                source = compute
                store = ParametrizedClassValue()
            }
        }
    }

    /**
     * Returns the serializer memoized for the key's Java class, calling the producer on first use;
     * a null result is memoized too, inside its CacheEntry.
     */
    fun resolveAdapter(key: ClassToken): Serializer? {
        return when (kind) {
            7 -> {
                val cache = store as ClassValueStore
                (cache.get(Helpers.javaClassOf(key)) as CacheEntry).serializer
            }
            else -> {
                val cache = store as ConcurrentHashMap<Any?, Any?>
                val type = Helpers.javaClassOf(key)
                var entry = cache[type]
                if (entry == null) {
                    // Racing threads may each call the producer, but putIfAbsent keeps the first
                    // stored entry and the losers adopt it, so all callers get one serializer per
                    // class.
                    entry = CacheEntry((source as (ClassToken) -> Serializer?).invoke(key))
                    val existingValue = cache.putIfAbsent(type, entry)
                    if (existingValue != null) {
                        entry = existingValue
                    }
                }
                (entry as CacheEntry).serializer
            }
        }
    }

    // One outcome per list of type arguments; a failed producer call is cached as well.
    fun resolveSerializer(key: ClassToken, types: ArrayList<*>): Any? {
        val producer = source
        return when (kind) {
            8 -> {
                val type = Helpers.javaClassOf(key)
                // Outcomes are keyed by the type-argument list inside the class's entry, so one
                // class with different argument lists gets separate outcomes.
                val serializers = ((store as ParametrizedClassValue).get(type) as ParametrizedEntry).serializers
                var entry = serializers[types]
                if (entry == null) {
                    // Throwables become failure values through Helpers.failureOf instead of
                    // propagating.
                    val result = try {
                        (producer as (ClassToken, ArrayList<*>) -> Any?).invoke(key, types) as Serializer?
                    } catch (e: Throwable) {
                        Helpers.failureOf(e)
                    }
                    val created = Outcome(result)
                    entry = serializers.putIfAbsent(types, created)
                    if (entry == null) {
                        entry = created
                    }
                }
                (entry as Outcome).value
            }
            else -> {
                val cache = store as ConcurrentHashMap<Any?, Any?>
                val type = Helpers.javaClassOf(key)
                var holder = cache[type]
                // Both levels, the per-class holder and the per-list outcome, are published with
                // putIfAbsent so that racing threads settle on one instance.
                if (holder == null) {
                    holder = ParametrizedEntry()
                    val existingValue = cache.putIfAbsent(type, holder)
                    if (existingValue != null) {
                        holder = existingValue
                    }
                }
                val serializers = (holder as ParametrizedEntry).serializers
                var entry = serializers[types]
                if (entry == null) {
                    val result = try {
                        (producer as (ClassToken, ArrayList<*>) -> Any?).invoke(key, types) as Serializer?
                    } catch (e: Throwable) {
                        Helpers.failureOf(e)
                    }
                    val created = Outcome(result)
                    entry = serializers.putIfAbsent(types, created)
                    if (entry == null) {
                        entry = created
                    }
                }
                (entry as Outcome).value
            }
        }
    }

    /**
     * The cache lock covers only get and put, so two threads that miss together both compute the
     * digest and both store it.
     */
    fun computeDigest(key: CacheKey?): String {
        val cache = source as LruCache
        var digest = synchronized(cache) {
            cache.get(key) as String?
        }
        if (digest == null) {
            val pool = store as ObjectPool
            // The container goes back to the pool in finally, even when the key is null or
            // updateDigest throws.
            val container = pool.acquire() as DigestContainer
            digest = try {
                key!!.updateDigest(container.messageDigest)
                val bytes = container.messageDigest.digest()
                // The shared hex buffer is locked while it is filled and copied. The String takes
                // the whole buffer, so the buffer's length sets the result's length.
                val hexChars = HexTable.buffer
                synchronized(hexChars) {
                    // Two hex digits per byte, written into the shared buffer
                    for (i in bytes.indices) {
                        val value = bytes[i].toInt()
                        val index = i * 2
                        val digits = HexTable.digits
                        // Example: byte 0xA3 widens to -93; (-93 and 0xff) ushr 4 = 10 picks
                        // digits[10], and (-93 and 0xf) = 3 picks digits[3]. Masking before the
                        // shift keeps the sign bits out.
                        hexChars[index] = digits[(value and 0xff) ushr 4]
                        hexChars[index + 1] = digits[value and 0xf]
                    }
                    String(hexChars)
                }
            } finally {
                pool.release(container)
            }
        }
        synchronized(cache) {
            cache.put(key, digest)
            return digest
        }
    }

    /**
     * Clears the in-flight session, then calls onError on every waiting session.
     */
    fun notifyAllFailed(cause: Exception?, success: Boolean) {
        store = null
        val existing = source as HashSet<DrmSession>
        // The callbacks run over a copy, so the set is already empty and changes made to it from
        // onError cannot disturb the loop.
        val list = FrozenList.copyOf(existing)
        existing.clear()
        val iterator = list.listIterator(0)
        while (iterator.hasNext()) {
            val session = iterator.next() as DrmSession
            session.onError(cause, if (success) 1 else 3)
        }
    }

    /**
     * Only a session that arrives while store is null becomes the in-flight one and sends a
     * provisioning request; later sessions just wait in the set.
     */
    fun addRequest(session: DrmSession?) {
        (source as HashSet<DrmSession?>).add(session)
        if ((store as DrmSession?) != null) {
            return
        }
        store = session
        // The request is saved on the session and posted to its handler as message 1, inside a
        // RequestTask with a fresh load-event id and a start time.
        val provisionRequest = session!!.mediaDrm.getProvisionRequest()
        session.currentProvisionRequest = provisionRequest
        val handler = session.requestHandler
        handler.obtainMessage(
            1,
            RequestTask(LoadEventIds.nextId.getAndIncrement(), true, SystemClock.elapsedRealtime(), provisionRequest)
        ).sendToTarget()
    }

    fun releaseLock(safeKey: String?) {
        val writeLock = synchronized(this) {
            val found = (source as HashMap<Any?, Any?>)[safeKey]
            Preconditions.checkNotNull(found, "Argument must not be null")
            val lock = found as KeyLock
            val interested = lock.interestedThreads
            // Example: a count of 2 drops to 1 and the lock stays mapped; the next release hits 0,
            // unmaps the lock and offers it to a recycle queue capped at 10. An unknown key fails
            // the null check.
            if (interested < 1) {
                throw IllegalStateException(
                    "Cannot release a lock that is not held, safeKey: $safeKey, interestedThreads: ${lock.interestedThreads}"
                )
            }
            val remaining = interested - 1
            lock.interestedThreads = remaining
            if (remaining == 0) {
                val removed = (source as HashMap<Any?, Any?>).remove(safeKey) as KeyLock
                if (!removed.equals(lock)) {
                    throw IllegalStateException(
                        "Removed the wrong lock, expected to remove: $lock, but actually removed: $removed, safeKey: $safeKey"
                    )
                }
                val lockPool = store as LockPool
                val queue = lockPool.pool as ArrayDeque<Any?>
                synchronized(queue) {
                    if (queue.size < 10) {
                        queue.offer(removed)
                    }
                }
            }
            lock
        }
        // The lock is unlocked after leaving the monitor, so this instance is not held while the
        // per-key lock is released.
        writeLock.lock.unlock()
    }

    val valueCount: Int get() = 1

    /**
     * For the kind-1 instance: the Context's cache dir joined with the stored name.
     */
    val directory: File get() = File((source as Context).cacheDir, store as String)

    companion object {
        // Under the cache's monitor, the editor must be the record's current one or check throws.
        // With valueCount 1 there is one file pair: it is renamed to clean on success if it
        // exists, and deleted otherwise. The record is then free for a new editor and stays
        // readable once any edit has succeeded.
        @JvmStatic
        fun completeEdit(cache: KeyedCache, editor: DrmSession, success: Boolean) = synchronized(cache) {
            val record = editor.owner as CacheRecord
            check(record.currentEditor === editor)
            for (index in 0 until cache.valueCount) {
                val dirty = record.dirtyFiles[index]
                if (success && dirty.exists()) dirty.renameTo(record.cleanFiles[index]) else dirty.delete()
            }
            record.currentEditor = null
            record.readable = record.readable || success
        }
    }
}
