/*
 * Declares an empty class with no fields or methods.
 */
package com.belrebex.mango.doctor.view.activity;

class GuideActivity$1 {
}
