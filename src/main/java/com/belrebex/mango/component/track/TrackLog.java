/*
 * Holds one analytics event: a name, an int value, optional string parameters, and a timestamp
 * that no constructor sets. UmTracker.track(TrackLog) sends only the name and the parameters.
 */
package com.belrebex.mango.component.track;

import java.util.Map;

public final class TrackLog {

    public String name;
    public long timestamp;
    public int value;
    public Map<String, String> params;

    public TrackLog(String name) {
        this.name = name;
    }

    public TrackLog(String name, int value) {
        this.name = name;
        this.value = value;
    }

    public TrackLog(String name, int value, Map<String, String> params) {
        this.name = name;
        this.value = value;
        this.params = params;
    }
}
