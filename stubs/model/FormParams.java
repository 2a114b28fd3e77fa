/*
 * putFile replaces any files already under that key, and both getters return the live maps rather
 * than copies.
 */
package model;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the HTTP helper library's request parameters (not served): text fields and files.
 */
public class FormParams {
    final Map<String, String> fields = new LinkedHashMap<>();
    final Map<String, List<File>> files = new LinkedHashMap<>();

    public void put(String key, String value) {
        fields.put(key, value);
    }

    public void putFile(String key, File file) {
        List<File> list = new ArrayList<>();
        list.add(file);
        files.put(key, list);
    }

    public void putFileList(String key, List<File> fileList) {
        files.put(key, new ArrayList<>(fileList));
    }

    public Map<String, String> getFields() {
        return fields;
    }

    public Map<String, List<File>> getFiles() {
        return files;
    }
}
