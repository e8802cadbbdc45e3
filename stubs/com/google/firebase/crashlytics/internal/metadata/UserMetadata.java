// Stand-in for Firebase Crashlytics' UserMetadata; c() is a deferred write with nothing to keep here.
package com.google.firebase.crashlytics.internal.metadata;

public class UserMetadata {
    public static void c(UserMetadata metadata, String sessionId, java.util.Map<?, ?> keys, java.util.List<?> rollouts) {
    }
}
