/*
 * Bundles several unrelated roles in one class: the constructor used sets kind, and the shared
 * fields owner, data and holder mean something different for each kind. For cache editing (kinds 1
 * and 5), holder is the cache, owner the entry or record, and data the per-value written flags;
 * commit, release, abort, openSource and getCacheFile act only while this object is still the
 * entry's current editor. Kind 6 posts license and provisioning requests through owner cast to
 * DataSourceFactory, kind 0 wraps a Spatializer, and kind 3 allocates two matrix buffers. Methods
 * cast fields without checking kind, so each method must be called only on the kind whose fields
 * it reads.
 */
package drm

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFormat
import android.media.Spatializer
import android.net.Uri
import android.opengl.Matrix
import android.os.Handler
import android.os.HandlerThread
import android.text.TextUtils
import androidx.media3.common.Format
import app.http.CacheEntry
import app.http.EditorCallback
import app.http.ErrorHidingSink
import app.http.HttpDiskCache
import app.ui.touch.DefaultSourceFactory
import binding.CallbackAdapter
import cache.CacheRecord
import cache.KeyedCache
import com.bumptech.glide.manager.ConnectivityMonitor
import config.Options
import datasource.DataSourceFactory
import datasource.DataSpecification
import license.LicenseException
import license.LicenseRequest
import license.ProvisioningRequest
import media.DrmSchemes
import media.PlaybackAttributes
import net.HttpPoster
import provider.ValueSupplier
import stream.DiscardingSink
import stream.RawSink
import stream.SinkHandle
import util.Checks
import util.MediaUtil
import java.io.File
import java.io.FileNotFoundException
import java.util.Collections
import java.util.HashMap
import java.util.Objects
import java.util.UUID

/** Holds the state of one of several unrelated roles; [kind] tells which constructor made it. */
class DrmSession {

    constructor(owner: Spatializer) {
        kind = 0; this.owner = owner
        // closed is true when the spatializer reports any immersive level other than none.
        closed = owner.immersiveAudioLevel != Spatializer.SPATIALIZER_IMMERSIVE_LEVEL_NONE
    }
    constructor(owner: Context, data: String?, holder: Options, closed: Boolean) {
        kind = 2; this.owner = owner; this.data = data; this.holder = holder; this.closed = closed
    }
    constructor(holder: KeyedCache, owner: CacheRecord) {
        kind = 5; this.holder = holder; this.owner = owner
        // Flags are allocated only for a record that is not yet readable, one per value in the
        // cache; getCacheFile sets flag 0.
        data = if (owner.readable) null else BooleanArray(holder.valueCount)
    }
    constructor(holder: HttpDiskCache, owner: CacheEntry) {
        kind = 1
        this.holder = holder
        this.owner = owner
        // One written flag for each of the entry's two values
        data = if (owner.readable) null else BooleanArray(2)
    }
    constructor(owner: String?, closed: Boolean, holder: DefaultSourceFactory) {
        this.kind = 6
        // A non-empty URL is required when closed is true, because getKeyRequest then always uses
        // this stored URL in place of the request's own. The string goes into data, and holder
        // starts as an empty header map.
        Checks.checkArgument((!closed) || (!TextUtils.isEmpty(owner)))
        this.owner = holder
        this.data = owner
        this.closed = closed
        this.holder = HashMap<String, String>()
    }
    constructor(data: ValueSupplier, owner: ConnectivityMonitor.ConnectivityListener) {
        kind = 4
        // holder is an adapter built from this object and 1; data and owner keep the supplier and
        // the listener.
        this.holder = CallbackAdapter(this, 1)
        this.data = data
        this.owner = owner
    }
    constructor() {
        kind = 3
        // Two 16-float buffers, the size of a 4x4 matrix.
        owner = FloatArray(16)
        data = FloatArray(16)
        holder = DefaultSourceFactory(7, false)
    }

    val kind: Int
    val owner: Any?
    var data: Any? = null
    var holder: Any? = null
    var closed = false
    /**
     * Must be assigned before requestHandler handles a message, or the access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mediaDrm: ProvisionSource
    var currentProvisionRequest: Any? = null
    var lastError: Exception? = null
    /**
     * The first access starts a dedicated thread. Each message must carry a RequestTask whose
     * request is a ProvisioningRequest, and the fetched response goes to mediaDrm. A
     * LicenseException is recorded through onError with source 3 instead of escaping the thread;
     * returning true marks the message as handled.
     */
    val requestHandler: Handler by lazy {
        Handler(HandlerThread("DrmRequestHandler").apply { start() }.looper) { message ->
            try {
                mediaDrm.provideProvisionResponse(getProvisionRequest((message.obj as RequestTask).request as ProvisioningRequest))
            } catch (e: LicenseException) {
                onError(e, 3)
            }
            true
        }
    }

    /**
     * Keeps only the latest cause; source is not stored.
     */
    fun onError(cause: Exception?, source: Int) {
        lastError = cause
    }

    fun release() {

        // Kind 1 gives up an HttpDiskCache edit under the cache lock; any other kind hands itself
        // to KeyedCache.completeEdit with success false.
        when (kind) {
            1 -> {
                val cache = holder as HttpDiskCache
                synchronized(cache) {
                    // A second release or commit on this editor throws IllegalStateException.
                    // completeEdit runs only while this object is the current editor, but closed
                    // is set either way.
                    check(!closed)
                    if ((owner as CacheEntry).currentEditor == this) {
                        cache.completeEdit(this, false)
                    }
                    closed = true
                }
            }
            else -> {
                KeyedCache.completeEdit(holder as KeyedCache, this, false)
            }
        }
    }

    fun canSpatialize(format: Format, attributes: PlaybackAttributes): Boolean {
        val equals = Objects.equals(format.sampleMimeType, "")
        var channelCount = format.channelCount
        // If the first MIME check matches, a count of 16 becomes 12; for the second matched type
        // an unknown count (-1) becomes 6; for audio/ac4, counts 18 and 21 become 24. Any other
        // count is passed on unchanged.
        if (equals) {
            if (channelCount == 16) {
                channelCount = 12
            }
        } else {
            val mimeType = format.sampleMimeType
            if (Objects.equals(mimeType, "")) {
                if (channelCount == -1) {
                    channelCount = 6
                }
            } else if (Objects.equals(mimeType, "audio/ac4") && (channelCount == 18 || channelCount == 21)) {
                channelCount = 24
            }
        }
        val n = MediaUtil.audioChannelMask(channelCount)
        // A count with no channel mask is reported as not spatializable, without asking the
        // platform.
        if (n == AudioFormat.CHANNEL_INVALID) {
            return false
        }
        // 16-bit PCM is the probe encoding; the sample rate is set only when the format knows it,
        // that is, when it is not NO_VALUE.
        val builder = AudioFormat.Builder().setEncoding(
            AudioFormat.ENCODING_PCM_16BIT).setChannelMask(n)
        if (format.sampleRate != Format.NO_VALUE) {
            builder.setSampleRate(format.sampleRate)
        }
        // Valid only on kind 0, where owner is the Spatializer.
        return (owner as Spatializer).canBeSpatialized(
            attributes.platformAttributes().audioAttributes as AudioAttributes, builder.build())
    }

    fun commit() {
        // Kind 5 commits through KeyedCache; every other kind is treated as an HttpDiskCache
        // editor.
        if (kind == 5) return KeyedCache.completeEdit(holder as KeyedCache, this, true)
        val cache = holder as HttpDiskCache
        synchronized(cache) {
            check(!closed)
            if ((owner as CacheEntry).currentEditor == this) {
                cache.completeEdit(this, true)
            }
            closed = true
        }
    }

    /**
     * Takes no lock and does no closed check: a current editor completes the edit as failed when
     * the file system is civilized, and otherwise marks the entry as a zombie.
     */
    fun abort() {
        val entry = owner as CacheEntry
        if (entry.currentEditor == this) {
            val cache = holder as HttpDiskCache
            when {
                (cache.civilizedFileSystem) -> { cache.completeEdit(this, false) }
                else -> entry.zombie = true
            }
        }
    }

    fun getCacheFile(): File {
        val cache = holder as KeyedCache
        synchronized(cache) {
            val record = owner as CacheRecord
            // A superseded editor gets IllegalStateException instead of the file.
            if (record.currentEditor !== this) {
                throw IllegalStateException()
            }
            if (!record.readable) {
                // Mark cache entry used
                (data as BooleanArray)[0] = true
            }
            // Always returns the first dirty file, and creates the cache directory before
            // returning it.
            val file = record.dirtyFiles[0]
            cache.directory.mkdirs()   // Path for cache data created here
            return file
        }
    }

    /** Opens a sink for writing the value at [key] of the entry being edited. */
    fun openSource(key: Int): SinkHandle {
        // Only the current, open editor gets a real sink. A superseded editor, or a file that
        // cannot be opened, gets a DiscardingSink, so its writes are dropped instead of failing. A
        // key outside the two-flag array throws ArrayIndexOutOfBoundsException.
        val cache = holder as HttpDiskCache
        synchronized(cache) {
            check(!closed)
            if ((owner as CacheEntry).currentEditor == this) {
                if (!(owner as CacheEntry).readable) {
                    (data as BooleanArray?)!!.let { it[key] = true }
                }
                val file = (owner as CacheEntry).dirtyFiles.get(key) as File
                val sink: RawSink
                try { sink = cache.fileSystem.sink(file) }
                catch (e: FileNotFoundException) { return DiscardingSink() }
                // Write errors pass through ErrorHidingSink to an EditorCallback tied to this
                // cache and editor.
                return ErrorHidingSink(sink, EditorCallback(0, cache, this))
            }
            return DiscardingSink()
        }
    }

    // Posts a license request to the request's URL or to the default one
    @Throws(LicenseException::class)
    fun getKeyRequest(mediaDrm: UUID, key: LicenseRequest): ByteArray {
        // Example: if closed is false and the request has a URL, that URL is used; if closed is
        // true, the stored default URL is always used.
        var url: String? = key.licenseServerUrl
        if ((closed) || TextUtils.isEmpty(url)) {
            url = data as String?
        }
        if (!TextUtils.isEmpty(url)) {
            val map = HashMap<String, String>()
            val firstUuid = DrmSchemes.PLAYREADY_UUID
            // The content type follows the DRM scheme UUID, with octet-stream for any scheme other
            // than the two checked.
            map.put(
                "Content-Type",
                when {
                    firstUuid.equals(mediaDrm) -> "text/xml"  // PlayReady
                    DrmSchemes.CLEARKEY_UUID.equals(mediaDrm) -> "application/json"
                    else -> "application/octet-stream"
                }
            )
            when {
                firstUuid.equals(mediaDrm) -> {
                    map.put(
                        "SOAPAction",
                        "http://schemas.microsoft.com/DRM/2007/03/protocols/AcquireLicense"
                    )
                }
            }
            // Headers in holder are copied under its lock and replace the defaults above when
            // names are equal.
            synchronized(holder as HashMap<String, String>) {
                map.putAll(holder as HashMap<String, String>)
            }
            // Posts key.data to the chosen URL with the merged headers and returns the response
            // bytes.
            return HttpPoster.executePost((owner as DataSourceFactory).createDataSource(), url, key.data, map)
        }
        val map = Collections.emptyMap<String, String>()
        val uri = Uri.EMPTY
        Checks.checkStateNotNull(uri, "The uri must be set.")
        DataSpecification(uri, 0L, 1, null, map, 0L, -1L, null, 0, null)
        // Reached only when neither the request nor the default gives a URL.
        throw LicenseException(
            IllegalStateException("No license URL")
        )
    }

    // Posts a provisioning request to its default URL
    @Throws(LicenseException::class)
    fun getProvisionRequest(request: ProvisioningRequest): ByteArray {
        // The request data is read as UTF-8 and appended to the default URL as the signedRequest
        // parameter; the POST has no body and no headers.
        val s = request.defaultUrl + "&signedRequest=" + MediaUtil.fromUtf8Bytes(request.data)
        return HttpPoster.executePost((owner as DataSourceFactory).createDataSource(), s, null, Collections.emptyMap<String, String>())
    }

    companion object {
        /** Fills [result] with the rotation about the Y axis taken from [matrix]. */
        @JvmStatic
        fun computeYawMatrix(result: FloatArray, matrix: FloatArray) {
            // Starting from identity leaves every entry not set below at 0 or 1. Elements 8 and 10
            // are divided by their combined length to give a unit sine and cosine. Example:
            // matrix[8]=3 and matrix[10]=4 give length 5, so cos is 0.8 and sin is 0.6.
            Matrix.setIdentityM(result, 0)
            val z = matrix[10]
            val x = matrix[8]
            val length = Math.sqrt((x * x + z * z).toDouble()).toFloat()
            val cos = matrix[10]
            result[0] = cos / length
            val sin = matrix[8]
            result[2] = sin / length
            result[8] = -sin / length
            result[10] = cos / length
        }
    }
}
