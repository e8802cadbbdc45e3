// Stand-in for media3-session's legacy MediaSessionCompat.QueueItem, by its binary name: a description and a queue id.
package androidx.media3.session.legacy;

import android.media.MediaDescription;

public class MediaSessionCompat$QueueItem {
    public final MediaDescription description;
    public final long queueId;

    /**
     * No checks here, unlike the support library's QueueItem, which rejects a null description or
     * an id of -1.
     */
    public MediaSessionCompat$QueueItem(Object item, MediaDescription description, long queueId) {
        this.description = description;
        this.queueId = queueId;
    }
}
