package app.ixdatra.notify

import android.app.PendingIntent
import android.content.Context
import com.bytedance.sdk.shortplay.api.ShortPlay
import util.Strings

/**
 * Posts a notification for [info] with its title, description and cover image.
 */
suspend fun ShowNotificationWithId(
    ctx: Context,
    notifyId: Int,
    info: ShortPlay,
    tapIntent: PendingIntent
): Any? {
    return run {
        val channelId = Strings.readText("", "")
        IxdaTraNotifier.showWithId(
            ctx, channelId, notifyId,
            info.title, info.desc, info.coverImage, tapIntent
        )
    }
}
