// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which is not served
// here. Only the members the app calls. There is no config server: a value is read from the
// setting (Java system property) "firebase.remoteconfig.<key>"; a key with no setting reads as "",
// as a key that Remote Config does not have.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseRemoteConfig {
    public static final String DEFAULT_VALUE_FOR_STRING = "";
    private static final String SETTING_PREFIX = "firebase.remoteconfig.";
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private FirebaseRemoteConfig() {
    }

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    /** The settings are read on each getString, so there is nothing to fetch: always activated. */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(true);
    }

    public String getString(String key) {
        return System.getProperty(SETTING_PREFIX + key, DEFAULT_VALUE_FOR_STRING);
    }
}
