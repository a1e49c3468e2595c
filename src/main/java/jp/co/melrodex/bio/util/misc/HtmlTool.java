/*
 * Holds one HTML page as a string and edits it by plain text search: replacing text, inserting
 * after a marker, and cutting out a marked span. The page comes from setHTML, readTest, or a file
 * that is read whole and decoded with JISAutoDetect. appendReplaceBlocks ties these together. It
 * cuts a template out from between DEL start and end markers, fills one copy per Hashtable of
 * placeholder-to-value pairs, and inserts the joined copies right after the matching INS marker.
 * The static htmlEncode and htmlDecode map the five characters of CONVERSION_TABLE to and from
 * entities, and they do not touch the page.
 */
package jp.co.melrodex.bio.util.misc;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

/**
    htmlタグを簡便的に操作する
    タグ動的生成はサポートしない．
*/
public class HtmlTool {

    // バッファサイズ
    private final int MAX_BUFF = 8192;

    // htmlの内容
    String m_sHTML = "";

    // HTMLエンコードのための変換テーブル
    private static final String[][]
    CONVERSION_TABLE = {{"&", "&amp;"},
                        {"<", "&lt;"},
                        {">", "&gt;"},
                        {"\"", "&quot;"},
                        {" ", "&nbsp;"}};

    // コード変換共通引数
    public static final int AMP  = 0;
    /**
     * These constants are row indices into CONVERSION_TABLE; AMP (0) and LT (1) are also used by
     * conversion as column indices, column 0 being the plain character and column 1 the entity.
     */
    public static final int LT   = 1;
    public static final int GT   = 2;
    public static final int QUOT = 3;
    public static final int NBSP = 4;

    /**
        デフォルトコンストラクタ
    */
    public HtmlTool() {

    }
    /**
        コンストラクタ
        @param sFileName 読み込むhtmlファイル名
    */
    public HtmlTool(String sFileName) throws IOException {
        // The file is read at once, so an IOException from opening or reading escapes from the
        // constructor.
        read(sFileName);
    }
    /**
        HTML取得

        @return 現在のHTML
    */
    public String getHTML() {
        return m_sHTML;
    }
    /**
        HTMLセット

        @param sHTML 設定するHTML
    */
    public void setHTML(String sHTML) {
        m_sHTML = sHTML;
    }
    /**
        文字列置換<br>
        <b>※注意※</b>繰り返し処理をかける場合は，return値を使用して下さい．

        @param sSrc 置換前の文字列
        @param sRep 置換後の文字列
        @param nStart 検索開始位置
        @return 置換した位置（見つからない場合は-1）
    */
    public int replaceString(String sSrc, String sRep, int nStart) {
        StringBuffer sBuff = new StringBuffer("");
        // Only the first occurrence at or after nStart is replaced, so to replace them one by one
        // the caller passes the returned index plus the length of sRep as the next start. This
        // also keeps a replacement that contains sSrc from being matched again.
        int nIndex = m_sHTML.indexOf(sSrc, nStart);
        if (nIndex == -1) {
            return -1;
        }
        sBuff.append(m_sHTML.substring(0, nIndex));
        sBuff.append(sRep);
        // Example: with the page "a-b-c", replaceString("-", "+", 0) makes it "a+b-c" and returns
        // 1; calling it again with start 2 replaces the dash at 3.
        sBuff.append(m_sHTML.substring(nIndex + sSrc.length()));
        m_sHTML = sBuff.toString();
        return nIndex;
    }
    /**
        文字列置換(StringTool.replaceString()と同じ)

        @param sSrc 置換前の文字列
        @param sRep 置換後の文字列
    */
    public void replaceString(String sSrc, String sRep) {
        // Unlike the three-argument form, this delegates the whole job to StringTool and reports
        // nothing about where or whether a match was found.
        m_sHTML = StringTool.replaceString(m_sHTML, sSrc, sRep);
    }
    /**
        文字列挿入<br>
        <b>※注意※</b>繰り返し処理をかける場合は，return値を使用して下さい．

        @param sStart 挿入位置の目印となる文字列（この直後に挿入する）
        @param sStr 挿入する文字列
        @param nStart 検索開始位置
        @return 目印となる文字列の位置（見つからない場合は-1）
    */
    public int insertString(String sStart, String sStr, int nStart) {
        StringBuffer sBuff = new StringBuffer("");
        // The marker itself is kept; the new text goes immediately after it, so the page before
        // and including the marker is unchanged.
        int nIndex = m_sHTML.indexOf(sStart, nStart);
        if (nIndex == -1) {
            return -1;
        }
        // Example: with the page "aXb" and marker "X", inserting "Y" gives "aXYb" and returns 1. A
        // second insert at the same marker would land before "Y", so repeated inserts come out in
        // reverse order.
        sBuff.append(m_sHTML.substring(0, nIndex + sStart.length()));
        sBuff.append(sStr);
        sBuff.append(m_sHTML.substring(nIndex + sStart.length()));
        m_sHTML = sBuff.toString();
        return nIndex;
    }
    /**
        文字列削除

        @param sStart 削除範囲の開始文字列
        @param sEnd 削除範囲の終了文字列
        @param nStart 検索開始位置
        @return 削除した文字列
    */
    public String removeString(String sStart, String sEnd, int nStart) {
        StringBuffer sBuff = new StringBuffer("");
        StringBuffer sRemoveBuff = new StringBuffer("");
        // Both markers are searched from nStart independently, and the cut runs from the start of
        // sStart through the end of sEnd, so both markers leave the page.
        int nIndex1 = m_sHTML.indexOf(sStart, nStart);
        int nIndex2 = m_sHTML.indexOf(sEnd, nStart);

        if ((nIndex1 == -1) || (nIndex2 == -1)) {
            // If either marker is missing, the page is left unchanged and "" is returned, which
            // callers cannot tell apart from an empty block.
            return "";
        }
        sBuff.append(m_sHTML.substring(0, nIndex1));
        sBuff.append(m_sHTML.substring(nIndex2 + sEnd.length()));

        // The returned text excludes both markers. Example: with the page "a[x]b", start "[" and
        // end "]", the page becomes "ab" and "x" is returned.
        sRemoveBuff.append(m_sHTML.substring(nIndex1 + sStart.length(), nIndex2));

        m_sHTML = sBuff.toString();
        return sRemoveBuff.toString();
    }
    /**
        HTMLファイル読み込み

        @param sFileName ファイル名
    */
    private void read(String sFileName) throws IOException {
        int    i        = 0;
        // The page is cleared before the file is opened, so if opening or reading throws, the old
        // content is gone and the page stays empty.
        m_sHTML = "";
        DataInputStream dis = new DataInputStream(new FileInputStream(sFileName));
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // バッファサイズ単位で読み込み
        while (true) {
            // Each pass reads up to MAX_BUFF bytes into a fresh array; only the first nCnt bytes
            // are copied out, so a short final read adds no padding.
            byte[] byteBuff = new byte[MAX_BUFF];
            int nCnt = dis.read(byteBuff);
            // read returns -1 only at end of file; a count of zero would just loop again.
            if (nCnt == -1) break;
            // Chunks are only collected; a character split between two chunks stays whole.
            bos.write(byteBuff, 0, nCnt);
            ++i;
        }
        dis.close();
        // The whole content is decoded once with the JISAutoDetect charset.
        m_sHTML = new String(bos.toByteArray(), "JISAutoDetect");
    }
    /**
        入力ブロックに対して置換文字列を付加する．
        タグの制約上，入力ブロックは既にビルドされているものとする．
        @param targetTagName 対象タグ名
        @param repWords 置換単語集
    */
    public void appendReplaceBlocks(String targetTagName, Hashtable repWords) throws IOException {
        // Wraps a single word table in a one-element array, so exactly one filled copy of the
        // block is inserted.
        appendReplaceBlocks(targetTagName, new Hashtable[]{repWords});
    }
    /**
        入力ブロックに対して置換文字列を付加する．
        タグの制約上，入力ブロックは既にビルドされているものとする．
        @param targetTagName 対象タグ名
        @param repWords 置換単語集
    */
    public void appendReplaceBlocks(String targetTagName, Hashtable[] repWords) throws IOException {
        // pos stays 0 here: the DEL block is searched from the start of the page, and nothing
        // reassigns pos before the loop.
        int pos = 0;

        // 処理エリアの取得
        String strTemp = removeBlock(targetTagName, pos);

        // 置換文字列変換
        StringBuffer strBuffer = new StringBuffer();
        // Every table produces its own copy of the same template, and the copies are joined in
        // array order. Because they go in as one insertString call, their order on the page
        // matches the array.
        for(int i=0;i<repWords.length;i++){
            Hashtable words = repWords[i];
            // strTemp is never changed, so each table starts from the untouched template rather
            // than from the previous table's result.
            String strWork = strTemp;
            // Hashtable key order is not specified, so if one value contains another key's text,
            // the result can depend on which key is replaced first.
            Enumeration enumeration = words.keys();
            while(enumeration.hasMoreElements()){
                Object key = enumeration.nextElement();
                Object val = words.get(key);
                // A key mapped to null removes its placeholder; a Hashtable cannot actually hold
                // null values, so this branch only matters for subclasses that return null from
                // get.
                if(val == null){
                    strWork = StringTool.replaceString(strWork, key.toString(), "");
                }else{
                    strWork = StringTool.replaceString(strWork, key.toString(), val.toString());
                }
            }
            // removeBlock has already taken the template and both DEL markers off the page, so a
            // second call for the same tag name finds no block and gets "" as its template.
            strBuffer.append(strWork);

            // pos still holds 0 from its initialisation here, and insertString reports a missing
            // INS marker only through its return value. A missing marker therefore leaves the page
            // unchanged without an exception.
            if(pos == -1){
                throw new IOException("<!-- %%%INS_" + targetTagName + "%%% --> タグが見つかりません。");
            }
        }

        // 文字列付加
        pos = insertString("<!-- %%%INS_" + targetTagName + "%%% -->",
            strBuffer.toString(),0);
    }
    /**
        指定された名称のブロックを削除する。<br>
        削除ブロックを記述する場合，必ず<pre>
        &lt;!-- %%%DEL_[name]_START%%% --&gt;〜&lt;!-- %%%DEL_[name]_END%%% --&gt;
        </pre>
        で記述して下さい．
        @param targetTagName 対象タグ名
        @param pos 処理開始位置
        @return 処理ブロック（置換文字列付加前）
    */
    public String removeBlock(String targetTagName, int pos) {
        // 処理エリアの取得
        return removeString(
            "<!-- %%%DEL_" + targetTagName + "_START%%% -->",
            "<!-- %%%DEL_" + targetTagName + "_END%%% -->",pos);
    }
    /**
        HTMLタグ形式に変換する．

        @param original 元となる文字列
        @return タグ形式に変換されたもの
    */
    public static String htmlEncode(String original) {
        // The ampersand row is handled first, so entities produced by later rows are not escaped
        // again: "<" becomes "&lt;", not "&amp;lt;". Spaces become "&nbsp;" too.
        return conversion(original, AMP, LT);
    }
    /**
        HTMLタグ形式に変換する．

        @param original 元となる文字列
        @param target 変換対象の文字
        @return タグ形式に変換されたもの
    */
    public static String htmlEncode(String original, int target) {
        // Converts only the one row chosen by target in the encode direction, e.g. target NBSP
        // turns "a b" into "a&nbsp;b". A target outside 0 to 4 throws
        // ArrayIndexOutOfBoundsException.
        return conversion(original, AMP, LT, target);
    }
    /**
        HTMLタグ形式を，HTMLタグ文字に変換する．

        @param original 元となる文字列
        @return 元の文字列
    */
    public static String htmlDecode(String original) {
        // Decoding also turns "&nbsp;" back into a plain space.
        return conversion(original, LT, AMP);
    }
    /**
        HTMLタグ形式を，HTMLタグ文字に変換する．

        @param original 元となる文字列
        @param target 変換対象の文字
        @return 元の文字列
    */
    public static String htmlDecode(String original, int target) {
        // Decodes one row only; e.g. target AMP turns "&amp;lt;" into "&lt;", leaving the
        // remaining entity in place.
        return conversion(original, LT, AMP, target);
    }
    /**
        文字列変換

        @param convert 対象文字列
        @param from    現在の表記
        @param to      変換後の表記
    */
    private static String conversion(String convert, int from, int to) {
        // null or "" は検査なし
        if (convert == null || convert.length() == 0) {
            // null and "" come back as they are, so callers receive null rather than an empty
            // string for null input.
            return convert;
        }
        // 変換（デコード時は & を最後に戻すため逆順に処理する）
        for (int i = 0; i < CONVERSION_TABLE.length; i++) {
            // Encoding passes from=0 and to=1 and walks rows 0 to 4. Decoding passes from=1 and
            // to=0 and walks rows 4 to 0, so "&amp;lt;" decodes to "&lt;" and not "<".
            int row = (from < to) ? i : CONVERSION_TABLE.length - 1 - i;
            // Each pass replaces every occurrence of one row's text, and the next row sees the
            // already converted string, which is why row order matters.
            convert = StringTool.replaceString(convert,
                CONVERSION_TABLE[row][from], CONVERSION_TABLE[row][to]);
        }
        // Example encoding "a<b c": row 0 finds no "&", row 1 gives "a&lt;b c", rows 2 and 3
        // change nothing, row 4 gives "a&lt;b&nbsp;c".
        return convert;
    }
    /**
        文字列変換(単一)

        @param convert 対象文字列
        @param from    現在の表記
        @param to      変換後の表記
        @param target  変換対象
    */
    private static String conversion(String convert, int from, int to, int target) {
        // null or "" は検査なし
        if (convert == null || convert.length() == 0) {
            // Same null and empty rule as the full conversion.
            return convert;
        }
        // 変換
        convert = StringTool.replaceString(convert,
            CONVERSION_TABLE[target][from], CONVERSION_TABLE[target][to]);
        // Only the target row is applied, with no ordering concerns, because a single replacement
        // cannot re-escape its own output.
        return convert;
    }
    /**
        テスト
    */
    public void readTest() {
        // Builds a fixed page with a DelData_LIST template row, REP placeholders and an INS
        // marker, so appendReplaceBlocks can be exercised without a file.
        StringBuffer text = new StringBuffer();
        text.append("<HTML>\n");
        text.append("<!--\n");
        text.append("/***************************************************************************\n");
        text.append(" [画　 面　 名]    ：対象データ一覧（不要データ削除）\n");
        text.append(" [ ファイル名 ]    ：PMDelView.html\n");
        text.append(" [対象テーブル]    ：\n");
        text.append(" [処 理 概 要] ：一定年月を経過したデータの削除を指示する\n");
        text.append(" [作　 成　 日]    ：2001/mm/dd X.Xxxxx\n");
        text.append(" [修 正 履 歴] ：\n");
        text.append("\n");
        text.append("***************************************************************************/\n");
        text.append("//-->\n");
        text.append("<HEAD>\n");
        text.append("<TITLE>TargetData for Delete</TITLE>\n");
        text.append("<META http-equiv=\"Content-Type\" content=\"text/html; charset=Shift_JIS\">\n");
        text.append("<SCRIPT LANGUAGE=\"JavaScript\">\n");
        text.append("\n");
        text.append("<!--\n");
        text.append("function chk_btnEvent(myname,myfrm)\n");
        text.append("{\n");
        text.append("       if (myname==\"btn_Del\") {\n");
        text.append("           document.location.href = \"PMDelConfirmation.html\";\n");
        text.append("           return true;\n");
        text.append("       }\n");
        text.append("\n");
        text.append("       if (myname==\"btn_Return\") {\n");
        text.append("           document.location.href = \"MainMenu.html\";\n");
        text.append("           return true;\n");
        text.append("       }\n");
        text.append("}\n");
        text.append("//-->\n");
        text.append("\n");
        text.append("</SCRIPT>\n");
        text.append("</HEAD>\n");
        text.append("\n");
        text.append("<BODY BGCOLOR=\"#FFFFFF\">\n");
        text.append("<H3 ALIGN=\"center\">TargetData for Delete</H3>\n");
        text.append("<FORM METHOD=\"post\" NAME=\"myFrm\">\n");
        text.append("  <TABLE WIDTH=\"90%\" BORDER=\"1\" ALIGN=\"center\">\n");
        text.append("<!-- TABLE HEAD Start -->\n");
        text.append("   <TR> \n");
        text.append("     <TD WIDTH=\"5%\"> \n");
        text.append("       <DIV ALIGN=\"center\"> </DIV>\n");
        text.append("     </TD>\n");
        text.append("     <TD WIDTH=\"35%\" NOWRAP> \n");
        text.append("       <DIV ALIGN=\"center\">Query</DIV>\n");
        text.append("     </TD>\n");
        text.append("     <TD WIDTH=\"12%\" NOWRAP> \n");
        text.append("       <DIV ALIGN=\"center\">Pubmed</DIV>\n");
        text.append("     </TD>\n");
        text.append("     <TD WIDTH=\"12%\" NOWRAP> \n");
        text.append("       <DIV ALIGN=\"center\">VextMiner</DIV>\n");
        text.append("     </TD>\n");
        text.append("     <TD WIDTH=\"12%\" NOWRAP> \n");
        text.append("       <DIV ALIGN=\"center\">Last Modify Date</DIV>\n");
        text.append("     </TD>\n");
        text.append("   </TR>\n");
        text.append("<!-- TABLE HEAD End -->\n");
        text.append("\n");
        text.append("<!-- TABLE DETAIL Start -->\n");
        // The text between these DEL markers is the template that
        // appendReplaceBlocks("DelData_LIST", ...) cuts out and fills.
        text.append("   <!-- %%%DEL_DelData_LIST_START%%% -->\n");
        text.append("   <TR> \n");
        text.append("     <TD WIDTH=\"5%\"> \n");
        text.append("       <INPUT TYPE=\"checkbox\" NAME=\"checkbox\" VALUE=\"checkbox\" checked>\n");
        text.append("     </TD>\n");
        // %%%REP_..._VALUE%%% strings are the placeholders that the keys of the word tables are
        // expected to match.
        text.append("     <TD WIDTH=\"35%\">%%%REP_Query_VALUE%%%</TD>\n");
        text.append("     <TD WIDTH=\"12%\"> \n");
        text.append("       <DIV ALIGN=\"center\">%%%REP_Pubmed_VALUE%%%</DIV>\n");
        text.append("     </TD>\n");
        text.append("     <TD WIDTH=\"12%\"> \n");
        text.append("       <DIV ALIGN=\"center\">%%%REP_VextMiner_VALUE%%%</DIV>\n");
        text.append("     </TD>\n");
        text.append("     <TD WIDTH=\"12%\">%%%REP_LastDate_VALUE%%%</TD>\n");
        text.append("   </TR>\n");
        text.append("   <!-- %%%DEL_DelData_LIST_END%%% -->\n");
        // Filled rows are inserted right after this marker, so they appear where the template row
        // used to be.
        text.append("   <!-- %%%INS_DelData_LIST%%% -->\n");
        text.append("<!-- TABLE DETAIL End -->\n");
        text.append("  </TABLE>\n");
        text.append("  <P> </P>\n");
        text.append("  <DIV ALIGN=\"center\"> \n");
        text.append("   <INPUT TYPE=\"button\" NAME=\"btn_Del\" VALUE=\" Delete \" onClick=\"chk_btnEvent(this.name,this.form);\">\n");
        text.append("   <INPUT TYPE=\"button\" NAME=\"btn_Return\" VALUE=\" Return \" onClick=\"chk_btnEvent(this.name,this.form);\">\n");
        text.append("  </DIV>\n");
        text.append("</FORM>\n");
        text.append("<P ALIGN=\"center\"></P>\n");
        text.append("</BODY>\n");
        text.append("</HTML>\n");

        // Replaces whatever page was held before.
        m_sHTML = text.toString();
    }
}
