/*
 * Keeps an INI file in memory as a Vector of trimmed lines, looks values up by section and key,
 * and on every successful set rewrites the whole file. readFile fills the lines and notes the
 * charset that JISAutoDetect found; writeFile reuses that charset and holds a lock file around the
 * write. Lookups scan the lines in order, tracking whether the current line falls under the wanted
 * section header. The key is matched as a substring anywhere in a line, and the value is
 * everything after that line's first "=".
 */
package jp.co.melrodex.bio.util.misc;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Serializable;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;
import java.util.Vector;

/**
    INIファイルを扱う
*/
public class IniFile implements Serializable {

    /**
     * Path that setIniValue writes back to; only the String constructor sets it.
     */
    private String  m_iniFile;
    /**
     * One trimmed String per file line in file order; line indices from getLineIndex point into
     * this Vector.
     */
    private Vector  m_iniLines;
    /**
     * Name of the charset readFile detected, so that writeFile writes the lines back in it.
     */
    private String  m_charset;

    /**
     * Leaves every field null, so readFile must run before any lookup, and m_iniFile is never set
     * on this path.
     */
    IniFile() {

    }
    /**
        コンストラクタ

        @param sFileName INIファイル名
    */
    public IniFile(String sFileName) throws IOException, FileNotFoundException {
        // Set before reading so later writes target the same file.
        m_iniFile = sFileName;
        readFile(sFileName);
    }

    /**
     * Case-sensitive lookup.
     */
    public String getIniValue(String sSection, String sKey) {
        return getIniValue(sSection, sKey, false);
    }
    /**
        INIファイルから値を取得する
        セクション以降でキーを含む最初の行の「=」以降を値とする．
        (例)aaa,aaaa,aaaaaのような場合の対応は禁止．

        @param sSection セクション文字列
        @param sKey キー文字列
        @param flag 大文字小文字を区別しない場合はtrue
    */
    public String getIniValue(String sSection, String sKey, boolean flag) {
        String sBuff = "";
        String sValue = "";
        // With flag true, matching ignores case, but the value is taken from the stored line with
        // its original case.
        int iPos = getLineIndex(sSection, sKey, flag);

        if (iPos != -1) {
            sBuff = (String)m_iniLines.elementAt(iPos);
        } else {
            return new String("");
        }
        // The first "=" splits key and value, so a value may itself contain "=".
        iPos = sBuff.indexOf("=", 0);
        if (iPos == -1) {
            return new String("");
        }
        // The value is not trimmed on its own; "Key = abc" yields " abc", while the line's outer
        // whitespace was already removed at read time.
        sValue = sBuff.substring(iPos + 1);
        if (sValue == null) sValue = new String("");

        return sValue;
    }
    /**
     * Case-sensitive set.
     */
    public boolean setIniValue(String sSection, String sKey, String sIniValue) throws IOException, FileNotFoundException {
        return setIniValue(sSection, sKey, sIniValue, false);
    }
    /**
        INIファイルへの値設定

        @param sSection セクション文字列
        @param sKey キー文字列
        @param sIniValue 値文字列
        @param flag 大文字小文字を区別しない場合はtrue
        @return 設定結果（true-成功、false-失敗）
    */
    public boolean setIniValue(String sSection, String sKey,
        String sIniValue, boolean flag) throws IOException, FileNotFoundException {
        String sBuff = "";
        // Only an existing key line can be changed; a missing section or key returns false and
        // nothing is added.
        int iPos = getLineIndex(sSection, sKey, flag);

        if (iPos != -1) {
            sBuff = (String)m_iniLines.elementAt(iPos);
        } else {
            return false;
        }

        int iIndex = sBuff.indexOf("=", 0);
        if (iIndex == -1) {
            return false;
        }

        // Keeps the text through the first "=" and appends the new value, e.g. "Key=old" becomes
        // "Key=TEST".
        sBuff = sBuff.substring(0,iIndex+1);
        if (sBuff == null) {
            return false;
        } else {
            sBuff += sIniValue;
        }

        // Memory is updated before the write, so if the write fails the method returns false but
        // the in-memory line keeps the new value.
        m_iniLines.setElementAt(sBuff, iPos);
        try {
            // Every successful set rewrites the whole file from m_iniLines.
            writeFile(m_iniFile);
        } catch(Exception e) {
            return false;
        }
        return true;
    }
    /**
        INIファイルを読み込む(内部)
    */
    public void readFile(String sFileName) throws IOException, FileNotFoundException {
        String   sBuff = "";
        BufferedReader dis = null;

        try {
            // Lines are read with the JISAutoDetect charset; writeFile uses the charset it detects.
            CharsetDecoder decoder = Charset.forName("JISAutoDetect").newDecoder()
                .onMalformedInput(CodingErrorAction.REPLACE).onUnmappableCharacter(CodingErrorAction.REPLACE);
            // Undecodable bytes become replacement characters instead of raising an error.
            dis = new BufferedReader(new InputStreamReader(new FileInputStream(sFileName), decoder));
            if (dis == null) {
                return;
            }
            // A fresh Vector replaces the previous lines, but only once the file has opened, so a
            // missing file leaves the old lines in place.
            m_iniLines = new Vector();
            // A file of ASCII only detects nothing and is written in SJIS, as the program's other files.
            m_charset = "SJIS";
            while (true) {
                sBuff = dis.readLine();
                if (sBuff == null) break;
                // The decoder forgets what it detected at the end of the file, so it is noted here.
                if (decoder.isCharsetDetected()) {
                    m_charset = decoder.detectedCharset().name();
                }

                // Indentation and trailing spaces are dropped and are not restored when the file
                // is written back.
                sBuff = sBuff.trim();
                m_iniLines.addElement(sBuff);
            }
            dis.close();
        } catch(FileNotFoundException e1) {
            // The original exception is replaced by one with a fixed message, so the cause is not
            // passed on.
            throw new FileNotFoundException("INI file not found.");
        } catch(IOException e2) {
            throw new IOException("Failed to read INI file.");
        }
    }
    /**
        INIファイルを上書き保存する(内部)
    */
    public void writeFile(String sFileName) throws InterruptedException, FileLockException, IOException, FileNotFoundException {
        StringBuffer sbLine = new StringBuffer("");
        BufferedWriter bw = null;
        FileLock fileLock = null;

        try {
            // The whole content is built before the lock is taken, keeping the time the lock is
            // held short.
            for (int i=0; i< m_iniLines.size(); i++) {
                // １行ごとの情報を追加する。
                sbLine.append((String)m_iniLines.elementAt(i)).append("\n");
            }

            // ファイルロッキング制御を入れる。
            fileLock = new FileLock(sFileName + ".lock");
            fileLock.lock();
            try {
                // FileOutputStream truncates the file, so a failure after this point can leave it
                // partly written.
                bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(sFileName), m_charset));
                bw.write(sbLine.toString());
                bw.close();
            } finally {
                // 書き込みの成否に関わらずロックを解放する。
                fileLock.releaseLock();
            }
        } catch(IOException e) {
            // Any IOException, including one from the lock, is rethrown with a fixed message and
            // no cause.
            throw new IOException("Failed to write INI file.");
        }
    }
    /**
        行位置取得(内部)
    */
    private int getLineIndex(String sSection, String sKey) {
        return getLineIndex(sSection,sKey,false);
    }
    private int getLineIndex(String sSection, String sKey, boolean flag) {
        int iPos = 0;
        String sBuff = "";
        boolean bSection = false;

        // With flag set, section, key and each scanned line are all upper-cased, which makes the
        // comparison case-insensitive.
        if (flag) {
            sSection = sSection.toUpperCase();
            sKey = sKey.toUpperCase();
        }
        String sSec = "[" + sSection + "]";

        for (int i=0; i< m_iniLines.size(); i++) {
            sBuff = (String)m_iniLines.elementAt(i);
            sBuff.trim();
            if (flag) {
                sBuff = sBuff.toUpperCase();
            }
            int iLen = sBuff.length();
            if (iLen == 0) {
                continue;
            }
            // A header counts when the line starts with "[", ends with "]" and contains
            // "[section]". Any other header clears bSection, so only lines of this section match.
            if (sBuff.substring(0, 1).equals("[") && sBuff.substring(iLen - 1, iLen).equals("]")) {
                iPos = sBuff.indexOf(sSec, 0);
                if (iPos >= 0) {
                    bSection = true;
                } else {
                    bSection = false;
                }
            }
            // An empty key never matches, so the result is -1.
            if (sKey.length() > 0) {
                // The header line itself is also tested, so for section "Key" and key "Key" the
                // header "[Key]" is returned, and getIniValue then finds no "=" and gives "".
                iPos = sBuff.indexOf(sKey, 0);
                // The first line in the section that contains the key anywhere wins: key "Key"
                // matches "MyKey=1" or "Other=Key".
                if (bSection && iPos >= 0) {
                    return i;
                }
            }
        }
        return -1;
    }
    /**
        メインメソッド<br>
    */
    public static void main(String[] args) {
        try {
            String fileName = "./test.ini";
            // Reads ./test.ini, prints the value both ways, then writes "TEST" into the file, so
            // running this changes test.ini.
            IniFile ini = new IniFile(fileName);

            String section = "Section";
            String key = "Key";

            System.out.println("get1");
            String value1 = ini.getIniValue(section,key);
            System.out.println("value1 : " + value1);

            System.out.println("get2");
            String value2 = ini.getIniValue(section,key,true);
            System.out.println("value2 : " + value2);

            System.out.println("set1");
            boolean flag = ini.setIniValue(section,key,"TEST");
            System.out.println("flag : " + flag);



        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
