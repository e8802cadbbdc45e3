// Stand-in for media3-session's LegacyConversions (obfuscated name); d builds a media description carrying the artwork.
package s1;

import android.graphics.Bitmap;
import android.media.MediaDescription;

public final class p_2 {
    public static MediaDescription d(o0.C_2 item, Bitmap artwork) {
        return new MediaDescription.Builder().setIconBitmap(artwork).build();
    }
}
