/*
 * Empty package-private class with no members.
 */
package com.belrebex.mango.doctor.biz.handler;

class FeedsHandler$1 {}
