// Stand-in for AppLovin's AppLovinAdViewDisplayErrorCode; a type only.
package com.applovin.adview;

public enum AppLovinAdViewDisplayErrorCode {
}
