package databinding

import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.imageview.ShapeableImageView

/**
 * View binding of the main screen's layout.
 */
class MainBinding(
    val root: ConstraintLayout,
    val bottomBar: RelativeLayout,
    val cover: ShapeableImageView,
    val tabThreeIcon: AppCompatImageView,
    val tabOneIcon: AppCompatImageView,
    val tabTwoIcon: AppCompatImageView,
    val tabFourIcon: AppCompatImageView,
    val continueButton: AppCompatImageView,
    val tabThree: LinearLayoutCompat,
    val tabOne: LinearLayoutCompat,
    val tabTwo: LinearLayoutCompat,
    val tabFour: LinearLayoutCompat,
    val itemCard: LinearLayoutCompat,
    val progressText: AppCompatTextView,
    val episodeText: AppCompatTextView,
    val titleText: AppCompatTextView,
    val tabThreeLabel: AppCompatTextView,
    val tabOneLabel: AppCompatTextView,
    val tabTwoLabel: AppCompatTextView,
    val tabFourLabel: AppCompatTextView,
    val pager: ViewPager2
)
