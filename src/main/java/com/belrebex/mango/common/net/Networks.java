/*
 * Answers connectivity questions by reading the active network fresh from ConnectivityManager on
 * every call, through one private helper shared by every query except the operator name, which
 * comes from TelephonyManager. Nothing is cached, so each answer reflects the moment of the call.
 * A missing network reads as false, "" or NONE. getNetworkTypeCode maps the network's type and
 * mobile subtype onto the nested NetworkType codes, and NetworkType.of turns a code back into a
 * constant.
 */
package com.belrebex.mango.common.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * Network state queries. Each returns the "no network" answer when the state cannot be read (no
 * service or no permission).
 */
public final class Networks {

    private Networks() {
    }

    /**
     * Any failure to reach the service, such as a SecurityException when the network-state
     * permission is missing, becomes null, the same answer as having no active network.
     */
    private static NetworkInfo getActiveNetworkInfo(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            return cm == null ? null : cm.getActiveNetworkInfo();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * True when a network is connected.
     */
    public static boolean isConnected(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected();
    }

    /**
     * True when a network is available (connected or connecting).
     */
    public static boolean isAvailable(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // Both checks must hold: a network reported unavailable is rejected even while connecting,
        // and an available one must be at least connecting.
        return info != null && info.isAvailable() && info.isConnectedOrConnecting();
    }

    public static boolean isWifi(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // A Wi-Fi network that is still connecting gives false here, while isAvailable would give
        // true.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * The name of the SIM's operator, e.g. "中国移动"; "" when unknown.
     */
    public static String getNetworkOperator(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String name = tm == null ? null : tm.getNetworkOperatorName();
            return name == null ? "" : name;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The name of the active network, e.g. "WIFI" or "MOBILE"; "" when there is none.
     */
    public static String getNetworkName(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        if (info == null) {
            return "";
        }
        String name = info.getTypeName();
        String sub = info.getSubtypeName();
        // For example, type "MOBILE" with subtype "LTE" gives "MOBILE/LTE"; an empty or null
        // subtype leaves just the type name, such as "WIFI".
        return sub == null || sub.length() == 0 ? name : name + "/" + sub;
    }

    /**
     * One of the NetworkType codes for the active network.
     */
    public static int getNetworkTypeCode(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // A network that is only connecting reads as NONE, so this can return NONE while
        // isAvailable returns true.
        if (info == null || !info.isConnected()) {
            return NetworkType.NONE.code;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NetworkType.WIFI.code;
        }
        // Connected networks that are neither Wi-Fi nor mobile, such as Ethernet, get UNKNOWN
        // (-1), not MOBILE_UNKNOWN.
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return NetworkType.UNKNOWN.code;
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return NetworkType.MOBILE_2G.code;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return NetworkType.MOBILE_3G.code;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return NetworkType.MOBILE_4G.code;
            case TelephonyManager.NETWORK_TYPE_NR:
                return NetworkType.MOBILE_5G.code;
            // Any mobile subtype not listed above, including NETWORK_TYPE_UNKNOWN, falls back to
            // MOBILE_UNKNOWN (6).
            default:
                return NetworkType.MOBILE_UNKNOWN.code;
        }
    }

    /**
     * Kinds of network, with a code and a description.
     */
    public enum NetworkType {
        NONE(0, "无网络"),
        WIFI(1, "WIFI"),
        MOBILE_2G(2, "2G"),
        MOBILE_3G(3, "3G"),
        MOBILE_4G(4, "4G"),
        MOBILE_5G(5, "5G"),
        MOBILE_UNKNOWN(6, "移动网络"),
        UNKNOWN(-1, "未知");

        public final int code;
        public final String desc;

        NetworkType(int code, String desc) {
            this.code = code;
            this.desc = desc;
        }

        /**
         * The type with the code; UNKNOWN for any other code.
         */
        public static NetworkType of(int code) {
            // Codes are distinct, so at most one constant matches. of(6) gives MOBILE_UNKNOWN, and
            // of(7) falls through to UNKNOWN.
            for (NetworkType type : values()) {
                if (type.code == code) {
                    return type;
                }
            }
            return UNKNOWN;
        }
    }
}
