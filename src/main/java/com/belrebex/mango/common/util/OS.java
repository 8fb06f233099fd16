/*
 * Reads device facts through Android system services: the process name, storage and memory sizes,
 * API level, top activity, and device and SIM identifiers. getImei and getImsi cache their values
 * in one SharedPreferences file named by imeiKey. When telephony returns nothing they fall back to
 * generateFallbackId, and they left-pad their values to 15 characters. getMacAddress keeps its own
 * cache file, and getDeviceFingerprint passes the IMEI, Android ID and serial number together to
 * MD5.encode.
 */
package com.belrebex.mango.common.util;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.format.Formatter;

import com.belrebex.mango.common.encrypt.MD5;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Random;

public final class OS {

    /**
     * CPU核心数
     */
    public final static int cpuCount = Runtime.getRuntime().availableProcessors();

    /**
     * 存储IMEI的键
     */
    public final static String imeiKey = "imei";

    /**
     * 存储IMSI的键
     */
    public final static String imsiKey = "imsi";

    /**
     * 存储MAC地址的键
     */
    public final static String macAddressKey = "mac_address";

    /**
     * 获取当前进程名
     *
     * @param context
     *            上下文环境
     * @return 当前进程名，找不到时返回null
     */
    public static String getProcessName(final Context context) {
        // Finds the entry in the running process list whose pid matches this process. Returns null
        // when none matches or on any exception, including a null list.
        try {
            final int pid = android.os.Process.myPid();
            final ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            for (final ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        } catch (final Exception e) {
        }
        return null;
    }

    /**
     * SD卡总大小
     *
     * @param ctx
     *            上下文环境
     * @return SD卡总大小描述
     */
    public static String getSdcardTotalSizeText(final Context ctx) {
        return Formatter.formatFileSize(ctx, getSdcardTotalSize(ctx));
    }

    public static long getSdcardTotalSize(final Context ctx) {
        // Both factors are long, so the product does not overflow int: 4096-byte blocks times
        // 1,000,000 blocks gives 4,096,000,000 bytes.
        final StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        final long blockSize = stat.getBlockSize();
        final long totalBlocks = stat.getBlockCount();
        return blockSize * totalBlocks;
    }

    /**
     * SD卡可用空间大小
     *
     * @param ctx
     *            上下文环境
     * @return SD卡可用空间大小描述
     */
    public static String getSdcardAvailableSizeText(final Context ctx) {
        return Formatter.formatFileSize(ctx, getSdcardAvailableSize(ctx));
    }

    /**
     * Counts only the blocks available to apps, on the same external storage root as the total.
     */
    public static long getSdcardAvailableSize(final Context ctx) {
        final StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        final long blockSize = stat.getBlockSize();
        final long blocks = stat.getAvailableBlocks();
        return blockSize * blocks;
    }

    /**
     * 系统ROM容量总大小
     *
     * @param ctx
     *            上下文环境
     * @return ROM总大小描述
     */
    public static String getDataTotalSizeText(final Context ctx) {
        return Formatter.formatFileSize(ctx, getDataTotalSize(ctx));
    }

    /**
     * Same computation as the external storage total, done on the data partition.
     */
    public static long getDataTotalSize(final Context ctx) {
        final StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        final long blockSize = stat.getBlockSize();
        final long totalBlocks = stat.getBlockCount();
        return blockSize * totalBlocks;
    }

    /**
     * 系统ROM容量可用大小
     *
     * @param ctx
     *            上下文环境
     * @return ROM可用大小描述
     */
    public static String getDataAvailableSizeText(final Context ctx) {
        return Formatter.formatFileSize(ctx, getDataAvailableSize(ctx));
    }

    public static long getDataAvailableSize(final Context ctx) {
        final StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        final long blockSize = stat.getBlockSize();
        final long blocks = stat.getAvailableBlocks();
        return blockSize * blocks;
    }

    /**
     * 获取当前应用允许的最大内存 ，单位：MB
     *
     * @param context
     *            上下文环境
     * @return 当前应用允许的最大内存
     */
    public static int getMemoryClassMb(final Context context) {
        final ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Uses the large-heap class only on API 11 and above, and only when the app's flags
        // request a large heap. The API check comes first, so the API 11 methods are never reached
        // on older systems.
        return isApi11OrAbove() && isLargeHeap(context) ? getLargeMemoryClass(am) : am.getMemoryClass();
    }

    /**
     * 获取内存信息类
     * 主要使用来得到系统目前的可用内存
     *
     * @param context
     *            上下文环境
     * @return 内存信息类
     */
    public static ActivityManager.MemoryInfo getMemoryInfo(final Context context) {
        // Returns null when the service lookup or the query throws.
        ActivityManager.MemoryInfo info;
        try {
            final ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            info = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(info);
        } catch (final Exception e) {
            info = null;
        }

        return info;
    }

    public static boolean isApi11OrAbove() {
        return Build.VERSION.SDK_INT >= 11;
    }

    public static boolean isApi19OrAbove() {
        return Build.VERSION.SDK_INT >= 19;
    }

    public static boolean isApi21OrAbove() {
        return Build.VERSION.SDK_INT >= 21;
    }

    @TargetApi(11)
    private static boolean isLargeHeap(final Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_LARGE_HEAP) != 0;
    }

    @TargetApi(11)
    private static int getLargeMemoryClass(final ActivityManager am) {
        return am.getLargeMemoryClass();
    }

    /**
     * 获取当前的顶层Activity。
     *
     * @param context
     *            UI相关的上下文环境
     * @return Activity组件信息
     */
    public static ComponentName getTopActivity(final Context context) {
        final ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Asks for one task only. The first entry is the most recent task, and its top activity is
        // returned; the result is null when the list is null or empty.
        final List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(1);

        return runningTaskInfos == null || runningTaskInfos.isEmpty() ? null : runningTaskInfos.get(0).topActivity;
    }

    /**
     * 获取设备唯一标识
     *
     * @param context
     *            上下文环境
     * @return 经过MD5加密的标识
     */
    public static String getDeviceFingerprint(final Context context) {
        // String concatenation turns a null part into the text "null", so the encoded input is
        // never null.
        return MD5.encode(getImei(context) + getAndroidId(context) + getSerialNumber());
    }

    /**
     * 尝试一些方法生成不重复的ID
     *
     * @return 生成的ID
     */
    private static String generateFallbackId() {
        // Builds a 15-character id from the last 5 digits of the current time, the first 6
        // characters of the model name without spaces (padded with '0'), and 4 hex digits from a
        // Random seeded with that time. Example: a time ending in 12345 and the model "AB 1" give
        // "12345" + "AB1000" + 4 hex digits.
        final StringBuilder sb = new StringBuilder();
        final long t = System.currentTimeMillis();
        final String ts = Long.toString(t);

        sb.append(ts.substring(ts.length() - 5));

        // Build - 取前6位
        final StringBuilder modelSb = new StringBuilder();
        modelSb.append(Build.MODEL.replaceAll(" ", ""));

        while (modelSb.length() < 6) {
            modelSb.append('0');
        }

        sb.append(modelSb.substring(0, 6));
        final Random random = new Random(t);
        long hash = 0;
        // Redraws until the value is at least 0x1000, which also rejects negatives, so its hex
        // form has at least 4 digits for substring(0, 4).
        while (hash < 0x1000) {
            hash = random.nextLong();
        }

        sb.append(Long.toHexString(hash).substring(0, 4));
        return sb.toString();
    }

    /**
     * 获取手机串号IMEI，去掉空格之后左侧补0至15位
     */
    public static String getImei(final Context context) {
        String imei = null;
        try {
            final SharedPreferences sharedPreferences = context.getSharedPreferences(imeiKey,
                    Context.MODE_PRIVATE);
            // A cached value is returned trimmed without asking telephony again, so the first
            // value stored stays the id.
            imei = sharedPreferences.getString(imeiKey, null);
            if (imei == null || imei.length() == 0) {
                final TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                imei = telephonyManager.getDeviceId();
                if (imei == null || imei.length() == 0) {
                    imei = generateFallbackId();
                }

                // Spaces are removed and the result is left-padded with '0' to at least 15
                // characters, so "12345" becomes "000000000012345". A fallback id is already 15
                // characters long.
                imei = imei.replaceAll(" ", "").trim();
                while (imei.length() < 15) {
                    imei = "0" + imei;
                }
                final SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString(imeiKey, imei);
                editor.apply();
            }
            imei = imei.trim();
        } catch (final Exception e) {
        }
        return imei;
    }

    /**
     * 获取当前SIM卡标识
     *
     * @param context
     *            请求ID的上下文
     * @return SIM卡标识
     */
    public static String getImsi(final Context context) {
        String imsi = null;

        try {
            // Reads from the same preferences file as getImei, under imsiKey, and fills it the
            // same way from the subscriber id. Unlike getImei, a cached value is returned as
            // stored.
            final SharedPreferences sharedPreferences = context.getSharedPreferences(imeiKey,
                    Context.MODE_PRIVATE);
            imsi = sharedPreferences.getString(imsiKey, null);
            if (imsi == null || imsi.length() == 0) {
                final TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                imsi = telephonyManager.getSubscriberId();
                if (imsi == null || imsi.length() == 0) {
                    imsi = generateFallbackId();
                }

                imsi = imsi.replaceAll(" ", "").trim();
                while (imsi.length() < 15) {
                    imsi = "0" + imsi;
                }
                final SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString(imsiKey, imsi);
                editor.apply();
            }
        } catch (final Exception e) {
        }
        return imsi;
    }

    /**
     * 获取MAC地址
     *
     * @param context
     *            请求ID的上下文
     * @return MAC地址
     */
    public static String getMacAddress(final Context context) {
        String macAdd = null;

        try {
            final WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            final WifiInfo info = wifi.getConnectionInfo();
            macAdd = info.getMacAddress();
            // A non-empty address refreshes the cache. Otherwise the last cached address is
            // returned, or an empty string if none was ever stored. Any exception gives null.
            if (macAdd != null && !"".equals(macAdd)) {
                final SharedPreferences.Editor editor = context.getSharedPreferences(macAddressKey,
                        Context.MODE_PRIVATE).edit();
                editor.putString(macAddressKey, macAdd);
                editor.apply();
            } else {
                macAdd = context.getSharedPreferences(macAddressKey, Context.MODE_PRIVATE).getString(macAddressKey, "");
            }
        } catch (final Exception e) {
            macAdd = null;
        }
        return macAdd;
    }

    public static String getDeviceId(final Context context) {
        String rst = null;

        final TelephonyManager telephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        // Unlike getImei, there is no cache or fallback: the telephony value is returned trimmed,
        // or null.
        rst = telephonyManager.getDeviceId();
        if (rst != null) {
            rst = rst.trim();
        }

        return rst;
    }

    public static String getSubscriberId(final Context context) {
        String rst = null;

        final TelephonyManager telephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        rst = telephonyManager.getSubscriberId();
        if (rst != null) {
            rst = rst.trim();
        }

        return rst;
    }

    public static String getSerialNumber() {
        String serial = null;
        try {
            // android.os.SystemProperties is reached by reflection. get(key, default) yields
            // "unknown" when ro.serialno is unset, and any reflection failure gives null. The
            // receiver c is ignored because get is static.
            final Class<?> c = Class.forName("android.os.SystemProperties");
            final Method get = c.getMethod("get", new Class<?>[]{String.class, String.class});
            serial = (String) get.invoke(c, "ro.serialno", "unknown");
        } catch (final Exception e) {
            serial = null;
        }
        return serial;
    }

    public static String getAndroidId(final Context context) {
        final String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return androidId;
    }

    public static boolean isXiaomi() {
        return "xiaomi".equalsIgnoreCase(Build.BRAND);
    }

    @SuppressWarnings({"UnusedDeclaration"})
    public static boolean isSamsung() {
        return "samsung".equalsIgnoreCase(Build.BRAND);
    }
}
