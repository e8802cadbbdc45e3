/*
 * An immutable record of one request: id, retry permission, start time and payload.
 */
package drm

class RequestTask(val taskId: Long, val allowRetry: Boolean, val startTimeMs: Long, val request: Any?)
