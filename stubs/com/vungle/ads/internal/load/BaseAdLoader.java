// Stand-in for Vungle's BaseAdLoader; a type only.
package com.vungle.ads.internal.load;

public class BaseAdLoader {
}
