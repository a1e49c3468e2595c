/*
 * Builds absolute paths under the directory given by the biocad_home system property, and reads
 * values from conf/Biocad.ini in that directory. The static initializer builds the ini path with
 * getAbsoltePath and loads it once, when the class is first used, into one shared IniFile that
 * both getFilePath methods read. If loading throws, the stack trace is printed and the field stays
 * null, so later getFilePath calls fail with a NullPointerException.
 */
package jp.co.melrodex.bio.cadlive.old.v2_0.util;

import jp.co.melrodex.bio.util.misc.IniFile;

/**
 * BIOCADの設定(*.ini)からパスを取得する機能
 */
public class BiocadIni {

    // Biocad Ini Fileを取得するためのフィールド
    private static final String BIOCAD_INI_FILE = "Biocad.ini";
    private static final String CONF_DIR = "conf";

    private static final String APPLICATION_HOME_KEY = "biocad_home";

    // Biocad Ini Fileからパスを取得するためのフィールド
    private static final String XML_SECTION = "xml";
    private static final String PATH = "path";

    // USESフィールド
    public static final String FILE_SEPARATOR = System.getProperty("file.separator");
    public static final String LINE_SEPARATOR = System.getProperty("line.separator");
    /**
     * Read once at class load; if biocad_home is not set this is null, and StringBuffer.append
     * then writes the text "null" at the start of every path built below.
     */
    public static final String GNET_HOME = System.getProperty(APPLICATION_HOME_KEY);
    private static IniFile biocadIniFile;

    static {
        try {
            StringBuffer biocadIniPathBuffer = new StringBuffer();
            biocadIniPathBuffer.append(CONF_DIR).append(FILE_SEPARATOR).append(BIOCAD_INI_FILE);
            // With biocad_home=/opt/biocad and "/" as the separator, this opens
            // /opt/biocad/conf/Biocad.ini.
            biocadIniFile = new IniFile(getAbsoltePath(biocadIniPathBuffer.toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getAbsoltePath() {
        // The empty relative path gives the home directory with a trailing separator, e.g.
        // /opt/biocad/.
        return getAbsoltePath("");
    }

    /**
     * BIOCADのルートパスとパラメータで指定したパスより絶対パスを作成します。
     *
     * @param relativityPath 相対パス
     * @return String 絶対パス
     */
    public static String getAbsoltePath(String relativityPath) {
        StringBuffer sb = new StringBuffer();
        sb.append(GNET_HOME);
        sb.append(BiocadIni.FILE_SEPARATOR);
        sb.append(relativityPath);
        return sb.toString();
    }

    /**
     * iniファイルのxmlセクションからpathの値を取得します。
     *
     * @return String パス
     */
    public static final String getFilePath() {
        return biocadIniFile.getIniValue(XML_SECTION, PATH);
    }

    public static final String getFilePath(String title, String cat) {
        return biocadIniFile.getIniValue(title, cat);
    }

    public static void main(String[] args) {
        System.out.println(BiocadIni.getFilePath());
    }
}
