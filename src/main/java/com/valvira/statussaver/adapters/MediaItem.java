/*
 * Carries one listed file as three values fixed at construction; MainActivity.listFiles builds
 * them and the adapters read them.
 */
package com.valvira.statussaver.adapters;

/**
 * One file in a list: its path, its name and its last-modified time in seconds.
 */
public class MediaItem {
    private final String path;
    private final String name;
    /**
     * Seconds, since listFiles divides File.lastModified by 1000.
     */
    private final Long lastModified;

    public MediaItem(String path, String name, Long lastModified) {
        this.path = path;
        this.name = name;
        this.lastModified = lastModified;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    public Long getLastModified() {
        return lastModified;
    }
}
