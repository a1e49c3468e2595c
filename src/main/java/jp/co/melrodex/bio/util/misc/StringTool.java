/*
 * Static helpers for null-safe trimming, number parsing, splitting and replacing by a literal
 * separator, filtering and inserting characters, converting between milliseconds, text and Date,
 * and re-decoding bytes between Japanese encodings. Most methods stand alone and build their
 * result in a StringBuffer or char array. The only shared state is defaultDateFormat, whose
 * pattern each parseDateTimeFormat call rewrites under a lock before formatting. The parse methods
 * create a new SimpleDateFormat on every call.
 */
package jp.co.melrodex.bio.util.misc;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Vector;

/**
 * <code>StringTool</code>は文字列処理に関するライブラリクラスです。
 */

public class StringTool
{

	/**
	 * Time units in milliseconds.
	 */
    private static final long HOUR_MSEC = 3600*1000;
    private static final long MIN_MSEC  = 60*1000;
    private static final long SEC_MSEC  = 1000;


    /**
     * 文字列にnullセーフを行う。
     *
     */
    public static String parseString(String str){

        // Trims surrounding whitespace and turns null into an empty string, so "  ab " gives "ab"
        // and the caller never gets null.
        if (str != null) return str.trim();
        else return "";

    }


    /**
     * 文字列を整数に変換します。
     * @param str String 対象の文字列
     * @return int 整数に変換された文字列
     */
    public static int getInt(String str){

        // There is no trimming or null check, so " 5", an empty string or null throws
        // NumberFormatException.
        return Integer.parseInt(str);

    }

    /**
     * 文字列を実数に変換します。
     * @param str String 対象の文字列
     * @return double 実数に変換された文字列
     */
    public static double getDouble(String str){
        // Double.valueOf ignores leading and trailing whitespace but throws NullPointerException
        // on null; the result is unboxed.
        return Double.valueOf(str);
    }


    /**
     * 文字列をfloat型の実数に変換します。
     * @param str String 対象の文字列
     * @return float 実数に変換された文字列
     */
    public static float getFloat(String str){
        return Float.valueOf(str);
    }

    /**
     * 文字列を整数に変換します。
     * @param str String 対象の文字列
     * @return long 整数の文字列
     */
    public static long getLong(String str){
        // Unlike getDouble, Long.valueOf does not skip whitespace, so " 7" throws
        // NumberFormatException.
        return Long.valueOf(str);
    }

    /**
     * オペレーション時間を求める。
     *
     */
    public static String getTimeString(long time) {

        // Hours do not wrap at 24; for 3,725,000 ms this gives hour 1, then min 125,000/60,000 = 2
        // and sec 5,000/1,000 = 5, so the result is "1h 2m 5s".
        long hour = (time / HOUR_MSEC);
        long min  = (time % HOUR_MSEC) / MIN_MSEC;
        long sec  = (time % MIN_MSEC)  / SEC_MSEC;

        String hourStr = String.valueOf(hour);
        String minStr  = String.valueOf(min);
        String secStr  = String.valueOf(sec);

        // Fields are not zero-padded, so 61,000 ms gives "0h 1m 1s".
        return new StringBuffer(String.valueOf(hourStr)).append("h ").append(minStr).append("m ").append(secStr).append("s").toString();
    }



    /**
     * 第2引数で指定された文字または文字列で、第1引数で指定された文字列を分割し、
     * 各部分文字列を指定番目の要素とした<code>Vector</code>を取得します。
     */
    public static Vector divideString(String str, String keyword) {

		String partString=null;
		Vector strList=new Vector();
		int i=0;
		// The keyword is matched literally, not as a regular expression, and the search restarts
		// just after each match, so "a,b,,c" with "," yields "a", "b", "", "c".
		int offset=str.indexOf(keyword);
		// With no match, the Vector holds one element: a copy of the whole input.
		if (offset==-1) {
		    partString=new String(str);
		    strList.addElement(partString);
		    return strList;
		}
		int len=str.length();
		for (i=0; i<len; ) {
		    partString=str.substring(i, offset);
		    strList.addElement(partString);
		    i=offset+keyword.length();
		    offset=str.indexOf(keyword, i);
		    if (offset==-1) break;
		}
		// The text after the last separator is always added, so "a," yields "a" and "".
		partString=str.substring(i, len);
		strList.addElement(partString);

		return strList;
    }


    /**
     * 第1引数の文字列中の第2引数の文字列を第3引数の文字列で置き換えます。
     * 第1引数がnullまたは空の場合は " " を返します。
     */
    public static String replaceString(String orgStr, String oldStr,
			   String newStr) {

	if (orgStr == null || orgStr.length() == 0) {
	    return " ";
	}

	String partString=null;
	StringBuffer sBuff=new StringBuffer("");
	int i=0;
	int offset=orgStr.indexOf(oldStr);
	if (offset==-1) {
	    partString=new String(orgStr);
	    return partString;
	}
	int len=orgStr.length();
	// Each piece before a match is followed by newStr, and matches do not overlap, so replacing
	// "aa" by "b" in "aaa" gives "ba".
	for (i=0; i<len; ) {
	    partString=orgStr.substring(i, offset);
	    sBuff.append(partString);
	    sBuff.append(newStr);
	    i=offset+oldStr.length();
	    offset=orgStr.indexOf(oldStr, i);
	    if (offset==-1) break;
	}
	partString=orgStr.substring(i, len);
	sBuff.append(partString);

	return sBuff.toString();


    }


    /**
     * 文字以外を除去して、文字だけの文字列に前処理する。
     */
    public static String removeExceptForLetter(String str) {

		int intStrLen = str.length();
		// 1024 is only the starting capacity; the buffer grows for longer input.
		StringBuffer sbSeq = new StringBuffer(1024);

		for(int i=0;i<intStrLen;i++){
		    char c = str.charAt(i);
		    // Digits, spaces and punctuation are dropped, while letters of any script, including
		    // kana and kanji, are kept.
		    if (Character.isLetter(c)) {
			sbSeq.append(c);
		    }
		}
		return sbSeq.toString();
    }


    /**
     * 文字と数字以外を除去して、文字と数字だけの文字列に前処理する。
     */
    public static String removeExceptForLetterOrDigit(String str) {

		int intStrLen = str.length();
		StringBuffer sbSeq = new StringBuffer(1024);

		for(int i=0;i<intStrLen;i++){
		    char c = str.charAt(i);
		    // This also keeps digits, so "A-1 b" becomes "A1b".
		    if (Character.isLetterOrDigit(c)) {
			sbSeq.append(c);
		    }
		}
		return sbSeq.toString();
    }


    /**
     * 指定した文字列から指定位置の文字を削除した文字列を返します。
     *
     *　@param str 対象文字列
     *　@param index 削除位置
     */
    public static String deleteCharAt(String str, int index){

		int str_length = str.length();
		int minus = 0;

		// Only an index below the length removes a character; an index at or past the end returns
		// str unchanged.
		if(index + 1 <= str_length){

			char[] new_char = new char[str_length - 1];

			for(int i=0; i<str_length; i++){
				if(i == index){
					// After the index, minus is 1 and each later char shifts one slot left, so
					// "abcd" with index 1 gives "acd".
					minus++;
				} else {
					new_char[ i - minus ] = str.charAt(i);
				}
			}

			return String.valueOf(new_char);

		} else {

			return str;

		}

    }


    /**
     * 指定の文字数ごとに文字列を挿入します。
     * @param strOrginal オリジナル文字列
     * @param strIn 挿入文字列
     * @param intCount 挿入間隔となる文字数
     * @return 編集後の文字列。
     */
    public static String insertString(
        String strOrginal,
        String strIn,
        int intCount){

        if(strOrginal.length() <= intCount){
			return strOrginal;
		}

		int intStart = 0;
		StringBuffer sbEdit = new StringBuffer("");
		int intLen = strOrginal.length();


		// strIn goes only between full blocks: "abcdefg", "-", 3 gives "abc-def-g", and "abcdef"
		// gives "abc-def" with no trailing insert.
		for(int intEnd = intCount; intEnd < intLen; intEnd+=intCount){

			sbEdit.append(strOrginal.substring(intStart, intEnd)).append(strIn);
			intStart += intCount;

		}

		sbEdit.append(strOrginal.substring(intStart));

		return sbEdit.toString();

    }


	/**
	 * A single formatter shared by every parseDateTimeFormat caller. The kk pattern prints hours 1
	 * to 24, and the static block below sets the zone once to "JST".
	 */
	static SimpleDateFormat defaultDateFormat =
    	new SimpleDateFormat("yyyy/MM/dd kk:mm:ss", Locale.ENGLISH);;
    static {
		defaultDateFormat.setTimeZone(TimeZone.getTimeZone("JST"));

    }
    public static String parseDateFormat(long time){
    	return parseDateTimeFormat("yyyy/MM/dd",time);
    }

    public static String parseTimeFormat(long time){
    	return parseDateTimeFormat("kk:mm:ss",time);
    }

    public static String parseDateTimeFormat(long time){
    	return parseDateTimeFormat("yyyy/MM/dd kk:mm:ss",time);
    }

    public static String parseDateTimeFormat(String pattern, long time){
    	// applyPattern changes the shared instance and SimpleDateFormat is not thread-safe, so the
    	// pattern change and the format must happen together under this lock.
    	synchronized (defaultDateFormat) {
    		defaultDateFormat.applyPattern(pattern);
    		// A time of zero or less yields "-" instead of a date.
    		if(time<=0) return "-";
    		return defaultDateFormat.format(new Date(time));
    	}
    }

    public static Date parseDate(String s){

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd",
						    new Locale("ja", "JP"));

	// With a ParsePosition, parse returns null on unreadable text instead of throwing, and it
	// ignores anything after the matched part.
	return sdf.parse(s, new ParsePosition(0));

    }

    public static Date parseDate(String pattern, String s){

	// This uses the default locale, so month and day names follow the machine's language.
	SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.parse(s, new ParsePosition(0));
    }

    public static Date parseDate(String pattern, String s, Locale locale){

	SimpleDateFormat sdf = new SimpleDateFormat(pattern, locale);
        return sdf.parse(s, new ParsePosition(0));
    }

    public static long parseTime(String s) {
	// An unreadable string makes parseDate return null, so this throws NullPointerException.
	return parseDate(s).getTime();
    }


    public static String toUnicode(String str) throws IOException{
		// Takes each char as one ISO-8859-1 byte and reads those bytes back as Shift_JIS.
		return encode(str,"SJIS","8859_1");
    }

    public static String toUnicode(String str, String enc) throws IOException{
		return encode(str,enc,"8859_1");
    }

    public static String toSjiscode(String str) throws IOException{
		return encode(str,"8859_1","SJIS");
    }

    public static String toSjiscode(String str, String enc) throws IOException{
		return encode(str,enc,"SJIS");
    }

    public static String toEuccode(String str) throws IOException{
		return encode(str,"8859_1","EUC-JP");
    }

    public static String toEuccode(String str, String enc) throws IOException{
		return encode(str,enc,"EUC-JP");
    }

    public static String encode(String str, String oldEnc,String newEnc) throws IOException{
		if(str==null) return null;

		// Encodes with newEnc, then decodes the bytes with oldEnc. An unknown encoding name throws
		// UnsupportedEncodingException, which is an IOException.
		return new String(str.getBytes(newEnc),oldEnc);
    }


    /**
     * <code>日付文字列</code>を取得します。
     * <p>
     * 渡された<code>Date</code>を "yyyy/MM/dd HH:mm:ss" 形式の日付文字列にして返します。
     * </p>
     * @param currentDate 日付
     * @return 生成された<code>日付文字列</code>
     */

    public static String toStrDate(java.util.Date currentDate) {
		// A new formatter on each call needs no lock; it uses the default time zone and HH (0 to
		// 23), unlike defaultDateFormat.
		final Locale locale = new Locale("ja", "JP");
		final SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", locale);
		return sdf.format(currentDate);
    }

  	public int getByteSize(String str){
  		if(str!=null){
  			// Counts bytes in the platform default charset, so the result for Japanese text
  			// depends on the machine; null counts as 0.
  			return str.getBytes().length;
  		}else{
  			return 0;
  		}
  	}

  	public int getByteSize(String str, String enc) throws UnsupportedEncodingException{
  		if(str!=null){
  			return str.getBytes(enc).length;
  		}else{
  			return 0;
  		}
  	}

  	// test.
  	public static void main(String args[]){
		String dateString = "Mon Dec 18 13:46:16 2000";
		// Locale.ENGLISH lets the English day and month names in the sample be parsed.
		Date dateValue = StringTool.parseDate("EEE MMM d hh:mm:ss yyyy",dateString, Locale.ENGLISH);
		System.out.println("dateString : "+dateString);
		System.out.println("dateValue : "+dateValue);
		System.out.println("dateValue.getTime() : "+dateValue.getTime());

  	}
}
