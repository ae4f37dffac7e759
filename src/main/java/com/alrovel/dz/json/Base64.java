/*
 * Encodes bytes as standard Base64 text using the A–Z, a–z, 0–9, '+', '/' alphabet that the static
 * block builds. encode wraps the output into 76-character lines. encodeLines slices the input into
 * blocks of lineLen*3/4 bytes, and encodeBlock turns each block into padded characters.
 */
package com.alrovel.dz.json;

public class Base64 {

	private static final String LINE_SEPARATOR = System
			.getProperty("line.separator");

	private static char[] ENCODE_TABLE = new char[64];
	private static byte[] DECODE_TABLE;

	public static String encode(byte[] data) {
		return encodeLines(data, 0, data.length, 76, LINE_SEPARATOR);
	}

	public static String encodeLines(byte[] in, int iOff, int iLen,
			int lineLen, String lineSeparator) {
		// Bytes per line: 76 gives 57 bytes, which encode to exactly 76 characters; a lineLen
		// below 2 gives zero and is rejected.
		int blockLen = lineLen * 3 / 4;
		if (blockLen <= 0)
			throw new IllegalArgumentException();
		int lines = (iLen + blockLen - 1) / blockLen;
		int bufLen = ((iLen + 2) / 3) * 4 + lines * lineSeparator.length();
		StringBuilder buf = new StringBuilder(bufLen);
		int ip = 0;
		while (ip < iLen) {
			int l = Math.min(iLen - ip, blockLen);
			buf.append(encodeBlock(in, iOff + ip, l));
			// A separator follows every line, including the last; empty input yields an empty
			// string.
			buf.append(lineSeparator);
			ip += l;
		}
		return buf.toString();
	}

	public static char[] encodeBlock(byte[] in, int iOff, int iLen) {
		char[] out = new char[((iLen + 2) / 3) * 4];

		// number of output characters that carry data; the rest is '=' padding
		int o = (iLen * 4 + 2) / 3;
		int ip = iOff;

		int i0, i1, i2, o0, o1, o2, o3;

		int iEnd = iOff + iLen;
		int op = 0;
		while (ip < iEnd) {
			i0 = in[ip++] & 0xff;
			i1 = ip < iEnd ? in[ip++] & 0xff : 0;
			i2 = ip < iEnd ? in[ip++] & 0xff : 0;
			o0 = i0 >>> 2;
			o1 = ((i0 & 3) << 4) | (i1 >>> 4);
			o2 = ((i1 & 0xf) << 2) | (i2 >>> 6);
			o3 = i2 & 0x3f;
			out[op++] = ENCODE_TABLE[o0];
			out[op++] = ENCODE_TABLE[o1];
			// Only positions below o carry data: one trailing byte gives o=2 and output 'XX==',
			// and two trailing bytes give o=3 and 'XXX='.
			out[op] = op < o ? ENCODE_TABLE[o2] : '=';
			op++;
			out[op] = op < o ? ENCODE_TABLE[o3] : '=';
			op++;
		}
		return out;
	}

	static {
		int i = 0;
		for (char c = 'A'; c <= 'Z'; c++)
			ENCODE_TABLE[i++] = c;
		for (char c = 'a'; c <= 'z'; c++)
			ENCODE_TABLE[i++] = c;
		for (char c = '0'; c <= '9'; c++)
			ENCODE_TABLE[i++] = c;
		ENCODE_TABLE[i++] = '+';
		ENCODE_TABLE[i++] = '/';

		DECODE_TABLE = new byte[128];
		for (i = 0; i < DECODE_TABLE.length; i++)
			DECODE_TABLE[i] = -1;
		for (i = 0; i < 64; i++)
			DECODE_TABLE[ENCODE_TABLE[i]] = (byte) i;
	}
}
