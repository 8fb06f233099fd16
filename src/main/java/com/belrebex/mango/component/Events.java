/*
 * Holds one action string constant, implicitly public, static and final.
 */
package com.belrebex.mango.component;

public interface Events {

    String chatActionName = "mango.intent.action.CHAT";
}
