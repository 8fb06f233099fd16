/*
 * Empty package-private class with no members or behavior.
 */
package com.belrebex.mango.component.cdi.component;

class DaggerAppComponent$1 {}
