/*
 * Holds one block's entry read from a binary reader: uncompressed size, compressed size and flags,
 * read on construction; setters let each value be changed afterwards.
 */
package com.lorvenor.unitylz4.model;

import com.lorvenor.binaryrw.Reader;

public class BlockInfoModel {

    private int compressedSize;
    private short flags;
    private int uncompressedSize;

    /**
     * Read order is int, int, short, with uncompressedSize first, unlike the order the fields are
     * declared in.
     */
    public BlockInfoModel(Reader reader) {
        this.uncompressedSize = reader.readInt();
        this.compressedSize = reader.readInt();
        this.flags = reader.readShort();
    }

    public int getCompressedSize() {
        return compressedSize;
    }

    public short getFlags() {
        return flags;
    }

    public int getUncompressedSize() {
        return uncompressedSize;
    }

    public void setCompressedSize(int compressedSize) {
        this.compressedSize = compressedSize;
    }

    public void setFlags(short flags) {
        this.flags = flags;
    }

    public void setUncompressedSize(int uncompressedSize) {
        this.uncompressedSize = uncompressedSize;
    }

}
