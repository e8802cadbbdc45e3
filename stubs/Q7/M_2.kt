// Stand-in for Okio's Timeout (obfuscated name), holding an okio.Timeout.
package Q7

import okio.Timeout

class M_2(@JvmField val timeout: Timeout)
