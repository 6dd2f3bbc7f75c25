/*
 * Holds one tracked app: its row id, display name, package, launch statistics, sort position and a
 * link string, which the database reads and writes and the list adapter shows.
 */
package com.jalnotia.social.media;

public class AppRecord {

    private int recordId;
    private int timesOpened = 0;
    private int percent = 0;
    private int sorted = 0;
    /**
     * lastOpened is kept as text, and the adapter treats "0" as never opened.
     */
    private String appName, appPackage, lastOpened, link;

    /**
     * Leaves the ints at 0 and all strings null.
     */
    public AppRecord()
    {
    }

    /**
     * The argument order differs from the field order: lastOpened comes before timesOpened.
     */
    public AppRecord(int recordId, String appName, String appPackage, String lastOpened, int timesOpened, int percent, int sorted,String link)
    {
        this.recordId = recordId;
        this.appName = appName;
        this.appPackage = appPackage;
        this.timesOpened = timesOpened;
        this.lastOpened = lastOpened;
        this.percent = percent;
        this.sorted = sorted;
        this.link = link;
    }

    public int getRecordId() { return recordId; }
    public void setTimesOpened(int timesOpened) { this.timesOpened = timesOpened; }
    public void setLastOpened(String lastOpened) { this.lastOpened = lastOpened; }
    public String getAppName() { return appName; }
    public void setPercent(int percent) { this.percent = percent; }
    public String getAppPackage() { return appPackage; }
    public void setSorted(int sorted) { this.sorted = sorted; }
    public String getLastOpened() { return lastOpened; }
    public int getTimesOpened() { return timesOpened; }
    public int getPercent() { return percent; }
    public int getSorted() { return sorted; }
    public String getLink() { return link; }
}
