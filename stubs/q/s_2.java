// Stand-in for androidx.browser's EngagementSignalsCallback (obfuscated name).
package q;

import android.os.Bundle;

public interface s_2 {
    /**
     * Abstract here; androidx.browser gives this method an empty default body.
     */
    void onGreatestScrollPercentageIncreased(int scrollPercentage, Bundle extras);
}
