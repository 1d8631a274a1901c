// Stand-in helper for the Baidu search SDK: reads the stand-in's tab-separated data files from the class path.
package com.baidu.mapapi.search.core;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class StandInData {
    /** The rows of a resource such as "baidu/poi.tsv", without blank and "#" lines. */
    public static List<String[]> rows(String resource) {
        List<String[]> rows = new ArrayList<>();
        InputStream in = StandInData.class.getClassLoader().getResourceAsStream(resource);
        if (in == null) return rows;
        try (BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            for (String line; (line = r.readLine()) != null; ) {
                if (!line.trim().isEmpty() && !line.startsWith("#")) rows.add(line.split("\t"));
            }
        } catch (IOException e) {
            rows.clear();
        }
        return rows;
    }
}
