package jp.co.melrodex.bio.cadlive.old.v1_0betac_d.XML.index;

/**
 * バイナリ - ヘキサデシマル相互変換 Utility<br>
 */
class HexTool {

    /**
     * バイナリをヘキサコードに変換する<br>
     *
     * @param data バイナリデータ
     * @return ヘキサコード
     */
    static String toHexString(byte data) {
        // Integer.toHexString sign-extends a byte, so (byte)-1 gives "FFFFFFFF"; the branches
        // below pad or cut to two digits, e.g. 10 -> "0A".
        String wrk = Integer.toHexString(data).toUpperCase();
        if (wrk.length() == 1) {
            wrk = "0" + wrk;
        } else if (wrk.length() > 2) {
            wrk = wrk.substring(wrk.length()-2);
        }
        return wrk;
    }

    /**
     * バイナリをヘキサコードに変換する<br>
     *
     * @param data バイナリデータ
     * @return ヘキサコード
     */
    static String toHexString(int data) {
        // 0-255 gives one pair; otherwise only bits 8-15 and 0-7 print, e.g. 0x1234 -> "12 34".
        if ((data & 0xff) == data) {
            return toHexString((byte)data);
        } else {
            String wrk = toHexString((byte)(data >> 8)).toUpperCase();
            wrk += " ";
            wrk += toHexString((byte)(data &0xff)).toUpperCase();
            return wrk;
        }
    }

    /**
     * バイナリをヘキサコードに変換する<br>
     *
     * @param data バイナリデータ
     * @return ヘキサコード
     */
    static String toHexString(char data) {
        // e.g. 'A' -> "41".
        return toHexString((int)data);
    }

    /**
     * バイナリをヘキサコードに変換する<br>
     *
     * @param data バイナリデータ
     * @return ヘキサコード
     */
    static String toHexString(String data) {
        // Bytes use the platform default charset; pairs are space-separated, and "" gives "".
        byte wrk[] = data.getBytes();
        int len = wrk.length;
        String sHex = "";

        for (int i=0; i<len; i++) {
            sHex += toHexString(wrk[i]);
            if (i != (len -1)) {
                sHex += " ";
            }
        }
        return sHex;
    }
}
