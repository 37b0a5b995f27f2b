package com.ixvera.commoncore.utils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FileUtils {

    /** The paths of the pictures in a folder, by file name; null when there is no such folder. */
    public static List<String> getPictures(String dirPath) {
        File[] files = new File(dirPath).listFiles((dir, name) -> name.matches("(?i).+\\.(png|jpe?g|webp|gif)"));
        if (files == null) {
            return null;
        }
        Arrays.sort(files);
        List<String> paths = new ArrayList<>();
        for (File file : files) {
            paths.add(file.getPath());
        }
        return paths;
    }
}
