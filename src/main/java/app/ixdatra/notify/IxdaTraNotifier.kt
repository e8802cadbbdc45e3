/*
 * Posts high-priority notifications on a channel created on demand, after loading the cover image
 * on the IO dispatcher; show also records the send once posting succeeds, while showWithId records
 * nothing and adds no sub text.
 */
package app.ixdatra.notify

import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.selderex.shorty.onions.R
import com.selderex.shorty.onions.data.DramaNotificationSendInfo
import core.AppComponents
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Posts a drama notification: title, text, the rounded cover (when it can be read), brand and tap intent.
 */
object IxdaTraNotifier {

    suspend fun show(
        ctx: Context, link: String, dramaId: Long, channelId: String, notifyId: Int,
        title: String, text: String, coverUrl: String, brand: String, tapIntent: PendingIntent
    ): Any? {
        // A null cover just leaves out the large icon and the picture.
        val cover = withContext(Dispatchers.IO) { LoadCoverBitmap(ctx, coverUrl) }
        val posted = post(ctx, channelId, notifyId, title, text, cover, brand, tapIntent)
        // When notifications are off, nothing is shown and no send record is written.
        if (posted) {
            AppComponents.getInstance().dramaPrefs
                .saveNotificationInfo(DramaNotificationSendInfo(link, dramaId, System.currentTimeMillis()))
        }
        return posted
    }

    suspend fun showWithId(
        ctx: Context, channelId: String, notifyId: Int,
        title: String, text: String, coverUrl: String, tapIntent: PendingIntent
    ): Any? {
        val cover = withContext(Dispatchers.IO) { LoadCoverBitmapQuiet(ctx, coverUrl) }
        return post(ctx, channelId, notifyId, title, text, cover, null, tapIntent)
    }

    private fun post(
        ctx: Context, channelId: String, notifyId: Int, title: String, text: String,
        cover: Bitmap?, brand: String?, tapIntent: PendingIntent
    ): Boolean {
        val manager = NotificationManagerCompat.from(ctx)
        // This is checked first, so an app with notifications disabled neither creates the channel
        // nor builds anything.
        if (!manager.areNotificationsEnabled()) return false
        // Calling this again with an existing id does not change an importance the user has set.
        manager.createNotificationChannel(
            NotificationChannelCompat.Builder(channelId, NotificationManagerCompat.IMPORTANCE_HIGH)
                .setName(ctx.applicationInfo.loadLabel(ctx.packageManager))
                .build()
        )
        // The channel's importance governs Android 8 and later, older versions use the priority
        // set here, and auto-cancel removes the notification once it is tapped.
        val builder = NotificationCompat.Builder(ctx, channelId)
            .setSmallIcon(R.drawable.notification_icon)
            .setContentTitle(title)
            .setContentText(text)
            .setSubText(brand)
            .setContentIntent(tapIntent)
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
        if (cover != null) {
            builder.setLargeIcon(cover).setStyle(NotificationCompat.BigPictureStyle().bigPicture(cover))
        }
        // Posting again with the same notifyId replaces the earlier notification.
        manager.notify(notifyId, builder.build())
        return true
    }
}
