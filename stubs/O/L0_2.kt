// Stand-in for androidx.core's WindowInsetsCompat (obfuscated name): the androidx type itself.
package O

typealias L0_2 = androidx.core.view.WindowInsetsCompat
