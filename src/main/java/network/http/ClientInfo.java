/*
 * Holds an application's name and id as passed to the constructor, and reports a fixed SDK version
 * string.
 */
package network.http;

/**
 * 客户端配置信息封装
 */
public class ClientInfo {
    private final String appName;
    private final String appId;

    public ClientInfo(String ignoredName, String appName, String appId) {
        this.appName = appName;
        this.appId = appId;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppId() {
        return appId;
    }

    public String getSdkVersion() {
        return "0.1.6";
    }
}
