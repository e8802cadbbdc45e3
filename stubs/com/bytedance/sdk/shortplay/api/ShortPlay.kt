// Stand-in for the BytePlus short-play SDK's drama record (ShortPlay), as served by the PSSDK stand-in.
package com.bytedance.sdk.shortplay.api

data class ShortPlay(
    val id: Long = 0,
    val title: String = "",
    val desc: String = "",
    val coverImage: String = "",
    val total: Int = 0,
    val language: String? = null
)
