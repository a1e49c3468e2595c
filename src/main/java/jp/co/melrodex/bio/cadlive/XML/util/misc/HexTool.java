/*
 * Formats bytes, ints, chars and strings as upper-case hex, two digits per byte, with spaces
 * between bytes.
 */
package jp.co.melrodex.bio.cadlive.XML.util.misc;

/**
 * 静的utility.
 */
class HexTool{
	static String toHexString(byte value){
		// A negative byte sign-extends, e.g. -128 gives FFFFFF80, so only the last two digits, 80,
		// are kept.
		String wrk = java.lang.Integer.toHexString(value).toUpperCase();
		if(wrk.length() == 1) wrk = "0" + wrk;
		else if(wrk.length() > 2) wrk = wrk.substring(wrk.length()-2);
		return wrk;
	}
	static String toHexString(int code){
		if((code & 0xFF) == code) return toHexString((byte)code);

		// Above one byte, the high and low bytes print separately, e.g. 0x3042 gives 30 42; bits
		// above sixteen are dropped.
		String wrk = toHexString((byte)(code>>8)).toUpperCase();
		wrk += " ";
		wrk += toHexString((byte)(code&0xFF)).toUpperCase();
		return wrk;
	}
	static String toHexString(char ch){
		return toHexString((int)ch);
	}
	static String toHexString(String text){
		// Bytes come from the platform default charset, e.g. AB gives 41 42.
		byte [] bytes = text.getBytes();
		int len = bytes.length;
		String sHex = "";

		for(int i=0; i<len; i++){
			String wrk = toHexString(bytes[i]);
			sHex += wrk;
			if(i != len-1) sHex += " ";
		}
		return sHex;
	}
}
