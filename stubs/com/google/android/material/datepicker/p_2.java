// Stand-in for a Material date-picker merged click lambda (obfuscated name); i() has nothing to do here.
package com.google.android.material.datepicker;

public class p_2 {
    public void i() {
    }
}
