// Stand-in for the MoPub SDK, which can't be reached here: told when the SDK has started.
package com.mopub.common;

public interface SdkInitializationListener {
    void onInitializationFinished();
}
