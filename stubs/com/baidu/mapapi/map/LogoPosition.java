// Stand-in for the Baidu map SDK's logo positions (the stand-in map draws no logo).
package com.baidu.mapapi.map;

public enum LogoPosition {
    logoPostionRightBottom
}
