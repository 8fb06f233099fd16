/*
 * Contract for sending named analytics events, optionally with string parameters.
 */
package com.belrebex.mango.component.track;

import java.util.Map;

public interface Tracker {
    void track(String name);

    void track(String name, Map<String, String> params);

    void track(TrackLog log);

}
