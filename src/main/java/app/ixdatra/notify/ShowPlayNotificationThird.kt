/*
 * Shows a notification for the play via IxdaTraNotifier.show, passing uriTap as the link, the
 * given id and tap intent, and a brand string from the localized context when available. The drama
 * id is fixed at 0L.
 */
package app.ixdatra.notify

import android.app.PendingIntent
import android.content.Context
import com.bytedance.sdk.shortplay.api.ShortPlay
import core.AppComponents
import util.Strings

/**
 * Posts a notification for [play] with its title, description and cover image.
 */
suspend fun ShowPlayNotificationThird(
    ctx: Context,
    uriTap: String,
    id: Int,
    play: ShortPlay,
    tap: PendingIntent
): Any? {
    return run {
        val localizedContext = AppComponents.getInstance().contextProvider().getContext() ?: ctx
        val brand = localizedContext.getString(2131952157)
        val channelId = Strings.readText("", "")
        IxdaTraNotifier.show(
            ctx, uriTap, 0L, channelId, id,
            play.title, play.desc, play.coverImage, brand, tap
        )
    }
}
