package app.ixdatra.notify

import android.app.PendingIntent
import android.content.Context
import com.bytedance.sdk.shortplay.api.ShortPlay
import core.AppComponents
import util.Strings

/**
 * Posts a notification for [play] with its title, description and cover image.
 */
suspend fun ShowPlayNotificationSecond(
    ctx: Context,
    deepLink: String,
    id: Int,
    play: ShortPlay,
    tap: PendingIntent
): Any? {
    return run {
        val loc = AppComponents.getInstance().contextProvider().getContext() ?: ctx
        val brand = loc.getString(2131952157)
        val q = Strings.readText("", "")
        IxdaTraNotifier.show(
            ctx, deepLink, 0L, q, id,
            play.title, play.desc, play.coverImage, brand, tap
        )
    }
}
