// Stand-in for the BytePlus video engine's Error; a type only.
package com.ss.ttvideoengine.utils;

public class Error {
}
