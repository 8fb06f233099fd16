/*
 * Holds a client version and channel as two strings. Each setter returns the same instance so
 * calls can be chained, as in new DoctorClient().setVersion(v).setChannel(c).
 */
package com.belrebex.mango.doctor.model.domain.client;

public final class DoctorClient {
    private String version;
    private String channel;

    public String getVersion() {
        return version;
    }

    public DoctorClient setVersion(String version) {
        this.version = version;
        return this;
    }

    public String getChannel() {
        return channel;
    }

    public DoctorClient setChannel(String channel) {
        this.channel = channel;
        return this;
    }
}
