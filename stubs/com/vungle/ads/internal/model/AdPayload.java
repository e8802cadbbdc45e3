// Stand-in for Vungle's AdPayload; a type only.
package com.vungle.ads.internal.model;

public class AdPayload {
}
