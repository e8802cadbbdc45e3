/*
 * Posts a notification from the match's title, description and cover, plus a brand string resolved
 * through the localized context, falling back to ctx. It forwards the link, id and tap intent,
 * with the drama id fixed at 0L.
 */
package app.ixdatra.notify

import android.app.PendingIntent
import android.content.Context
import com.bytedance.sdk.shortplay.api.ShortPlay
import core.AppComponents
import util.Strings

/**
 * Posts a notification for [match] with its title, description and cover image.
 */
suspend fun ShowPlayNotificationAlt(
    ctx: Context,
    link: String,
    id: Int,
    match: ShortPlay,
    tap: PendingIntent
): Any? {
    return run {
        val localizedContext = AppComponents.getInstance().contextProvider().getContext() ?: ctx
        val brand = localizedContext.getString(2131952157)
        val channelId = Strings.readText("", "")
        IxdaTraNotifier.show(
            ctx, link, 0L, channelId, id,
            match.title, match.desc, match.coverImage, brand, tap
        )
    }
}
