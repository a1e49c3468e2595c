package jp.co.melrodex.bio.util.misc;

/**
    数値操作に関するユーティリティ。<br>
*/
public class NumericTool {
    /**
        パラメータの数値チェック。(文字型→数値型)

        @param strNumeric 変換対象文字列
        @return 数値かどうか
       (
        例．
        int error_flg = 0;
        String str = "123";

        boolean bNumeric = NumericTool.numericCheck(str);
        if(!bNumeric) {
            error_flg = 1;
        }
       )
    */
    public static boolean numericCheck(String strNumeric) {
        try {
            // Only values in int range pass. "2147483648", "1.5", " 1" and null all give false,
            // because parseInt throws NumberFormatException for each.
            Integer.toString(Integer.parseInt(strNumeric));
        }
        catch (NumberFormatException e) {
            return false;
        }
        return true;
    }
    /**
        パラメータの数値チェック。(文字型→数値型(Long))

        @param strInteger 変換対象文字列
        @return 数値かどうか
    */
    public static boolean isInteger(String strInteger) {
        try{
            // Only NumberFormatException means not numeric; any other exception from getLong
            // reaches the caller.
            StringTool.getLong(strInteger);
        }catch(NumberFormatException e) {
            return false;
        } 

        return true;
    }
    /**
        パラメータの数値チェック。(文字型→数値型(float))

        @param strFloat 変換対象文字列
        @return 数値かどうか
    */
    public static boolean isFloat(String strFloat) {
        try{
            // As with isInteger, only NumberFormatException from getFloat is turned into false.
            StringTool.getFloat(strFloat);
        }catch(NumberFormatException e) {
            return false;
        } 
     
        return true;
    }
    /**
        パラメータの数値チェック。(文字型→数値型(double))

        @param strDouble 変換対象文字列
        @return 数値かどうか
    */
    public static boolean isDouble(String strDouble){
        try{
            StringTool.getDouble(strDouble);
        }catch(NumberFormatException e) {
            return false;
        }
		catch(NullPointerException nulle){
			return false;
		}

        return true;
    }
    /**
        パラメータの頭に０を付ける。(int型→String型)
        
        @param intNumeric 変換対象のint型数値
        @param intDigit ０を付けた後の桁数
        @return 変換済み文字列
       (
        例1．数値、４桁のとき
        String str = NumericTool.zeroFilter(1234, 4);
        (str = "1234")

        例2．数値、６桁のとき
        String str = NumericTool.zeroFilter(1234, 6);
        (str = "001234")

        例3．数値、２桁のとき
        String str = NumericTool.zeroFilter(1234, 2);
        (str = "1234":元の桁数よりも低い桁数が指定された場合は、補填処理は行われない)
       )
    */
    public static String zeroFilter(int intNumeric, int intDigit) throws NumberFormatException {
                // The minus sign counts as a character and the zeros go in front of it, e.g.
                // zeroFilter(-5, 4) gives "00-5". When intDigit is at or below the length, the
                // text comes back unchanged.
                String  strNumeric = Integer.toString(intNumeric);
        int                     intCount        = intDigit - strNumeric.length();
        
        for (int i = 0; i < intCount; i++) {
            strNumeric = "0" + strNumeric;
        }
        return strNumeric;
    }
    /**
        パラメータの頭に０を付ける。(long型→String型)
        
        @param lngNumeric 変換対象のlong型数値
        @param intDigit ０を付けた後の桁数
        @return 変換済み文字列
    */
    public static String zeroFilter(long lngNumeric, int intDigit) throws NumberFormatException {
                // Same padding rule as the int version, including the sign.
                String  strNumeric = Long.toString(lngNumeric);
        int                     intCount        = intDigit - strNumeric.length();
        
        for (int i = 0; i < intCount; i++) {
            strNumeric = "0" + strNumeric;
        }
        return strNumeric;
    }
    /**
        パラメータの頭の０を消す。(文字列型→文字列型)
        
        @param strNumeric 変換対象文字列
        @return 変換済み文字列
       (
        例．
        String str = "00345";

        str = NumericTool.zeroSuppression(str);
        (str = "345")
       )
    */
    public static String zeroSuppression(String strNumeric) throws NullPointerException {
                
        // Every leading zero goes, so "000" becomes "" rather than "0". null throws
        // NullPointerException.
        while( 0 < strNumeric.length()) {
            if( strNumeric.charAt(0) == '0' ) {
                strNumeric = strNumeric.substring(1);
            }
            else {
                break;
            }
        }
        return strNumeric;
    }
    /**
        パラメータ値を利用して、第2因数による余りが0か否かを判定<br>
        
        @param i 第1因数
        @param j 第2因数
        @return 余りが0（true）か否か（false）
    */
    public static boolean remainderZero( int i, int j ){
        // j == 0 throws ArithmeticException.
        if(i%j == 0){
            return true;
        }
        return false;
    }
    /**
        パラメータ値を利用して、偶数か否かを判定<br>
        
        @param i 判定を行う数値
        @return 偶数（true）か否か（false）
    */
    public static boolean even( int i ){
        // Negative odd numbers give -1 here, e.g. -3 % 2, so they still return false.
        if(i%2 == 0){
            return true;
        }
        return false;
    }
    /**
        スケーリングする。<br>
        パーセントを元に、サイズを算出する（小数部は切り捨て）。

        @param originalSize 元になるサイズ
        @param diameterPercent スケーリング割合（パーセント）
        @return スケーリングされたサイズ
    */
    public static int scalingInt(int originalSize, int diameterPercent) {
        // The cast truncates toward zero: 5 at 50% gives 2.5 and then 2, and -5 gives -2.
        return (int) scalingFloat( originalSize, diameterPercent );
    }
    /**
        スケーリングする。<br>
        パーセントを元に、サイズを算出する。

        @param originalSize 元になるサイズ
        @param diameterPercent スケーリング割合（パーセント）
        @return スケーリングされたサイズ
    */
    public static float scalingFloat(int originalSize, int diameterPercent) {
        // The percentage is multiplied by 0.01 as a double and narrowed to float, so results are
        // not exact decimals.
        float diameter = (float) (diameterPercent*0.01);
        return originalSize*diameter;
    }      
    /**
        試験用メイン<br>
    */
    public static void main(String[] args) {
        try{
            int originalSize = 5;
            int diameterParcent = 50;
            System.out.print("NumericTool.scalingInt(originalSize, diameterParcent) : ");
            // With 5 and 50 this prints 2 and then 2.5.
            System.out.println( NumericTool.scalingInt(originalSize, diameterParcent) );
            System.out.print("NumericTool.scalingFloat(originalSize, diameterParcent) : ");
            System.out.println( NumericTool.scalingFloat(originalSize, diameterParcent) );
        } catch (Exception e) {
            System.out.println(e.toString());
        }
    }
}
