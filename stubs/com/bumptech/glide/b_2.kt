// Stand-in for Glide's Glide (obfuscated name): d(Context) is Glide.with(Context), handing the work to Glide.
package com.bumptech.glide

import android.content.Context

object b_2 {
    @JvmStatic
    fun d(context: Context): Manager = Manager(Glide.get(context), Glide.with(context), context)

    class Manager(@JvmField val n: Glide, @JvmField val manager: RequestManager, @JvmField val u: Context) {
        fun j(url: String): k_2 = k_2(manager.load(url))
    }
}
