// Stand-in for the AppLovin SDK's AppLovinSdkSettings.
package com.applovin.sdk;

public class AppLovinSdkSettings {
    public void setVerboseLogging(boolean enabled) { }
    public void setCreativeDebuggerEnabled(boolean enabled) { }
}
