/*
 * An empty class with no state and no behaviour.
 */
package config

class Options
