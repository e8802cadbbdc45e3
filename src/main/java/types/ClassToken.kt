/*
 * Names a KClass of any type as ClassToken.
 */
package types

import kotlin.reflect.KClass

typealias ClassToken = KClass<*>
