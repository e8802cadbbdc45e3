// Stand-in for the Facebook SDK's UserDataStore; b() is a deferred store with nothing to do here.
package com.facebook.appevents;

public class UserDataStore {
    public static void b(String key, String value) {
    }
}
