/*
 * Declares only the callback that hears whether an install succeeded.
 */
package com.tapsdk.tapad.internal.install;

public class InstallManager {

    public interface InstallCallback {
        void onInstallResult(boolean success);
    }
}
