/*
 * Turns loosely formatted text into numbers digit by digit, ignoring any character that is not a
 * digit, '-' or '.'. The int version stops at the first '.', and the double version adds the
 * digits after it as a fraction. Both return zero for null or empty input.
 */
package jp.co.melrodex.bio.util.misc;

/*------------------------------------------------------------------------*/
/*
 * CLASS NAME : CommonACCY
 * USABLE     : commonly accessable
 *
 *  This class accesed by the other objects
 *
 */
/*------------------------------------------------------------------------*/
public class CommonACCY {


    /*
     *
     * PURPOSE    : Change String to int.
     *
     * NOTE       : 文字列を数値に変換する 文字の区切りは'-'と'.'のみ
     *            : それ以外の文字は数値に寄与しない
     *
     **/
    public static int changeStringToInt(String str)
    {
        int i = 0;
        int prefix = 1;
        int ret = 0;

        if (str == null)
        {
            return 0;
        }


        // A '-' anywhere before the '.' makes the whole result negative, so "a-1b2.9" gives prefix
        // -1, ret 1 then 12, and the loop stops at '.', returning -12.
        for(i = 0;i<str.length();i++ )
        {
            char ch = str.charAt(i);
            if(ch == '-')
            {
                prefix = -1;
            }
            if( ch == '.' ){break;}
            if((ch >= '0') && (ch <= '9'))
            {
                // This is plain int arithmetic, so a string with more than about ten digits wraps
                // around silently.
                ret *= 10;
                ret = ret + (ch - '0');
            }
        }
        ret *= prefix;

        return ret;
    }



    /*
     *
     * PURPOSE    : Change String to double.
     *
     * NOTE       : 文字列を数値に変換する 文字の区切りは'-'のみ
     *            : それ以外の文字は数値に寄与しない
     *
     **/
    public static double changeStringToDouble(String str)
    {
        int i = 0;
        int p = 0;
        double prefix = 1;
        double ret = 0;
        double decimal = 0.0;

        if (str == null)
        {
            return 0.0;
        }

        for(i = 0;i<str.length();i++ )
        {
            char ch = str.charAt(i);
            if(ch == '-')
            {
                prefix = -1.0;
            }
            // The i++ steps past the '.' so the fraction loop below starts on the first character
            // after it.
            if( ch == '.' )
            {
                i++;
                break;
            }
            if((ch >= '0') && (ch <= '9'))
            {
                ret *= 10;
                ret = ret + (ch - '0');
            }
        }
        p = 0;
        // Every digit after the '.' is added; other characters are skipped.
        for (;i<str.length();i++ )
        {
            char ch = str.charAt(i);
            if((ch >= '0') && (ch <= '9'))
            {
                decimal *= (double)10;
                decimal += (ch - '0');
                p++;
            }
        }
        // Each of the p fraction digits is divided back out, so "-3.25" gives ret 3, decimal 25, p
        // 2, then 0.25, 3.25 and finally -3.25. A '-' after the '.' is not checked and has no
        // effect.
        for (;p>0;p-- )
        {
            decimal /= 10;
        }

        decimal += ret;
        decimal *= prefix;

        return decimal;

    }


}
