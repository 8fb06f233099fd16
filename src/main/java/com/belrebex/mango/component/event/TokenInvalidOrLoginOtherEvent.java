package com.belrebex.mango.component.event;

/**
 * token invalid 或者在其他设备登录
 */
public final class TokenInvalidOrLoginOtherEvent {
}
