/*
 * Builds absolute paths under the directory named by the gnet_home system property, and looks up
 * values in conf/GNetBuilder.ini below it. The file is opened a single time in the static
 * initializer, through getAbsoltePath, and both getFilePath methods then share that IniFile. When
 * opening throws, the exception is only printed and gnetIniFile is left null, so getFilePath then
 * throws a NullPointerException.
 */
package jp.co.melrodex.bio.cadlive.old.v2_0.util;

import jp.co.melrodex.bio.util.misc.IniFile;

/**
 * GNet_Builder.ini設定共通クラス
 * 絶対パス生成
 */
public class GNetIni {
    // GNetIni Fileを取得するためのフィールド
    private static final String GNET_INI_FILE = "GNetBuilder.ini";
    private static final String CONF_DIR = "conf";

    private static final String APPLICATION_HOME_KEY = "gnet_home";

    // GNetIni Fileからパスを取得するためのフィールド
    private static final String XML_SECTION = "xml";
    private static final String PATH = "path";

    // USESフィールド
    public static final String FILE_SEPARATOR = System.getProperty("file.separator");
    public static final String LINE_SEPARATOR = System.getProperty("line.separator");
    /**
     * Set when the class loads; an unset gnet_home makes this null, which appends as the text
     * "null".
     */
    public static final String GNET_HOME = System.getProperty(APPLICATION_HOME_KEY);
    private static IniFile gnetIniFile;

    static {
        try {
            StringBuffer gnetIniPathBuffer = new StringBuffer();
            gnetIniPathBuffer.append(CONF_DIR).append(FILE_SEPARATOR).append(GNET_INI_FILE);
            // With gnet_home=/opt/gnet and "/" as the separator, this opens
            // /opt/gnet/conf/GNetBuilder.ini.
            gnetIniFile = new IniFile(getAbsoltePath(gnetIniPathBuffer.toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getAbsoltePath() {
        return getAbsoltePath("");
    }

    /**
     * GNet_Builderのルートパスとパラメータで指定したパスより絶対パスを作成します。
     *
     * @param relativityPath 相対パス
     * @return String 絶対パス
     */
    public static String getAbsoltePath(String relativityPath) {
        // A separator is always placed between the home and relativityPath, so callers pass paths
        // without a leading separator, such as "conf/GNetBuilder.ini".
        StringBuffer sb = new StringBuffer();
        sb.append(GNET_HOME);
        sb.append(GNetIni.FILE_SEPARATOR);
        sb.append(relativityPath);
        return sb.toString();
    }

    /**
     * iniファイルのxmlセクションからpathの値を取得します。
     *
     * @return String パス
     */
    public static final String getFilePath() {
        return gnetIniFile.getIniValue(XML_SECTION, PATH);
    }

    public static final String getFilePath(String title, String cat) {
        // Reads any section (title) and key (cat) from the same file loaded in the static
        // initializer.
        return gnetIniFile.getIniValue(title, cat);
    }

    public static void main(String[] args) {
        System.out.println(GNetIni.getFilePath());
    }
}
