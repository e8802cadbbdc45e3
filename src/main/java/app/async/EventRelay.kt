/*
 * Holds one listener of any type as a plain mutable Java field.
 */
package app.async

class EventRelay(@JvmField var listener: Any?)
