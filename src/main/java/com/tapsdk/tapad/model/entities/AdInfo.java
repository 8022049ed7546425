/*
 * Plain data for one ad: the target package name and its monitor URLs.
 */
package com.tapsdk.tapad.model.entities;

import java.util.List;

public class AdInfo {
    public AppInfo appInfo;
    public List<String> installStartMonitorUrls;

    public static class AppInfo {
        public String packageName;
    }
}
