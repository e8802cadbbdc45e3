/*
 * ClassValue stores that cache one entry per Java class. That entry is either the serializer the
 * owner's source function gives for the class, or an empty map from type-argument lists to
 * outcomes.
 */
package lookup

import cache.KeyedCache
import java.util.concurrent.ConcurrentHashMap
import outcome.Outcome
import serializer.Serializer
import types.ClassToken

class CacheEntry(@JvmField val serializer: Serializer?)

class ParametrizedEntry {
    val serializers = ConcurrentHashMap<List<*>, Outcome>()
}

@Suppress("UNCHECKED_CAST")
class ClassValueStore(private val owner: KeyedCache) : ClassValue<Any>() {
    override fun computeValue(type: Class<*>): Any = CacheEntry((owner.source as (ClassToken) -> Serializer?).invoke(type.kotlin))
}

class ParametrizedClassValue : ClassValue<Any>() {
    override fun computeValue(type: Class<*>): Any = ParametrizedEntry()
}
