/*
 * Builds a notification title and text from a TapTracker, whose string resources are resolved, or
 * from a TimedItem, whose plain strings are used. The result goes to IxdaTraNotifier.show with the
 * cover, link, drama id and a brand string. Any other source, or a lookup that throws, leaves that
 * field empty.
 */
package app.ixdatra.notify

import android.app.PendingIntent
import android.content.Context
import com.bytedance.sdk.shortplay.api.ShortPlay
import core.AppComponents
import prefs.TapTracker
import prefs.TimedItem
import util.Strings

/**
 * Posts a notification whose title and text come from [textSource], either as string
 * resources or as plain strings; the image is the cover of [info].
 */
suspend fun ShowNotificationWithTitleSource(
    ctx: Context,
    textSource: Any?,
    link: String,
    dramaId: Long,
    notifyId: Int,
    info: ShortPlay,
    tapIntent: PendingIntent
): Any? {
    return run {
        // Strings come from the AppComponents context when one exists, falling back to ctx, while
        // the notifier still receives ctx.
        val localizedContext = AppComponents.getInstance().contextProvider().getContext() ?: ctx

        var title = ""
        var text = ""

        // Title and text sit in separate try blocks so a failed title lookup does not blank the
        // text.
        try {
            title = when (textSource) {
                is TapTracker -> localizedContext.getString(textSource.titleRes)
                is TimedItem -> textSource.title
                else -> ""
            }
        } catch (_: Exception) {}

        try {
            text = when (textSource) {
                is TapTracker -> localizedContext.getString(textSource.descRes)
                is TimedItem -> textSource.desc
                else -> ""
            }
        } catch (_: Exception) {}
        val brand = localizedContext.getString(2131952157)
        val channelId = Strings.readText("", "")
        IxdaTraNotifier.show(
            ctx, link, dramaId, channelId, notifyId,
            title, text, info.coverImage, brand, tapIntent
        )
    }
}
