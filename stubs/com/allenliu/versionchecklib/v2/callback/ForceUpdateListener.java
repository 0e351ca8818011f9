// Stand-in for CheckVersionLib's com.allenliu.versionchecklib.v2.callback.ForceUpdateListener
// (the library is not available to this build).
package com.allenliu.versionchecklib.v2.callback;

/**
 * Set only for a forced update; called when the user turns the update down.
 */
public interface ForceUpdateListener {
    void onShouldForceUpdate();
}
