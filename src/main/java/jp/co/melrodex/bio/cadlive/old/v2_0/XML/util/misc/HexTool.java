/*
 * Formats bytes, ints, chars and strings as uppercase two-digit hex groups separated by spaces,
 * with each wider form built on the byte form.
 */
package jp.co.melrodex.bio.cadlive.old.v2_0.XML.util.misc;

class HexTool
{
	// バイトを16進数文字列に変換
	static String toHexString(byte b)
	{
		// A negative byte sign-extends, so -128 gives FFFFFF80 and only the last two digits, 80,
		// are kept. 10 gives A, which is padded to 0A.
		String wrk = Integer.toHexString(b).toUpperCase();
		if(wrk.length() == 1) {
			wrk = "0".concat(String.valueOf(String.valueOf(wrk)));
		} else if(wrk.length() > 2) {
			wrk = wrk.substring(wrk.length()-2);
		}
		return wrk;
	}

	// 整数を上位⇒下位の順番で16進数文字列に変換
	static String toHexString(int c)
	{
		// Values from 0 to 255 print as one byte; any other value prints bits 8–15 and then bits
		// 0–7, so 0x3042 gives 30 42 and higher bits are dropped.
		if((0xff & c) == c) return toHexString((byte) c);
		String wrk = toHexString((byte) (c>>8)).toUpperCase();
		wrk = String.valueOf(String.valueOf(wrk)).concat(" ");
		wrk = String.valueOf(String.valueOf(wrk)).concat(String.valueOf(String.valueOf(toHexString((byte) (0xff&c)).toUpperCase())))		;
		return wrk;
	}

	// 文字を16進数文字に変換
	static String toHexString(char c)
	{
		return toHexString((int) c);
	}

	// 文字列を上位⇒下位順番で16進数文字列に変換
	static String toHexString(String text)
	{
		// getBytes uses the platform default charset, so the output for non-ASCII text depends on
		// that charset; "AB" gives 41 42.
		byte[] bytes = text.getBytes();
		int len = bytes.length;
		String sHex = "";
		for(int i = 0; i < len; i++) {
			String wrk = toHexString(bytes[i]);
			sHex = String.valueOf(String.valueOf(sHex)).concat(String.valueOf(String.valueOf(wrk)));
			if(i != len-1) sHex = String.valueOf(String.valueOf(sHex)).concat(" ");
		}
		return sHex;
	}
}
