package com.belrebex.mango.component.event;

/**
 * 配置变化
 */
public final class ConfigChangeEvent {
}
