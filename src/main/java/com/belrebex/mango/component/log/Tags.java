package com.belrebex.mango.component.log;

import android.util.Log;

import com.belrebex.mango.component.config.ConfigCenter;

/**
 * Log tags of the app's areas. Each tag owns one bit of the mask LogConfig keeps (mask() is
 * 1 &lt;&lt; ordinal), and the developer settings list them with title and description.
 * <p>
 * Debug, info, warn and log output of a tag is written only while logging is on and the tag is
 * enabled. Errors are always written: through Logger while logging is on, else to the system log.
 */
public enum Tags {

    App("App", "应用", "应用启动、崩溃及通用日志"),
    API("API", "接口", "服务器接口请求及响应日志"),
    Config("Config", "配置", "配置加载日志"),
    DB("DB", "数据库", "数据库初始化及读写日志"),
    Event("Event", "事件", "事件总线发送的事件"),
    Login("Login", "登录", "登录、注册及账户日志"),
    PUSH("Push", "推送", "推送消息接收及处理日志"),
    Patient("Patient", "患者", "患者、分组及档案日志"),
    Chat("Chat", "聊天", "聊天消息收发日志"),
    Referral("Referral", "转诊", "转诊相关日志"),
    Hospital("Hospital", "医院", "医院信息日志"),
    H5("H5", "H5", "H5页面、缓存及JS桥日志");

    /**
     * System log tag used by the crash handler, whatever the tags' state.
     */
    public static final String CRASH = "Mango-Crash";

    /**
     * The tag printed with each line.
     */
    public final String tag;

    /**
     * Shown in the developer settings.
     */
    public final String title;

    public final String description;

    Tags(String tag, String title, String description) {
        this.tag = tag;
        this.title = title;
        this.description = description;
    }

    /**
     * This tag's bit in LogConfig's mask.
     */
    public long mask() {
        return 1L << ordinal();
    }

    /**
     * True while logging is on and this tag is enabled.
     */
    public boolean isEnabled() {
        return ConfigCenter.logConfig.isEnabled() && ConfigCenter.logConfig.isTagEnabled(this);
    }

    /**
     * Turns this tag on (saved at once).
     */
    public void enable() {
        ConfigCenter.logConfig.enableTags(this);
    }

    /**
     * Turns this tag off (saved at once).
     */
    public void disable() {
        ConfigCenter.logConfig.disableTags(this);
    }

    /**
     * Same as isEnabled: debug output follows the tag.
     */
    public boolean isDebugEnabled() {
        return isEnabled();
    }

    /* debug */

    public void debug(String message, Object... args) {
        if (isEnabled()) {
            Logs.debug(tag, message, args);
        }
    }

    /**
     * Same as debug.
     */
    public void d(String message, Object... args) {
        debug(message, args);
    }

    /* info */

    public void info(String message, Object... args) {
        if (isEnabled()) {
            Logs.info(tag, message, args);
        }
    }

    /**
     * Same as info.
     */
    public void log(String message, Object... args) {
        info(message, args);
    }

    /**
     * Same as info; the message is a format for the args.
     */
    public void logf(String format, Object... args) {
        info(format, args);
    }

    /**
     * Info with the throwable's stack trace.
     */
    public void log(Throwable t, String message, Object... args) {
        if (isEnabled()) {
            Logs.errorWithCause(t, tag, message, args);
        }
    }

    /* warn */

    public void warn(String message, Object... args) {
        if (isEnabled()) {
            Logs.warn(tag, message, args);
        }
    }

    /* error */

    public void error(String message, Object... args) {
        if (ConfigCenter.logConfig.isEnabled()) {
            Logs.error(tag, message, args);
        } else {
            Log.e(tag, format(message, args));
        }
    }

    public void error(Throwable t, String message, Object... args) {
        if (ConfigCenter.logConfig.isEnabled()) {
            Logs.errorWithCause(t, tag, message, args);
        } else {
            Log.e(tag, format(message, args), t);
        }
    }

    /**
     * Error with the throwable after the message.
     */
    public void error(String message, Throwable t) {
        error(t, message);
    }

    /**
     * Same as error.
     */
    public void e(String message, Object... args) {
        error(message, args);
    }

    /**
     * Same as error(message, t).
     */
    public void e(String message, Throwable t) {
        error(t, message);
    }

    /**
     * Error without format arguments.
     */
    public void logError(String message) {
        error(message);
    }

    /**
     * Error with the throwable's stack trace, without format arguments.
     */
    public void logException(Throwable t, String message) {
        error(t, message);
    }

    private static String format(String message, Object... args) {
        if (message == null) {
            return "";
        }
        if (args == null || args.length == 0) {
            return message;
        }
        try {
            return String.format(message, args);
        } catch (Exception e) {
            return message;
        }
    }
}
