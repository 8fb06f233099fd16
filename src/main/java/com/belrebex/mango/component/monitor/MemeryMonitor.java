/*
 * Declares an empty public class with no fields or methods.
 */
package com.belrebex.mango.component.monitor;

public class MemeryMonitor {
}
