package jp.co.melrodex.bio.cadlive.XML.util.misc;

public class TagConvert {
	private static final String TAG_AND    = "&amp;";
	private static final String TAG_LEFT   = "&lt;";
	private static final String TAG_RIGHT  = "&gt;";

	public static boolean isNull(String word) {
		if (word == null || word.length() == 0) {
			return true;
		}
		return false;
	}

	/**
	 * "&" must be escaped first, or the "&" inside "&lt;" and "&gt;" would be escaped again:
	 * "<a&b>" becomes "&lt;a&amp;b&gt;". Only these three characters are replaced.
	 */
	public static String convert(String word) {
		String val1 = "";
		String val2 = "";
		String val3 = "";
		val1 = convertAnd(word);
		val2 = convertLeft(val1);
		val3 = convertRight(val2);
		return val3;
	}

	public static String convertAnd(String word) {
		// null and "" are returned unchanged.
		if (isNull(word))
			return word;
		int start = 0;
		int end = 0;
		String val = "";
		// Text between matches is copied and each "&" is replaced by its entity: "a&&b" gives
		// "a&amp;&amp;b".
		while((end = word.indexOf("&", start)) != -1) {
			val += word.substring(start, end);
			val += TAG_AND;
			start = end + 1;
		}
		val += word.substring(start);
		return val;
	}

	public static String convertLeft(String word) {
		if (isNull(word))
			return word;
		int start = 0;
		int end = 0;
		String val = "";
		while((end = word.indexOf("<", start)) != -1) {
			val += word.substring(start, end);
			val += TAG_LEFT;
			start = end + 1;
		}
		val += word.substring(start);
		return val;
	}

	public static String convertRight(String word) {
		if (isNull(word))
			return word;
		int start = 0;
		int end = 0;
		String val = "";
		while((end = word.indexOf(">", start)) != -1) {
			val += word.substring(start, end);
			val += TAG_RIGHT;
			start = end + 1;
		}
		val += word.substring(start);
		return val;
	}

	public static void main(String[] argv) {
		System.out.println(TagConvert.convert("<TEST>abcd&</TEST> &;&&  <<< >>>"));
	}
}
