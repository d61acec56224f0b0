/*
 * Reads one directory entry from a Reader at construction and exposes its offset, size, flags and
 * path as read-only values.
 */
package com.lorvenor.unitylz4.model;

import com.lorvenor.binaryrw.Reader;

/**
 * One node of a UnityFS bundle's directory: where its bytes lie in the uncompressed data.
 */
public class DirectoryInfoFSModel {

    /**
     * Fields are set only by the constructor; there are no setters.
     */
    private long offset;
    private long size;
    private int flags;
    private String path;

    /**
     * Fields are read in stream order: offset, size, flags, then the null-terminated path.
     */
    public DirectoryInfoFSModel(Reader reader) {
        this.offset = reader.readLong();
        this.size = reader.readLong();
        this.flags = reader.readInt();
        this.path = reader.readStringToNull();
    }

    public long getOffset() {
        return offset;
    }

    public long getSize() {
        return size;
    }

    public int getFlags() {
        return flags;
    }

    public String getPath() {
        return path;
    }
}
