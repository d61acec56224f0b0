/*
 * Reads typed values and strings from a byte buffer by moving its position forward. Multi-byte
 * values follow the buffer's byte order, big-endian unless setEndian changes it. The no-argument
 * constructor leaves the buffer null, so wrap must be called before any read.
 */
package com.lorvenor.binaryrw;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

// 用于读取二进制流
public class Reader {

    private ByteBuffer bs;

    /**
     * Returns null for a null list; otherwise copies each Byte into a new array in order.
     */
    private byte[] list2bytes(List<Byte> lst) {
        if (lst == null) {
            return null;
        }
        byte[] bytes = new byte[lst.size()];
        for (int i = 0; i < lst.size(); i++) {
            bytes[i] = lst.get(i);
        }
        return bytes;
    }

    // 对齐流。alignment：对齐值，默认4
    public void alignStream(int alignment) {
        if (alignment == 0) {
            alignment = 4;
        }
        int pos = bs.position();
        // Moves to the next multiple of alignment: position 5 with alignment 4 skips 3 to reach 8,
        // and position 8 skips 0.
        this.skip((alignment - (pos % alignment)) % alignment);
    }

    public int getLength() {
        // Length of the whole backing array, not the limit or bytes remaining; needs an
        // array-backed buffer.
        return bs.array().length;
    }

    public int getPosition() {
        return this.bs.position();
    }

    public byte read(int index) {
        // Absolute read; the position does not move.
        return bs.get(index);
    }

    public boolean readBoolean() {
        // Any non-zero byte counts as true.
        return bs.get() != (byte) 0;
    }

    public byte readByte() {
        return bs.get();
    }

    /**
     * Throws BufferUnderflowException when fewer than length bytes remain.
     */
    public byte[] readBytes(int length) {
        byte[] bytes = new byte[length];
        bs.get(bytes);
        return bytes;
    }

    public int readInt() {
        return bs.getInt();
    }

    public long readLong() {
        return bs.getLong();
    }

    public short readShort() {
        return bs.getShort();
    }

    public String readString(int length) {
        byte[] tmp = new byte[length];
        bs.get(tmp);
        return new String(tmp, StandardCharsets.UTF_8);
    }

    public String readStringToNull() {
        List<Byte> lst = new ArrayList<Byte>();
        // Stops at a zero byte, which is consumed but not kept, at the end of the array, or once
        // 32768 bytes are collected.
        while (lst.size() <= Short.MAX_VALUE && bs.position() < this.getLength()) {
            byte b = this.readByte();
            if (b == 0) {
                break;
            } else {
                lst.add(b);
            }
        }
        return new String(this.list2bytes(lst), StandardCharsets.UTF_8);
    }

    public void setEndian(ByteOrder byteOrder) {
        bs.order(byteOrder);
    }

    public void setPosition(int position) {
        // Throws IllegalArgumentException for a negative position or one past the limit; skip has
        // the same bounds.
        bs.position(position);
    }

    public void skip(int offset) {
        bs.position(bs.position() + offset);
    }

    public void wrap(byte[] array) {
        bs = ByteBuffer.wrap(array);

    }

    public Reader() {
    }

    public Reader(byte[] buf) {
        bs = ByteBuffer.wrap(buf);
    }

    public Reader(byte[] buf, int offset) {
        bs = ByteBuffer.wrap(buf);
        bs.position(offset);
    }

    /**
     * The buffer is shared, not copied: its position is reset to 0 and then moved by every read.
     */
    public Reader(ByteBuffer bs) {
        this.bs = bs;

        this.bs.position(0);
    }
}
