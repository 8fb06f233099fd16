/*
 * Stand-in for the Baidu location SDK (not served by any registry): only the members the app calls.
 * The options are kept as set; the stand-in client reads none of them.
 */
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode { Hight_Accuracy }

    LocationMode mode;
    String coorType;
    int scanSpan;
    final boolean[] flags = new boolean[10];

    public void setLocationMode(LocationMode mode) {
        this.mode = mode;
    }

    public void a(String coorType) {
        this.coorType = coorType;
    }

    public void a(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void a(boolean value) { flags[0] = value; }
    public void b(boolean value) { flags[1] = value; }
    public void c(boolean value) { flags[2] = value; }
    public void e(boolean value) { flags[4] = value; }
    public void f(boolean value) { flags[5] = value; }
    public void h(boolean value) { flags[7] = value; }
    public void i(boolean value) { flags[8] = value; }
    public void j(boolean value) { flags[9] = value; }
}
