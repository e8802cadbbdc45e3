// Stand-in for an IronSource internal type (obfuscated name); a type only.
package com.ironsource;

public class rr {
}
