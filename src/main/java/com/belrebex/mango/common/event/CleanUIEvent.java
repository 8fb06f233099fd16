package com.belrebex.mango.common.event;

/**
 * Posted when the app must drop its screens (e.g. after a crash); every open activity and fragment
 * finishes itself on it.
 */
public final class CleanUIEvent {
}
