/*
 * Builds absolute paths under the directory named by the gnet_home system property and reads
 * settings from conf/GNetBuilder.ini beneath it. The INI file is opened once, in the static
 * initializer on first use of the class, and both getFilePath methods read from it. A failure to
 * open is printed and leaves the file field null.
 */
package jp.co.melrodex.bio.cadlive.util;

import jp.co.melrodex.bio.util.misc.IniFile;

/***************************************
 * [システム名]<BR> GNetBuider<BR>
 *
 * <pre>
 * [クラス概要]<BR>
 * GNetBuiderから使用するプロパティファイルの値の取得及び絶対パスを取得するクラス
 * </pre>
 *
 */
public class GNetIni {

    /** プロパティファイル名称 */
    private static final String GNET_INI_FILE = "GNetBuilder.ini";

    /** プロパティ保存ディレクトリ */
    private static final String CONF_DIR = "conf";

    /** アプリケーションルートディレクトリ取得用 */
    private static final String APPLICATION_HOME_KEY = "gnet_home";

    /** XMLファイル保存ディレクトリ取得用 */
    private static final String XML_SECTION = "xml";

    /**
     * Key read within the xml section by getFilePath().
     */
    private static final String PATH = "path";

    /**
     * Platform separator placed between the home directory and a relative path.
     */
    public static final String FILE_SEPARATOR = System.getProperty("file.separator");

    public static final String LINE_SEPARATOR = System.getProperty("line.separator");

    /** アプリケーションルートディレクトリ  */
    public static final String GNET_HOME = System.getProperty(APPLICATION_HOME_KEY);

    /** プロパティファイルのファイルオブジェクト */
    private static IniFile gnetIniFile;

    static {
        try {
            // Relies on GNET_HOME being initialized first, which holds only because its
            // declaration comes before this block.
            gnetIniFile = new IniFile(GNetIni.getAbsoltePath(CONF_DIR +
                    FILE_SEPARATOR + GNET_INI_FILE));
        } catch (Exception e) {
            // Errors are printed rather than rethrown, so the class still loads.
            e.printStackTrace();
        }
    }


    /**
     * アプリケーションルートからの絶対パスを取得する
     *
     * @return 絶対パス
     */
    public static String getAbsoltePath() {
        // Passing an empty relative path returns the home directory with a trailing separator.
        return getAbsoltePath("");
    }


    /**
     * アプリケーションルートからの絶対パスを取得する
     *
     * @return 絶対パス
     */
    public static String getAbsoltePath(String relativityPath) {
        // With gnet_home unset the home is appended as the text null, for example
        // null/conf/GNetBuilder.ini on a slash-separated system.
        StringBuffer sb = new StringBuffer();
        sb.append(GNET_HOME);
        sb.append(FILE_SEPARATOR);
        sb.append(relativityPath);

        return sb.toString();
    }


    /**
     * 現在設定されているXMLファイルを復元する
     *
     * @return 現在設定されているXMLファイル　フルパス
     */
    public static final String getFilePath() {
        // Returns the value of key path in section xml.
        return gnetIniFile.getIniValue(XML_SECTION, PATH);
    }


    /**
     *
     * 任意の項目と用途に対して設定されている値を復元する
     *
     *
     * @param title プロパティファイルタイトル文字列
     * @param cat プロパティファイルカテゴリ文字列
     *
     * @return プロパティファイルのタイトルとカテゴリに対して指定されている文字列値
     */
    public static final String getFilePath(String title, String cat) {
        // title fills the section position and cat the key position, matching the call in
        // getFilePath().
        return gnetIniFile.getIniValue(title, cat);
    }


    /**
     * テストメソッド
     *
     * @param args 実行時パラメータ
     */
    public static void main(String[] args) {
        // Printing the XML path forces the static INI load to run.
        System.out.println(GNetIni.getFilePath());
    }
}
