// Stand-in for ComponentActivity's activity-result registry (obfuscated name); a() is dispatchResult.
package androidx.activity;

import android.content.Intent;
import androidx.activity.result.ActivityResult;

public class m_2 extends f.h_2 {
    public boolean a(int requestCode, int resultCode, Intent data) {
        String key = a.get(requestCode);
        if (key == null) {
            return false;
        }
        ActivityResult result = new ActivityResult(resultCode, data);
        Entry entry = e.get(key);
        if (entry != null && d.remove(key)) {
            // The callback gets the raw ActivityResult here; the library first parses it through
            // the registered contract.
            entry.a.b(result);
        } else {
            f_3.remove(key);
            g.putParcelable(key, result);
        }
        return true;
    }
}
