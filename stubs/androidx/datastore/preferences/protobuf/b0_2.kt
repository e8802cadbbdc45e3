// Stand-in for an R8-outlined string helper (obfuscated name in the datastore package): appends a value and a closing char.
package androidx.datastore.preferences.protobuf

object b0_2 {
    fun q(builder: StringBuilder, value: String?, end: Char): String = builder.append(value).append(end).toString()
}
