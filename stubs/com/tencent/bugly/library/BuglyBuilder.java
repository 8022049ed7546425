// Stand-in for Bugly's settings.
package com.tencent.bugly.library;

public class BuglyBuilder {
    public final String appId;
    public final String appKey;
    public String uniqueId;
    public String deviceModel;
    public boolean debugMode;

    public BuglyBuilder(String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }
}
