package com.telriren.android.core.util;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.LinkedHashSet;
import java.util.Set;

/** The paths of the files mapped into this process (the last column of the process's memory map). */
public final class PathCollector {

    private PathCollector() {
    }

    public static Set<String> collect() {
        Set<String> paths = new LinkedHashSet<>();
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/self/maps"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                int slash = line.indexOf('/');
                if (slash >= 0) {
                    paths.add(line.substring(slash).trim());
                }
            }
        } catch (Exception ignored) {
        }
        return paths;
    }
}
