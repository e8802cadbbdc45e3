/*
 * A marker interface with no members.
 */
package provider

interface ValueSupplier
