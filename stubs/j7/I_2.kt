// Stand-in for kotlinx.coroutines' CoroutineScope()/launch facade (obfuscated name), handing the work to kotlinx.coroutines.
package j7

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

object I_2 {
    fun b(context: CoroutineContext): CoroutineScope = CoroutineScope(context)

    fun r(scope: CoroutineScope, context: CoroutineContext?, start: Int, block: suspend CoroutineScope.() -> Unit, mask: Int): Job =
        scope.launch(context ?: EmptyCoroutineContext, block = block)
}
