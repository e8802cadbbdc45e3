package app.ixdatra.notify

import android.app.PendingIntent
import android.content.Context
import com.bytedance.sdk.shortplay.api.ShortPlay
import core.AppComponents
import prefs.TapTracker
import prefs.TimedItem
import util.Strings

/**
 * Posts a notification whose title and text come from [taskObj], either as string
 * resources or as plain strings; the image is the cover of [info].
 */
suspend fun ShowNotificationWithTitleSource(
    ctx: Context,
    taskObj: Any?,
    dlink: String,
    idL: Long,
    rid: Int,
    info: ShortPlay,
    tapIntent: PendingIntent
): Any? {
    return run {
        val loc = AppComponents.getInstance().contextProvider().getContext() ?: ctx

        var tn = ""
        var tp = ""

        try {
            tn = when (taskObj) {
                is TapTracker -> loc.getString(taskObj.titleRes)
                is TimedItem -> taskObj.title
                else -> ""
            }
        } catch (_: Exception) {}

        try {
            tp = when (taskObj) {
                is TapTracker -> loc.getString(taskObj.descRes)
                is TimedItem -> taskObj.desc
                else -> ""
            }
        } catch (_: Exception) {}
        val brand = loc.getString(2131952157)
        val q = Strings.readText("", "")
        IxdaTraNotifier.show(
            ctx, dlink, idL, q, rid,
            tn, tp, info.coverImage, brand, tapIntent
        )
    }
}
