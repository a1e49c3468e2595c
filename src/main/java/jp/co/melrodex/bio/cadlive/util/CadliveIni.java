/*
 * Builds absolute paths under the directory named by the cadlive_home system property and reads
 * settings from conf/Cadlive.ini beneath it. The INI file is opened once, in the static
 * initializer when the class is first used, and both getFilePath methods share it. If opening
 * fails, the stack trace is printed and the file field stays null.
 */
package jp.co.melrodex.bio.cadlive.util;

import jp.co.melrodex.bio.util.misc.IniFile;

/***************************************
 * [システム名]<BR> CADLIVE<BR>
 *
 * <pre>
 * [クラス概要]<BR>
 * プロパティファイルの値の取得及び絶対パスを取得するクラス
 * </pre>
 *
 */
public class CadliveIni {

    /** プロパティファイル名称 */
    private static final String CADLIVE_INI_FILE = "Cadlive.ini";

    /** プロパティ保存ディレクトリ */
    private static final String CONF_DIR = "conf";

    /** アプリケーションルートディレクトリ取得用 */
    private static final String APPLICATION_HOME_KEY = "cadlive_home";

    /** XMLファイル保存ディレクトリ取得用 */
    private static final String XML_SECTION = "xml";

    /**
     * Key read within the xml section by getFilePath().
     */
    private static final String PATH = "path";

    /**
     * Platform separator, used when joining the home directory with a relative path.
     */
    public static final String FILE_SEPARATOR = System
            .getProperty("file.separator");

    public static final String LINE_SEPARATOR = System
            .getProperty("line.separator");

    /** アプリケーションルートディレクトリ */
    public static final String GNET_HOME = System.getProperty(APPLICATION_HOME_KEY);

    /** プロパティファイルのファイルオブジェクト */
    private static IniFile cadliveIniFile;

    static {
        try {
            // GNET_HOME is declared above this block, so it is already set when the INI path is
            // built here; placing the block above that declaration would build the path from null.
            cadliveIniFile = new IniFile(CadliveIni.getAbsoltePath(CONF_DIR +
                    FILE_SEPARATOR + CADLIVE_INI_FILE));
        } catch (Exception e) {
            // The failure is only printed, so class loading still succeeds and callers learn of it
            // only when they use the file.
            e.printStackTrace();
        }
    }

    /**
     * アプリケーションルートからの絶対パスを取得する
     *
     * @return 絶対パス
     */
    public static String getAbsoltePath() {
        // An empty relative path yields the home directory followed by a trailing separator.
        return CadliveIni.getAbsoltePath("");
    }

    /**
     * アプリケーションルートからの絶対パスを取得する
     *
     * @return 絶対パス
     */
    public static String getAbsoltePath(String relativityPath) {
        // The parts are joined without checks: an unset home property is appended as the text
        // null, giving null/conf/Cadlive.ini on a slash-separated system, and a relative path that
        // starts with a separator gives a doubled separator.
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
        // Reads key path in section xml of the INI file.
        return cadliveIniFile.getIniValue(XML_SECTION, PATH);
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
        // Looks up any section and key, passing title where the other method passes the section
        // name and cat where it passes the key.
        return cadliveIniFile.getIniValue(title, cat);
    }

    /**
     * テストメソッド
     *
     * @param args 実行時パラメータ
     */
    public static void main(String[] args) {
        // Prints the configured XML path, which also triggers the one-time static load of the INI
        // file.
        System.out.println(CadliveIni.getFilePath());
    }
}
