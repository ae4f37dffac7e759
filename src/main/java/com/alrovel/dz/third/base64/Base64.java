/*
 * Converts between bytes and the standard Base64 alphabet. A static block fills a 128-entry decode
 * table (character code to 6-bit value, -1 for anything else) and a 64-entry encode table. decode
 * strips spaces, tabs and line breaks in place, then turns each group of four characters into
 * three bytes. encode turns each three bytes into four characters and pads the last group with
 * '='. decode signals malformed input by returning null rather than throwing.
 */
package com.alrovel.dz.third.base64;

public final class Base64 {

    /**
     * Entries stay -1 except for the 64 alphabet characters, so -1 marks a character that is not
     * part of the encoding.
     */
    private final static byte[] DECODE_TABLE = new byte[128];

    private final static char[] ENCODE_TABLE = new char[64];

    static {
        // Every slot is set to -1 first, so only the alphabet loops below can give a slot a real
        // value.
        for (int i = 0; i < DECODE_TABLE.length; i++) {
            DECODE_TABLE[i] = -1;
        }
        for (int i = 'Z'; i >= 'A'; i--) {
            DECODE_TABLE[i] = (byte) (i - 'A');
        }
        for (int i = 'z'; i >= 'a'; i--) {
            DECODE_TABLE[i] = (byte) (i - 'a' + 26);
        }
        for (int i = '9'; i >= '0'; i--) {
            DECODE_TABLE[i] = (byte) (i - '0' + 52);
        }
        DECODE_TABLE['+'] = 62;
        DECODE_TABLE['/'] = 63;

        // encode table
        for (int i = 0; i <= 25; i++) {
            ENCODE_TABLE[i] = (char) ('A' + i);
        }
        for (int i = 26, j = 0; i <= 51; i++, j++) {
            ENCODE_TABLE[i] = (char) ('a' + j);
        }
        for (int i = 52, j = 0; i <= 61; i++, j++) {
            ENCODE_TABLE[i] = (char) ('0' + j);
        }
        ENCODE_TABLE[62] = '+';
        ENCODE_TABLE[63] = '/';
    }

    private static boolean isWhitespace(char c) {
        return c == ' ' || c == '\r' || c == '\n' || c == '\t';
    }

    private static boolean isPadding(char c) {
        return c == '=';
    }

    private static boolean isValidBase64Char(char c) {
        return c < 128 && DECODE_TABLE[c] != -1;
    }

    /**
     * Moves the non-whitespace chars to the front of the array and returns how many there are. The
     * tail past that count keeps stale chars, so callers must use the returned length, not
     * chars.length.
     */
    private static int removeWhitespace(char[] chars) {
        if (chars == null) {
            return 0;
        }

        int index = 0;
        int length = chars.length;
        for (int i = 0; i < length; i++) {
            if (!isWhitespace(chars[i])) {
                chars[index++] = chars[i];
            }
        }
        return index;
    }

    public static byte[] decode(String s) {
        if (s == null) {
            return null;
        }

        char[] chars = s.toCharArray();
        int len = removeWhitespace(chars);

        // After whitespace removal, the input must be whole four-char groups; "TWE=" followed by a
        // newline has length 4 and passes, while "TWE" returns null.
        if (len % 4 != 0) {
            return null;
        }

        int numberQuadruple = len / 4;

        if (numberQuadruple == 0) {
            return new byte[0];
        }

        // Sized for full groups; when the last group has padding, this array is replaced below by
        // a shorter copy.
        byte[] decodedData = new byte[numberQuadruple * 3];
        int i = 0;
        int index = 0;
        int cc;
        byte d1, d2, d3, d4;

        // Every group but the last must be four alphabet chars with no padding; the last group is
        // handled after the loop, where cc then equals numberQuadruple - 1.
        for (cc = 0; cc < numberQuadruple - 1; cc++) {
            char ch0 = chars[i++];
            char ch1 = chars[i++];
            char ch2 = chars[i++];
            char ch3 = chars[i++];

            if (!isValidBase64Char(ch0) || !isValidBase64Char(ch1) || !isValidBase64Char(ch2) || !isValidBase64Char(ch3)) {
                return null;
            }

            d1 = DECODE_TABLE[ch0];
            d2 = DECODE_TABLE[ch1];
            d3 = DECODE_TABLE[ch2];
            d4 = DECODE_TABLE[ch3];

            // Four 6-bit values give three bytes. For "TWFu", T=19, W=22, F=5, u=46: 19<<2|22>>4 =
            // 77 ('M'), (22&15)<<4|5>>2 = 97 ('a'), and 5<<6|46 = 366, which the byte cast
            // truncates to 110 ('n').
            decodedData[index++] = (byte) (d1 << 2 | d2 >> 4);
            decodedData[index++] = (byte) ((d2 & 0x0f) << 4 | (d3 >> 2) & 0x0f);
            decodedData[index++] = (byte) (d3 << 6 | d4);
        }

        char ch0 = chars[i++];
        char ch1 = chars[i++];
        char ch2 = chars[i++];
        char ch3 = chars[i++];

        if (!isValidBase64Char(ch0) || !isValidBase64Char(ch1)) {
            return null;
        }

        d1 = DECODE_TABLE[ch0];
        d2 = DECODE_TABLE[ch1];

        // A last group with no padding decodes exactly like the loop groups.
        if (isValidBase64Char(ch2) && isValidBase64Char(ch3)) {
            d3 = DECODE_TABLE[ch2];
            d4 = DECODE_TABLE[ch3];

            decodedData[index++] = (byte) (d1 << 2 | d2 >> 4);

            decodedData[index++] = (byte) ((d2 & 0x0f) << 4 | (d3 >> 2) & 0x0f);
            decodedData[index++] = (byte) (d3 << 6 | d4);

        } else {
            // Two '=' give one output byte. A single '=' is allowed only in the fourth place and
            // gives two bytes. Every other mix returns null.
            if (!isPadding(ch2) || !isPadding(ch3)) {
                if (isPadding(ch2) || !isPadding(ch3)) {
                    return null;
                }

                byte b2 = DECODE_TABLE[ch2];
                // With one '=', the third char's low 2 bits do not reach the output and must be
                // zero. In "TWE=", E=4 and 4&3=0, so it decodes to 77 and 97 ("Ma").
                if ((b2 & 0x3) != 0) {
                    return null;
                }

                // The new array holds the full groups' bytes plus two, because cc loop groups were
                // already written.
                byte[] temp = new byte[cc * 3 + 2];
                System.arraycopy(decodedData, 0, temp, 0, cc * 3);
                decodedData = temp;

                decodedData[index++] = (byte) (d1 << 2 | d2 >> 4);

                decodedData[index++] = (byte) ((d2 & 0xf) << 4 | (b2 >> 2) & 0xf);
                return decodedData;
            }

            if ((d2 & 0xf) != 0) { // last 4 bits should be zero
                return null;
            }

            // Two '=' leave one byte. In "TQ==", T=19 and Q=16, and 19<<2|16>>4 = 77 ('M').
            byte[] tmp = new byte[cc * 3 + 1];
            System.arraycopy(decodedData, 0, tmp, 0, cc * 3);
            decodedData = tmp;

            decodedData[index++] = (byte) (d1 << 2 | d2 >> 4);
        }
        return decodedData;
    }
    public static String encode(byte[] data) {
        if (data == null) {
            return null;
        }

        // Length is counted in bits, so the remainder mod 24 is 0, 8 or 16: a final group of zero,
        // one or two bytes.
        int dataLen = data.length * 8;
        if (dataLen == 0) {
            return "";
        }

        int fewerThan24bits = dataLen % 24;

        int dataLength = dataLen / 24;

        // Four chars per started three-byte group; 4 bytes = 32 bits is one full group with
        // remainder 8, so the output is 8 chars ending in "==".
        int newLen = (fewerThan24bits != 0 ? dataLength + 1 : dataLength) * 4;
        char[] out = new char[newLen];

        int x = 0;

        int dataIndex = 0;
        int i = 0;

        for (i = 0; i < dataLength; i++) {
            byte b0 = data[dataIndex++];
            byte b1 = data[dataIndex++];
            byte b2 = data[dataIndex++];

            // b3 and b4 hold the low bits of b1 and b0 that carry into the next 6-bit char.
            byte b3 = (byte) (b1 & 0x0f);
            byte b4 = (byte) (b0 & 0x03);

            // Java's >> sign-extends negative bytes, and the XOR clears the copied sign bits. For
            // b0 = -1 (0xFF), -1>>2 is -1, and XOR 0xc0 then the byte cast gives 63, the top six
            // bits of 0xFF.
            byte d1 = (b0 & ~0x7f) == 0 ? (byte) (b0 >> 2) : (byte) ((b0) >> 2 ^ 0xc0);
            byte d2 = (b1 & ~0x7f) == 0 ? (byte) (b1 >> 4) : (byte) ((b1) >> 4 ^ 0xf0);
           byte d3 = (b2 & ~0x7f) == 0 ? (byte) (b2 >> 6) : (byte) ((b2) >> 6 ^ 0xfc);

            out[x++] = ENCODE_TABLE[d1];
           // Each middle char joins the previous byte's low bits, shifted up, with the next byte's
           // high bits. For "Man" (77, 97, 110), this gives 19, 6|1<<4 = 22, 1|1<<2 = 5 and 110&63
           // = 46, i.e. "TWFu".
           out[x++] = ENCODE_TABLE[d2 | (b4 << 4)];
          out[x++] = ENCODE_TABLE[d3 | (b3 << 2)];
           out[x++] = ENCODE_TABLE[b2 & 0x3f];
      }

         // One leftover byte gives two chars plus "==". b1 is zero, so the second char carries
         // only b0's low 2 bits; for example, 77 encodes as "TQ==".
         if (fewerThan24bits == 8) {
     byte b0 = data[dataIndex];
        byte b1 = 0;

             byte b4 = (byte) (b0 & 0x03);

            byte d1 = (b0 & ~0x7f) == 0 ? (byte) (b0 >> 2) : (byte) ((b0) >> 2 ^ 0xc0);
             byte d2 = (b1 & ~0x7f) == 0 ? (byte) (b1 >> 4) : (byte) ((b1) >> 4 ^ 0xf0);

            out[x++] = ENCODE_TABLE[d1];

            out[x++] = ENCODE_TABLE[d2 | (b4 << 4)];

            out[x++] = '=';
            out[x++] = '=';

         } else if (fewerThan24bits == 16) {
        // Two leftover bytes give three chars plus '='. The third char is b1's low 4 bits shifted
        // up with zeros below, so 77, 97 encode as "TWE=".
        byte b0 = data[dataIndex];
         byte b1 = data[dataIndex + 1];

          byte b3 = (byte) (b1 & 0x0f);
           byte b4 = (byte) (b0 & 0x03);

            byte d1 = (b0 & ~0x7f) == 0 ? (byte) (b0 >> 2) : (byte) ((b0) >> 2 ^ 0xc0);
          byte d2 = (b1 & ~0x7f) == 0 ? (byte) (b1 >> 4) : (byte) ((b1) >> 4 ^ 0xf0);

           out[x++] = ENCODE_TABLE[d1];

           out[x++] = ENCODE_TABLE[d2 | (b4 << 4)];

            out[x++] = ENCODE_TABLE[(b3 << 2)];

            out[x++] = '=';
        }

        return new String(out);
    }
}
