/*
 * A network callback that carries a DrmSession owner and an integer kind.
 */
package binding

import android.net.ConnectivityManager
import drm.DrmSession

class CallbackAdapter(val owner: DrmSession, val kind: Int) : ConnectivityManager.NetworkCallback()
