// Stand-in of the host.
package io.netty.buffer;

import java.util.Arrays;

/**
 * A concrete growable array with no reference count or release, unlike Netty's abstract,
 * reference-counted ByteBuf.
 */
public class ByteBuf {
    private byte[] bytes = new byte[64];
    private int writerIndex, readerIndex;

    public ByteBuf writeByte(int v) {
        if (writerIndex == bytes.length) bytes = Arrays.copyOf(bytes, writerIndex * 2);
        bytes[writerIndex++] = (byte) v;
        return this;
    }

    public byte readByte() {
        if (readerIndex >= writerIndex) throw new IndexOutOfBoundsException("No bytes left to read");
        return bytes[readerIndex++];
    }

    public ByteBuf writeBytes(byte[] b) {
        for (byte x : b) writeByte(x);
        return this;
    }

    public ByteBuf readBytes(byte[] b) {
        for (int i = 0; i < b.length; i++) b[i] = readByte();
        return this;
    }

    public ByteBuf writeInt(int v) { return writeByte(v >>> 24).writeByte(v >>> 16).writeByte(v >>> 8).writeByte(v); }
    public int readInt() { return readByte() << 24 | (readByte() & 255) << 16 | (readByte() & 255) << 8 | readByte() & 255; }
    public ByteBuf writeFloat(float v) { return writeInt(Float.floatToIntBits(v)); }
    public float readFloat() { return Float.intBitsToFloat(readInt()); }
}
