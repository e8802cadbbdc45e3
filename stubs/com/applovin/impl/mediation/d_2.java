// Stand-in for an AppLovin mediation internal class with its nested b_2 (obfuscated names); types only.
package com.applovin.impl.mediation;

public class d_2 {
    public static class b_2 {
    }
}
