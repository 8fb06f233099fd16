package com.belrebex.mango.component.http;

import com.belrebex.mango.component.config.ConfigCenter;
import com.belrebex.mango.component.event.ConfigChangeEvent;
import com.belrebex.mango.component.event.EventBus;

public final class Servers {

    public static final Servers instance = new Servers();

    private volatile String apiServerAddr;
    private volatile String imgServerAddr;
    private volatile String h5ServerAddr;

    /**
     * Registering lets the EventBus deliver ConfigChangeEvent. The static getters read only the
     * shared instance.
     */
    public Servers() {
        EventBus.register(this);
    }

    /**
     * The address is cached lazily from ConfigCenter. Loading and config changes lock on the
     * instance, so a stale load never overwrites a changed value. A null value is fetched again
     * on the next call.
     */
    public static String getApiServerAddr() {

        synchronized (instance) {
            if (instance.apiServerAddr == null) {
                instance.apiServerAddr = ConfigCenter.getString("api.server.addr");
            }
            return instance.apiServerAddr;
        }
    }

    public static String getImgServerAddr() {
        synchronized (instance) {
            if (instance.imgServerAddr == null) {
                instance.imgServerAddr = ConfigCenter.getString("img.server.addr");
            }
            return instance.imgServerAddr;
        }
    }

    public static String getH5ServerAddr() {
        synchronized (instance) {
            if (instance.h5ServerAddr == null) {
                instance.h5ServerAddr = ConfigCenter.getString("h5.server.addr");
            }
            return instance.h5ServerAddr;
        }
    }

    /**
     * The photo and img builders produce identical URLs, with url and type appended as is.
     */
    public static String buildPhotoUrl(String url, String type) {
        return Servers.getImgServerAddr() + "/medical/photo/downloadPhoto?photoUrl=" + url + "&type=" + type;
    }

    public static String buildPhotoUrl(String url) {
        return Servers.getImgServerAddr() + "/medical/photo/downloadPhoto?photoUrl=" + url;
    }

    public static String buildImgUrl(String url, String type) {
        return Servers.getImgServerAddr() + "/medical/photo/downloadPhoto?photoUrl=" + url + "&type=" + type;
    }

    public static String buildImgUrl(String url) {
        return Servers.getImgServerAddr() + "/medical/photo/downloadPhoto?photoUrl=" + url;
    }

    /**
     * Same URL as buildImgUrl(url, type).
     */
    public static String getImageUrl(String url, String type) {
        return buildImgUrl(url, type);
    }

    /**
     * A stored file key as an image URL without a type, e.g. for an image preview.
     */
    public static String toUrl(String url) {
        return buildImgUrl(url);
    }

    /**
     * A stored file key as an image URL of the given type ("archives", "referral" ...).
     */
    public static String toUrlWithReferer(String url, String referer) {
        return buildImgUrl(url, referer);
    }

    public static String buildH5Url(String path){
        return getH5ServerAddr()+path;
    }

    /**
     * Share URLs are fixed and do not depend on the config.
     */
    public static String buildShareUrl(String src) {
        return "http://www.share.example/d?src=" + src;
    }

    public static String getShareUrl() {
        return "http://www.share.example/d";
    }

    @SuppressWarnings("unused")
    public synchronized void onEventBackgroundThread(ConfigChangeEvent event) {
        apiServerAddr = ConfigCenter.getString("api.server.addr");
        imgServerAddr = ConfigCenter.getString("img.server.addr");
        h5ServerAddr  = ConfigCenter.getString("h5.server.addr");
    }
}
