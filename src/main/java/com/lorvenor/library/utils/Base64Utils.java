/*
 * Encodes bytes to standard Base64 text with '=' padding and no line breaks, and decodes such text
 * back. Two lookup tables, built once in the static block, drive both directions: ENCODE_TABLE
 * maps 6-bit values to characters, and DECODE_TABLE maps ASCII characters back, with -1 for
 * anything outside the alphabet. decode strips space, CR, LF and TAB first, then requires a
 * multiple of four characters. It signals any malformed input by returning null rather than
 * throwing.
 */
package com.lorvenor.library.utils;

public class Base64Utils {

    // ================================
    // = Constants（维护安全的不可变常量）=
    // ================================
    private static final int MAX_ASCII = 128;      // ASCII 字符集范围
    private static final int SIX_BIT_RANGE = 64;   // 6位编码的字符数（0~63）
    private static final int BITS_PER_GROUP = 24;  // 每组基本的3字节（8位 * 3）
    private static final int BYTE_BITS = 8;        // 一个字节的位数
    private static final int BITS_16 = 16;         // 2字节的位数（用于处理 mod=2 的情况）
    private static final int CHARS_PER_GROUP = 4;  // 每组编码后的字符数（3字节 -> 4字符）

    // 符号位掩码：在 Java 中 (byte) 0x80 = -128，用于判断字节是否为负数
    private static final int SIGN_MASK = -128;

    // 默认的填充字符
    private static final char PAD_CHAR = '=';

    // 解码用的反向映射表（长度128，适配 ASCII 范围）
    private static final byte[] DECODE_TABLE = new byte[MAX_ASCII];

    // 编码用的正向映射表（长度64，标准 Base64 的字符集）
    private static final char[] ENCODE_TABLE = new char[SIX_BIT_RANGE];

    // 静态代码块：初始化映射表
    static {
        // 初始化解码表为 -1（表示无效字符）
        for (int i = 0; i < MAX_ASCII; ++i) {
            DECODE_TABLE[i] = -1;
        }
        // 初始化 A-Z 的解码值（char->0~25）
        for (int i = 'Z'; i >= 'A'; --i) {
            DECODE_TABLE[i] = (byte) (i - 'A');
        }
        // 初始化 a-z 的解码值（char->26~51）
        for (int i = 'z'; i >= 'a'; --i) {
            DECODE_TABLE[i] = (byte) (i - 'a' + 26);
        }
        // 初始化 0-9 的解码值（char->52~61）
        for (int i = '9'; i >= '0'; --i) {
            DECODE_TABLE[i] = (byte) (i - '0' + 52);
        }
        // 初始化 +/ 的值
        DECODE_TABLE['+'] = 62;
        DECODE_TABLE['/'] = 63;

        // 填充编码表
        for (int i = 0; i <= 25; ++i) {
            // The two tables are inverses: for every v from 0 to 63, ENCODE_TABLE[v] is the
            // character whose DECODE_TABLE entry is v.
            ENCODE_TABLE[i] = (char) ('A' + i);
        }
        for (int i = 0, j = 26; i <= 25; ++i, ++j) {
            ENCODE_TABLE[j] = (char) ('a' + i);
        }
        for (int i = 0, j = 52; i <= 9; ++i, ++j) {
            ENCODE_TABLE[j] = (char) ('0' + i);
        }
        ENCODE_TABLE[62] = '+';
        ENCODE_TABLE[63] = '/';
    }

    /**
     * 解码 {@code base64-encoded} 字符串；
     * 在遇到无效字符时返回 {@code null}。
     *
     * @param pBase64 要解码的 Base64 字符串。
     * @return 一个包含已解码 Base64 字节的字节 {@code array}。
     */
    public static byte[] decode(String pBase64) {
        if (pBase64 == null) {
            return null;
        }
        char[] pArray = pBase64.toCharArray();

        // 注意：遇到无效字符时返回空值而不是抛出异常
        // 首先清理 pBase64 字符数组，该方法返回数组内剩余有效字符的数量
        int actualLen = removeWhitespace(pArray);
        // Length is checked after whitespace removal, so "Zg\n==" counts as four characters. An
        // empty or all-whitespace string passes this check and yields an empty array below.
        if (actualLen % CHARS_PER_GROUP != 0) {
            // 无效的 Base64 字符串长度，返回空值而不是抛出异常
            return null;
        }
        if (actualLen == 0) {
            return new byte[0];
        }

        // 每4个字符解码成3个字节
        int groups = actualLen / CHARS_PER_GROUP;
        // groups * 3 is the size only when the last group has no padding; padded endings copy into
        // a shorter array instead.
        byte[] result = new byte[groups * 3];
        int resultSize = 0;
        int pArrayIndex = 0;

        // 获取前n-1个字符组的字节
        for (int i = 0; i < groups - 1; i++) {
            // 检查前四个字节是否为 base64
            if (!isBase64Char(pArray[pArrayIndex])
                    || !isBase64Char(pArray[pArrayIndex + 1])
                    || !isBase64Char(pArray[pArrayIndex + 2])
                    || !isBase64Char(pArray[pArrayIndex + 3])) {
                return null;
            }
            int b0 = DECODE_TABLE[pArray[pArrayIndex++]];
            int b1 = DECODE_TABLE[pArray[pArrayIndex++]];
            int b2 = DECODE_TABLE[pArray[pArrayIndex++]];
            int b3 = DECODE_TABLE[pArray[pArrayIndex++]];

            // 解码并保存字节值
            result[resultSize++] = (byte) ((b0 << 2) | (b1 >> 4));
            // Four 6-bit values make 24 bits, split into three bytes, and the byte casts drop the
            // higher bits. For example, "TWFu" gives 19, 22, 5 and 46, which become 77, 97 and 110
            // ('M', 'a', 'n'); 5 << 6 is 320, and only its low 8 bits remain.
            result[resultSize++] = (byte) (((b1 & 0x0F) << 4) | ((b2 >> 2) & 0x0F));
            result[resultSize++] = (byte) ((b2 << 6) | (b3));
        }

        // Only the last group may hold padding, so it is handled on its own; its first two
        // characters must always be real alphabet characters.
        if (!isBase64Char(pArray[pArrayIndex])
                || !isBase64Char(pArray[pArrayIndex + 1])) {
            // 附加无效字符 size < 2
            return null;
        }
        // 最后一组的前两个字符
        int fixedByte0 = DECODE_TABLE[pArray[pArrayIndex++]];
        int fixedByte1 = DECODE_TABLE[pArray[pArrayIndex++]];

        // The third and fourth characters pick the ending. Both valid gives three bytes, "=="
        // gives one byte, and a valid character followed by "=" gives two; any other mix returns
        // null.
        if (isBase64Char(pArray[pArrayIndex])
                && isBase64Char(pArray[pArrayIndex + 1])) {
            // 没有填充字符，添加剩余的三个字节
            int b2 = DECODE_TABLE[pArray[pArrayIndex++]];
            int b3 = DECODE_TABLE[pArray[pArrayIndex]];
            result[resultSize++] = (byte) ((fixedByte0 << 2) | (fixedByte1 >> 4));
            result[resultSize++] = (byte) (((fixedByte1 & 0x0F) << 4) | ((b2 >> 2) & 0x0F));
            result[resultSize++] = (byte) (b3 | (b2 << 6));

        } else if (isPadChar(pArray[pArrayIndex])
                && isPadChar(pArray[pArrayIndex + 1])) {
            // 取消填充并返回

            if ((fixedByte1 & 0x0F) != 0) {
                return null; // 无效的 base64 剩余字节
            }

            byte[] tmp = new byte[resultSize + 1];
            // 复制固定字节范围
            System.arraycopy(result, 0, tmp, 0, resultSize);
            // 添加剩余的一个字节
            tmp[resultSize] = (byte) ((fixedByte0 << 2) | (fixedByte1 >> 4));
            return tmp;

        } else if (!isPadChar(pArray[pArrayIndex])
                && isPadChar(pArray[pArrayIndex + 1])) {
            // 一个填充字符，添加剩余的两个字节
            int b2 = DECODE_TABLE[pArray[pArrayIndex]];
            // With one pad, b2 gives only its top 4 bits to the second byte, so its low 2 bits
            // must be zero; "Zm8=" has b2 = 60, which passes.
            if ((b2 & 0x03) != 0) {
                return null; // 无效的 base64 剩余字节
            }

            byte[] tmp = new byte[resultSize + 2];
            // 复制固定字节范围
            System.arraycopy(result, 0, tmp, 0, resultSize);
            // 添加剩余的两个字节
            tmp[resultSize++] = (byte) ((fixedByte0 << 2) | (fixedByte1 >> 4));
            tmp[resultSize] = (byte) (((fixedByte1 & 0x0f) << 4) | (((b2 >> 2) & 0x0f)));
            return tmp;
        } else {
            return null; // 无效的 base64 字符
        }
        return result;
    }

    /**
     * 使用 Base64 字符集将指定 {@code binary data} 编码为字符串。
     *
     * @param binaryData 二进制数据数组。
     * @return 对 binaryData 进行 Base64 编码的字符串。
     */
    public static String encode(byte[] binaryData) {
        if (binaryData == null) {
            return null;
        }

        int lengthDataBits = binaryData.length * BYTE_BITS; // e.g. "f" 数组大小 = 1 字节 = 8 位
        if (lengthDataBits == 0) {
            return "";
        }
        int fewerThan24bits = lengthDataBits % BITS_PER_GROUP; // 24 位
        int numberTriplets = lengthDataBits / BITS_PER_GROUP;
        // One extra quartet holds a 1- or 2-byte tail, so the output has 4 * ceil(n / 3)
        // characters: 1 byte gives 4, 3 bytes give 4, 4 bytes give 8.
        int numberQuartet = (fewerThan24bits != 0) ? numberTriplets + 1 : numberTriplets;
        char encodedData[] = new char[numberQuartet * 4];
        byte k = 0, l = 0, b2 = 0;
        int i = 0, j = 0;

        for (i = 0; i < numberTriplets; i++) {

            byte val1 = binaryData[j++]; // e.g. "fox" 数组: { 'f', 'o', 'x' }
            byte val2 = binaryData[j++]; // e.g. "fox" 数组已处理 "f" 部分
            byte val3 = binaryData[j++];

            l = (byte) (val2 & 0x0f);
            k = (byte) (val1 & 0x03);
            // Shifting a negative byte drags sign bits in, and the XOR clears them. For val1 = -1,
            // -1 >> 2 is still -1, and ^ 0xc0 leaves 0x3F after the cast, which is index 63.
            b2 = (byte) ((val1 & SIGN_MASK) == 0 ? val1 >> 2 : (val1) >> 2 ^ 0xc0);
            byte b3 = (byte) ((val2 & SIGN_MASK) == 0 ? val2 >> 4 : (val2) >> 4 ^ 0xf0);
            byte b4 = (byte) ((val3 & SIGN_MASK) == 0 ? val3 >> 6 : (val3) >> 6 ^ 0xfc);

            encodedData[i * 4] = ENCODE_TABLE[b2];
            // The second character joins the low 2 bits of val1 (k) with the top 4 bits of val2.
            // The third joins the low 4 bits of val2 (l) with the top 2 bits of val3. Every index
            // stays within 0 to 63.
            encodedData[i * 4 + 1] = ENCODE_TABLE[b3 | k << 4];
            encodedData[i * 4 + 2] = ENCODE_TABLE[l << 2 | b4];
            encodedData[i * 4 + 3] = ENCODE_TABLE[val3 & 0x3f];

        }

        // 处理剩余的 1 或 2 个字节，并用填充字符补齐
        // e.g. { 'f' } 编码为 "Zg=="
        switch (fewerThan24bits) {
            // After the loop, i equals numberTriplets and j points past the full triplets, so the
            // tail is written into the final quartet.
            case BYTE_BITS: // fewerThan24bits = 8
                byte val1 = binaryData[j];
                k = (byte) (val1 & 0x03);

                b2 = (byte) ((val1 & SIGN_MASK) == 0 ? val1 >> 2 : (val1) >> 2 ^ 0xc0);
                encodedData[i * 4] = ENCODE_TABLE[b2];
                // k << 4 moves the 2 leftover bits to the top of a 6-bit value. For 'f', 0x66
                // gives b2 = 25 and k = 2, so the output is "Zg==".
                encodedData[i * 4 + 1] = ENCODE_TABLE[k << 4];
                encodedData[i * 4 + 2] = PAD_CHAR;
                encodedData[i * 4 + 3] = PAD_CHAR;
                break;
            case BITS_16: // fewerThan24bits = 16
                val1 = binaryData[j++]; // e.g. "fo" 数组: { 'f', 'o' }
                byte val2 = binaryData[j];

                l = (byte) (val2 & 0x0f);
                k = (byte) (val1 & 0x03);

                b2 = (byte) ((val1 & SIGN_MASK) == 0 ? val1 >> 2 : (val1) >> 2 ^ 0xc0);
                byte b3 = (byte) ((val2 & SIGN_MASK) == 0 ? val2 >> 4 : (val2) >> 4 ^ 0xf0);

                encodedData[i * 4] = ENCODE_TABLE[b2];
                encodedData[i * 4 + 1] = ENCODE_TABLE[b3 | k << 4];
                // l << 2 fills the third character from the last 4 bits. "fo" gives indices 25, 38
                // and 60, so the output is "Zm8=".
                encodedData[i * 4 + 2] = ENCODE_TABLE[l << 2];
                encodedData[i * 4 + 3] = PAD_CHAR;
                break;
            // A remainder of 0 means the input split evenly into triplets and needs no padding.
            default:
                break;
        }
        return new String(encodedData);
    }

    /**
     * 如果指定的字符是合法的 Base64 字符，则返回 {@code true}。
     * 忽略空格、换行符和填充符。
     *
     * @param octect 要验证的字符。
     * @return 如果是合法字符则返回 {@code true}，否则返回 {@code false}。
     */
    private static boolean isBase64Char(char octect) {
        // The bound check comes first, so characters at 128 or above never index past
        // DECODE_TABLE. '=' and whitespace fail because their entries stay -1.
        return (octect < MAX_ASCII && DECODE_TABLE[octect] != -1);
    }

    /**
     * 从字符数组中移除空白字符。
     * 将非空白字符复制到字符数组的开头。
     *
     * @param pChars 字符数组
     * @return 非空白字符的数量
     */
    private static int removeWhitespace(char[] pChars) {
        if (pChars == null) {
            return 0;
        }

        // 将非空白字符移到数组开头
        int characters = 0;
        int len = pChars.length;
        for (int index = 0; index < len; index++) {
            // Compaction is in place: kept characters slide left over skipped ones. Entries past
            // the returned count keep their old values, and callers must ignore them.
            char nextChar = pChars[index];
            if (isWhitespace(nextChar)) {
                continue;
            }
            if (index != characters) {
                pChars[characters] = nextChar;
            }
            characters++;
        }

        return characters;
    }

    /**
     * 返回字符是否为填充字符。
     *
     * @param octect 要验证的字符。
     * @return 如果是填充则返回 {@code true}，否则返回 {@code false}。
     */
    private static boolean isPadChar(char octect) {
        return (octect == PAD_CHAR);
    }

    /**
     * 支持的空白字符包括 SPACE、CR、LF 和 TAB。
     *
     * @param octect 要验证的字符。
     * @return 如果字符是空白字符则返回 {@code true}，否则返回 {@code false}。
     */
    private static boolean isWhitespace(char octect) {
        // Only these four characters are skipped by decode. Other whitespace, such as a form feed,
        // makes decode return null.
        return (octect == 0x20 || octect == 0xd || octect == 0xa || octect == 0x9);
    }
}
