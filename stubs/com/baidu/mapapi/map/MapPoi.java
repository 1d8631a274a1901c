// Stand-in for the Baidu map SDK's MapPoi (the stand-in map shows no POIs, so none is ever tapped).
package com.baidu.mapapi.map;

public final class MapPoi {
}
