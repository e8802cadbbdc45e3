// Stand-in for media3-session's ConnectionState (obfuscated name); b() writes it out for an interface version.
package s1;

import android.media.session.MediaSession;
import android.os.Bundle;

public class i {
    public static final String B = "connectionState";

    public i(int libraryVersion, int interfaceVersion, T0_2 stub, Object sessionActivity, Object sessionCommands,
            Object playerCommands, Object customLayout, Object availableSessionCommands, Object availablePlayerCommands,
            Object playerInfo, Bundle extras, Object sessionExtras, Object playerInfoForController, MediaSession.Token token) {
    }

    /**
     * Always empty; media3's ConnectionState writes its stored fields here.
     */
    public Bundle b(int interfaceVersion) {
        return new Bundle();
    }
}
