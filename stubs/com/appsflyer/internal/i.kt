// Stand-in for an R8-outlined hash helper (obfuscated name in the AppsFlyer package): one step of a hashCode chain.
package com.appsflyer.internal

object i {
    fun b(value: Int, acc: Int, mul: Int): Int = (acc + value) * mul
}
