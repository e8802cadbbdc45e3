/*
 * Plain records of unlock and notification data; DramaAdRevenue and RatingStarInfo carry no
 * fields.
 */
package com.selderex.shorty.onions.data

data class DramaUnlockOnlyTodayInfo(var time: Long, val dramaId: String, var count: Int, var episodes: String)

data class DramaNotificationSendInfo(val link: String, val dramaId: Long, val time: Long)

class DramaAdRevenue

class RatingStarInfo
