// Stand-in for a Firebase start-up initialiser: there is no Firebase here, so it starts nothing.
package com.google.firebase

import android.content.Context

class InitX(context: Context)
