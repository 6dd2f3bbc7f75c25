package com.jalnotia.social.media;

/**
 * One installed app offered on the Add New Application screen. Only its name and package are
 * read, so the other constructor values are not kept.
 */
public class AppEntry {

    private String appName, appPackage;

    public AppEntry(String appName, String versionName, String sizeText, long installTime, String appPackage, int kind)
    {
        this.appName = appName;
        this.appPackage = appPackage;
    }

    public String getAppName() { return appName; }
    public String getAppPackage() { return appPackage; }
}
