/*
 * Builds a byte stream in a growable buffer. Each write first calls reserve, which replaces the
 * buffer with a larger copy when the remaining space is too small, so callers never see overflow.
 * toByteArray returns only the bytes before the current position, so setPosition backwards also
 * trims the output.
 */
package com.lorvenor.binaryrw;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

// 用于构造二进制流
public class Writer {

    private ByteBuffer bs;

    //对齐流。alignment：对齐值，默认4
    public void alignStream(int alignment) {
        if (alignment == 0) {
            alignment = 4;
        }
        int pos = this.getPosition();
        // Writes zero bytes up to the next multiple of alignment; position 6 with alignment 4 pads
        // 2.
        byte[] padding = new byte[(alignment - pos % alignment) % alignment];
        this.writeBytes(padding);
    }

    public ByteBuffer getByteBuffer() {
        return bs;
    }

    public int getLength() {
        // Capacity of the backing array, including unused space; use getPosition for the bytes
        // written.
        return bs.array().length;
    }

    public int getPosition() {
        return this.bs.position();
    }

    // 预留
    public void reserve(int size) {
        // Example: capacity 128, position 126, writeInt: 2 remain, under 4, so the new capacity is
        // (128 + 4) * 2 = 264.
        if (bs.remaining() < size) {
            // 重新分配
            ByteBuffer tmp = ByteBuffer.allocate((bs.capacity() + size) * 2);
            // 保持原有字节序
            tmp.order(bs.order());
            // Only bytes before the position carry over; anything written past it before a
            // backward setPosition is dropped. The new buffer's position ends where the old one
            // was.
            tmp.put(bs.array(), 0, bs.position());
            this.bs = tmp;
        }
    }

    public void setEndian(ByteOrder byteOrder) {
        bs.order(byteOrder);
    }

    public void setPosition(int position) {
        bs.position(position);
    }

    public void skip(int offset) {
        this.reserve(offset);
        // Skipped bytes in newly allocated space are zero.
        bs.position(bs.position() + offset);
    }

    public byte[] toByteArray() {
        byte[] byteArray = new byte[bs.position()];
        System.arraycopy(bs.array(), 0, byteArray, 0, bs.position());
        return byteArray;
    }

    public void write(byte value) {
        this.reserve(2);
        bs.put(value);
    }

    public void writeBoolean(boolean value) {
        this.writeByte((byte)(value ? 1 : 0));
    }

    public void writeByte(byte value) {
        this.reserve(2);
        bs.put(value);
    }

    public void writeBytes(byte[] buf) {
        this.reserve(buf.length);
        bs.put(buf);
    }

    public void writeInt(int value) {
        this.reserve(4);
        bs.putInt(value);
    }

    public void writeLong(long value) {
        this.reserve(8);
        bs.putLong(value);
    }

    public void writeShort(short value) {
        this.reserve(2);
        bs.putShort(value);
    }

    /**
     * No length prefix or terminator is written; a reader needs the UTF-8 byte count, which can
     * differ from value.length().
     */
    public void writeString(String value) {
        byte[] utf8 = value.getBytes(StandardCharsets.UTF_8);
        this.writeBytes(utf8);
    }

    /**
     * Matches Reader.readStringToNull, which stops at the zero byte written here.
     */
    public void writeStringToNull(String value) {
        byte[] utf8 = value.getBytes(StandardCharsets.UTF_8);
        this.writeBytes(utf8);
        this.writeByte((byte)0x00);
    }

    public Writer() {
        this(128);
    }

    public Writer(int capacity) {
        bs = ByteBuffer.allocate(capacity);
    }

    /**
     * Shares the caller's buffer and resets its position to 0; growing through reserve needs an
     * array-backed buffer.
     */
    public Writer(ByteBuffer bs) {
        this.bs = bs;

        this.bs.position(0);
    }
}
