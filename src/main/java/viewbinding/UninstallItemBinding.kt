/*
 * The role getters alias the same children: icon and code both return the first child, and divider
 * and viewPager both return the third. Which names make sense depends on the layout that kind
 * names.
 */
package viewbinding

import android.view.View

/**
 * A binding of a root view and three child views; [kind] names the layout it was built for.
 */
class UninstallItemBinding(
    val kind: Int,
    val root: View,
    val firstChild: View,
    val secondChild: View,
    val thirdChild: View
) {
    val icon: View get() = firstChild
    val title: View get() = secondChild
    val divider: View get() = thirdChild
    val code: View get() = firstChild
    val viewPager: View get() = thirdChild
}
