/*
 * Parses a UnityFS bundle from a byte array: the header, then the block-info table, which may be
 * LZ4-compressed and may sit at the end of the file, then the block and directory lists, then
 * every data block, decompressed and joined into one array. The header fields, directory list and
 * joined data stay in fields so the bundle can be written back either as one uncompressed block or
 * re-split into 128 KiB LZ4 blocks. LZMA in the table or any block raises an exception. The
 * setters replace the data or directories that a later serialize call writes.
 */
package unity.bundle;

import com.lorvenor.binaryrw.Reader;
import com.lorvenor.binaryrw.Writer;
import com.lorvenor.unitylz4.model.BlockInfoModel;
import com.lorvenor.unitylz4.model.DirectoryInfoFSModel;

import java.util.ArrayList;
import java.util.List;

import net.jpountz.lz4.LZ4Compressor;
import net.jpountz.lz4.LZ4Factory;
import net.jpountz.lz4.LZ4FastDecompressor;

public class UnityFsBundle {
    private String bundleName;
    private int formatVersion;
    private String unityVersion;
    private String playerVersion;

    /**
     * Size as read from the header; both serializers compute and write a new total instead.
     */
    private long bundleSize;

    /**
     * Length of the block-info table as stored, and after decompression; equal when it is stored
     * uncompressed.
     */
    private int compressedBlockInfoSize;
    private int uncompressedBlockInfoSize;

    /**
     * Low six bits pick the table's compression; bit 0x80 means the table sits at the end of the
     * file.
     */
    private int bundleFlags;
    private int blockFlags = 0;


    private byte[] data;


    private List<BlockInfoModel> blocks;
    private List<DirectoryInfoFSModel> directories;

    /**
     * Header length including alignment padding, where block data or the table begins; the
     * serializers add it when computing the new total size.
     */
    private int dataOffset;
    private byte[] blockInfoBytes;

    /**
     * The reader is sequential, so fields must be read in exactly their stored order.
     */
    public UnityFsBundle(byte[] buf) throws Exception {
        Reader reader = new Reader(buf);

        bundleName = reader.readStringToNull();
        formatVersion = reader.readInt();
        unityVersion = reader.readStringToNull();
        playerVersion = reader.readStringToNull();

        bundleSize = reader.readLong();

        compressedBlockInfoSize = reader.readInt();
        uncompressedBlockInfoSize = reader.readInt();
        bundleFlags = reader.readInt();

        // From format version 7 the header is padded to a 16-byte boundary.
        if (formatVersion >= 7) reader.alignStream(16);

        dataOffset = reader.getPosition();
        // With the table at the end, it is read from length minus its size and the reader then
        // returns to dataOffset; without that bit the table follows the header and the reader is
        // left just past it. Both paths end at the start of block data.
        if ((bundleFlags & 0x80) != 0) {
            reader.setPosition(reader.getLength() - compressedBlockInfoSize);
            blockInfoBytes = reader.readBytes(compressedBlockInfoSize);
            reader.setPosition(dataOffset);
        } else {
            blockInfoBytes = reader.readBytes(compressedBlockInfoSize);
        }

        // Values 2 and 3 go through the same LZ4 decoder; any value other than 0 to 3 leaves the
        // bytes as read.
        switch (bundleFlags & 0x3f) {
            case 0x00: // None
                break;
            case 0x01:
                // lzma
                throw new Exception("lzma 暂时无法处理");
            case 0x02:
            case 0x03:
                blockInfoBytes = decompressLz4(blockInfoBytes, uncompressedBlockInfoSize);
                break;
        }

        Reader blockInfoReader = new Reader(blockInfoBytes);
        // The serializers write 16 zero bytes into this spot.
        blockInfoReader.readBytes(16); // 跳过 block 信息开头的 16 字节
        // Table layout: block count, block entries, directory count, directory entries; each model
        // constructor consumes its own entry from the shared reader.
        int blockCount = blockInfoReader.readInt();
        blocks = new ArrayList<>();
        for (int i = 0; i < blockCount; i++) {
            blocks.add(new BlockInfoModel(blockInfoReader));
        }
        int directoryCount = blockInfoReader.readInt();
        directories = new ArrayList<>();
        for (int i = 0; i < directoryCount; i++) {
            directories.add(new DirectoryInfoFSModel(blockInfoReader));
        }

        if (blocks.size() > 0) blockFlags = blocks.get(0).getFlags();

        // The reader is now at the first block, so blocks are read back to back in table order.
        data = readBlocks(blocks, reader);
    }

    /**
     * Level 17 high compressor; the output has no length prefix, so callers store the uncompressed
     * size beside it.
     */
    private byte[] compressLz4(byte[] input) {
        LZ4Factory factory = LZ4Factory.fastestInstance();
        LZ4Compressor compressor = factory.highCompressor(17);
        return compressor.compress(input);
    }

    /**
     * 读取 BlockInfo 中的数据块
     */
    private byte[] readBlocks(List<BlockInfoModel> blocks, Reader reader) throws Exception {
        // Two passes: collect each block and sum lengths, then copy into one exact-size array,
        // e.g. LZ4 blocks unpacking to 131072 and 500 bytes give a 131572-byte result.
        List<byte[]> arr = new ArrayList<>();
        int size = 0;
        for (BlockInfoModel blockInfo: blocks) {
            switch (blockInfo.getFlags() & 0x3f) {
                // Any flag value other than 1, 2 or 3 is copied raw, using the compressed size as
                // the length.
                default:
                    // READ NOT COMPRESS
                    byte[] raw = reader.readBytes(blockInfo.getCompressedSize());
                    size += raw.length;
                    arr.add(raw);
                    break;
                case 1:
                    // LZMA
                    throw new Exception("lzma 暂时无法处理");
                case 2:
                case 3:
                    // LZ4
                    byte[] unpacked = decompressLz4(reader.readBytes(blockInfo.getCompressedSize()), blockInfo.getUncompressedSize());
                    size += unpacked.length;
                    arr.add(unpacked);
                    break;
            }
        }

        byte[] result = new byte[size];
        int offset = 0;
        for (byte[] b: arr) {
            System.arraycopy(b, 0, result, offset, b.length);
            offset += b.length;
        }

        return result;
    }

    /**
     * The fast decompressor is given only the output length, so uncompressedSize must match the
     * block's true unpacked size.
     */
    private byte[] decompressLz4(byte[] input,int uncompressedSize) {
        LZ4Factory factory = LZ4Factory.fastestInstance();
        LZ4FastDecompressor decompressor = factory.fastDecompressor();
        byte[] ret = new byte[uncompressedSize];
        decompressor.decompress(input, 0, ret, 0, ret.length);
        return ret;
    }

    public byte[] serializeCompressed() {
        Writer _stream = new Writer();
        // 16 zero bytes fill the place that the constructor skips on read.
        byte[] dataBytes = new byte[16];
        _stream.writeBytes(dataBytes);

        // Example: 300000 bytes / 131072 = 2 remainder 37856, so 3 blocks; empty data gives 0
        // blocks.
        int blockSize = 0x20000;
        int blockCount = this.data.length / blockSize;
        if (this.data.length % blockSize > 0) blockCount += 1;
        _stream.writeInt(blockCount);

        int newCompressedBlocksSize = 0;
        List<byte[]> list = new ArrayList<>();
        for (int i = 0; i < blockCount; i++) {
            // Every block is full except a last one holding the remainder, 37856 bytes in that
            // example.
            int dataLen = (i + 1) == blockCount && this.data.length % blockSize > 0 ? (this.data.length % blockSize) : blockSize;
            byte[] dataCompressBytes = new byte[dataLen];

            System.arraycopy(this.data, i * blockSize, dataCompressBytes, 0, dataLen);
            byte[] dataCompress = this.compressLz4(dataCompressBytes);

            // Entry: uncompressed length, compressed length, then flags 0x43, whose low six bits
            // (3) send the block to the LZ4 branch on read.
            _stream.writeInt(dataLen);
            _stream.writeInt(dataCompress.length);
            _stream.writeShort((short) 0x43);

            list.add(dataCompress);
            newCompressedBlocksSize += dataCompress.length;
        }

        byte[] newCompressedBlocksBytes = new byte[newCompressedBlocksSize];
        int newCompressedBlocksOffset = 0;
        for (byte[] b: list) {
            System.arraycopy(b, 0, newCompressedBlocksBytes, newCompressedBlocksOffset, b.length);
            newCompressedBlocksOffset += b.length;
        }


        _stream.writeInt(this.directories.size());
        for (DirectoryInfoFSModel directory: directories) {
            _stream.writeLong(directory.getOffset());
            _stream.writeLong(directory.getSize());
            _stream.writeInt(directory.getFlags());
            _stream.writeStringToNull(directory.getPath());
        }

        byte[] newBlockInfoData = _stream.toByteArray();
        int newBlockInfoSize = newBlockInfoData.length;
        // The whole table is LZ4-compressed; its raw length is stored too so the reader can size
        // the output.
        byte[] newCompressBlockInfoData = this.compressLz4(newBlockInfoData);
        int newCompressedBlockInfoSize = newCompressBlockInfoData.length;

        Writer _bundle = new Writer();

        _bundle.writeStringToNull(this.bundleName);
        _bundle.writeInt(this.formatVersion);
        _bundle.writeStringToNull(this.unityVersion);
        _bundle.writeStringToNull(this.playerVersion);

        // Total size is the original header length plus the compressed table plus all compressed
        // blocks.
        _bundle.writeLong(this.dataOffset + newCompressedBlockInfoSize + newCompressedBlocksSize);

        _bundle.writeInt(newCompressedBlockInfoSize);
        _bundle.writeInt(newBlockInfoSize);

        // 0x43 & 0x3f = 3 selects LZ4 for the table, and with 0x80 clear the table is written
        // right after the header, as the non-0x80 read path expects.
        _bundle.writeInt(0x43);

        if (this.formatVersion >= 7) _bundle.alignStream(16);

        _bundle.writeBytes(newCompressBlockInfoData);
        _bundle.writeBytes(newCompressedBlocksBytes);

        return _bundle.toByteArray();
    }

    public byte[] serializeUncompressed() {
        Writer _stream = new Writer();
        byte[] dataBytes = new byte[16];
        _stream.writeBytes(dataBytes);
        // All data goes into one block with equal compressed and uncompressed sizes; flags 0x40 &
        // 0x3f = 0 make the reader copy it raw.
        int blockCount = 1;
        _stream.writeInt(blockCount);
        _stream.writeInt(this.data.length);
        _stream.writeInt(this.data.length);
        _stream.writeShort((short) 0x40);

        _stream.writeInt(this.directories.size());
        for (DirectoryInfoFSModel directory : directories) {
            _stream.writeLong(directory.getOffset());
            _stream.writeLong(directory.getSize());
            _stream.writeInt(directory.getFlags());
            _stream.writeStringToNull(directory.getPath());
        }

        byte[] newBlockInfoData = _stream.toByteArray();
        // Total: original header length, the uncompressed table, then the data.
        int bundleSize = this.dataOffset + newBlockInfoData.length + this.data.length;

        Writer _bundle = new Writer();
        _bundle.writeStringToNull(this.bundleName);
        _bundle.writeInt(this.formatVersion);
        _bundle.writeStringToNull(this.unityVersion);
        _bundle.writeStringToNull(this.playerVersion);
        _bundle.writeLong(bundleSize);
        // Both table sizes are the same since the table is not compressed, and bundle flags 0x40
        // give compression case 0 with the table after the header.
        _bundle.writeInt(newBlockInfoData.length);
        _bundle.writeInt(newBlockInfoData.length);
        _bundle.writeInt(0x40);

        if (this.formatVersion >= 7) _bundle.alignStream(16);
        _bundle.writeBytes(newBlockInfoData);
        _bundle.writeBytes(this.data);
        return _bundle.toByteArray();
    }

    public byte[] getData() {
        return data;
    }

    public List<DirectoryInfoFSModel> getDirectories() {
        return directories;
    }

    /**
     * Stores the given array itself; both serializers read this field when called, so a later
     * change affects their output.
     */
    public void setData(byte[] data) {
        this.data = data;
    }

    public void setDirectories(List<DirectoryInfoFSModel> directories) {
        this.directories = directories;
    }
}
