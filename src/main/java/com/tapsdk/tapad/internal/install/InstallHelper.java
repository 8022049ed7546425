/*
 * Declares only a callback, run when an activity returns.
 */
package com.tapsdk.tapad.internal.install;

public class InstallHelper {

    public interface PendingCallback {
        void onActivityReturned();
    }
}
