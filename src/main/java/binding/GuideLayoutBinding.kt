package binding

import androidx.constraintlayout.widget.ConstraintLayout

/**
 * View binding of guide_layout.
 */
class GuideLayoutBinding(val root: ConstraintLayout, val kind: Int)
