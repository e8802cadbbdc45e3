// Stand-in for kotlinx.coroutines' Dispatchers (obfuscated name): `a` is Dispatchers.IO.
package j7

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object S_2 {
    val a: CoroutineDispatcher = Dispatchers.IO
}
