/*
 * Declares an empty package-private class with no members.
 */
package com.belrebex.mango.doctor.view.activity.me;

class SelectDeptActivity$1
{
}
