// Stand-in for Glide's RequestBuilder<Drawable> (obfuscated name), handing the work to Glide's RequestBuilder.
package com.bumptech.glide

import K2.f_2
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView

class k_2(private var builder: RequestBuilder<Drawable>) {
    constructor(glide: Glide, manager: b_2.Manager, type: Class<Drawable>, context: Context) : this(manager.manager.`as`(type))

    fun D(bitmap: Bitmap): k_2 = apply { builder = builder.load(bitmap) }

    fun a(options: f_2): k_2 = apply { builder = builder.apply(options.options) }

    fun C(view: ImageView) {
        builder.into(view)
    }
}
