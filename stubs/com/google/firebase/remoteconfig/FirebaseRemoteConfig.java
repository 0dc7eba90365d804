// Stand-in for Firebase Remote Config, which can't be reached here: it serves the values set with
// setDefaultsAsync, in place of those the server would deliver.
package com.google.firebase.remoteconfig;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {

    private static final FirebaseRemoteConfig instance = new FirebaseRemoteConfig();
    private final Map<String, Object> values = new HashMap<>();

    public static FirebaseRemoteConfig getInstance() {
        return instance;
    }

    /** Replaces the values served; a key left out reads as unset. */
    public void setDefaultsAsync(Map<String, Object> defaults) {
        values.clear();
        values.putAll(defaults);
    }

    /** False when the key is unset. */
    public boolean getBoolean(String key) {
        return Boolean.parseBoolean(String.valueOf(values.get(key)));
    }
}
