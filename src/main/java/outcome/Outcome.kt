/*
 * Boxes a nullable value so that a null can be stored in a map that refuses null values.
 */
package outcome

class Outcome(val value: Any?)
