/*
 * Exports the current model to a CSV file, doing the whole job inside the constructor: ask for a
 * file name, confirm overwriting an existing file, collect the rows, then write them. Each step
 * returns a result the constructor checks, and an empty name or the first false result stops the
 * export without a message. getExportData builds a Vector of text lines from the shared static
 * collections of MainPanel and from MakeData, and ExportFile writes those lines one per line. The
 * nested filter limits the chooser to directories and csv files.
 */
package jp.co.melrodex.bio.cadlive.swing.menuitem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.Calendar;
import java.util.Vector;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileFilter;

import jp.co.melrodex.bio.cadlive.swing.MainPanel;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VBiologicalProcess;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VChemicalEquation;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VReaction;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VReactionEquation;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VRegulator;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VSpecies;

public class ExportCSV
{
    /**
     * The order matters: the name is needed for the overwrite check, and rows are collected before
     * the file is opened, so a failure while building data leaves any existing file untouched.
     */
    public ExportCSV()
    {
        //ファイル名退避用
        Vector vctExportData = new Vector();
        //戻りデータ
        boolean bRet = false;
        //ファイル名
        String strFileName = "";

        // ファイルを保存するダイアログを開く
        strFileName = getSaveFileName();
        // エクスポートをキャンセルした時点で処理終了
        if ("".equals(strFileName))
        {
            return;
        }

        // ファイル確認
        bRet = CheckFile(strFileName);
        if (!bRet)
        {
            return;
        }
        // データ取得
        bRet = getExportData(vctExportData);
        if (!bRet)
        {
            return;
        }
        // ファイル出力
        bRet = ExportFile(strFileName, vctExportData);
        if (!bRet)
        {
            return;
        }
    }

    /**
    * 画面からファイル名を取得する。
    * @return  String 　ファイル名フルパス
    */
    public String getSaveFileName()
    {
        // Starts in the process working directory; the dialog is parented to MainPanel.DE.
        JFileChooser jFile = new JFileChooser(".");
        ExportFilter filter = new ExportFilter();
        String fileName = "";
        String extension = "";

        jFile.setFileSelectionMode(JFileChooser.FILES_ONLY);
        jFile.setDialogType(JFileChooser.SAVE_DIALOG);
        jFile.setFileFilter(filter);

        // ダイアログを表示
        int intret = jFile.showSaveDialog(MainPanel.DE);

        // 「取消し」の場合、空文字を返す
        if (intret != JFileChooser.APPROVE_OPTION)
        {
            // An empty string signals cancel or close to the constructor, which stops on it.
            return fileName;
        }
        // パス付きファイル名を取得
        fileName = jFile.getSelectedFile().getAbsolutePath();
        // 拡張子がない場合、自動付加
        if ("export file (.csv)".equals(filter.getDescription()))
        {
            // The description test always matches this class's own filter, so .csv is appended
            // unless the name already ends with it in any letter case: data.CSV stays as is, data
            // becomes data.csv.
            if (fileName.toLowerCase().endsWith(".csv"))
            {
                extension = "";
            }
            else
            {
                extension = ".csv";
            }

        }
        else
        {
            extension = "";
        }
        fileName += extension;
        return fileName;
    }

    /**
    * 取得したデータからファイルを作成する
    * @return  boolean 　true:処理成功 false:処理失敗
    */
    public boolean ExportFile(String strFileName, Vector vctExportData)
    {
        int intCnt = 0;
        String strExportData = "";
        OutputStreamWriter out = null;
        try
        {
            // FileOutputStream creates or truncates the file at once, so a later write error
            // leaves a partial file behind. Each element is cast to String, so a non-String
            // element throws and lands in the catch.
            out = new OutputStreamWriter(new FileOutputStream(strFileName), "ISO2022JP");
            //文字コードはJIS
            for (intCnt = 0; intCnt < vctExportData.size(); intCnt++)
            {
                strExportData = (String)vctExportData.elementAt(intCnt);
                out.write(strExportData);
                // Every line, including the last, ends with a bare line feed.
                out.write("\n");
            }
            out.close();
        }
        catch (Exception e)
        {
            // Failures are only logged to standard output and reported to the caller as false; the
            // stream is closed on a best-effort basis and a close error is ignored.
            System.out.println("ExportFile:Export    Error    " + e.toString());
            if (out != null)
            {
                try
                {
                    out.close();
                }
                catch (Exception ex)
                {
                }
            }
            return false;
        }
        return true;
    }

    /**
    * エクスポートデータを取得する
    * @return  boolean 　true:処理成功 false:処理失敗
    */
    public boolean getExportData(Vector vctExportData)
    {
        String strReaction = "";
        String strREqu = "";
        String strRef = "";
        String strRegu = "";
        String strCEqu = "";
        String strCEquAtti = "";
        Vector vctSp = MainPanel.commSpecies;
        Vector vctBp = MainPanel.commBProcess;
        Vector vctRe = MainPanel.commReaction;
        Vector vctCE = MainPanel.commCEquation;
        Vector vctRg = MainPanel.commRegulator;
        Vector vctRE = MainPanel.commREquation;
        Vector vctPl = MainPanel.commPlayer;
        Vector vctCo = MainPanel.commCInformation;
        VChemicalEquation vChe = null;
        VReaction vRea = null;
        VRegulator vReg = null;
        VReactionEquation vRee = null;
        // The biological process list must hold at least one element. That call sits outside the
        // try, so an empty list throws to the caller instead of returning false. Only the first biological process
        // supplies the model name and annotation.
        VSpecies vs = MainPanel.commSpecies.isEmpty() ? null : (VSpecies)MainPanel.commSpecies.get(0);
        VBiologicalProcess vbp = (VBiologicalProcess)MainPanel.commBProcess.get(0);

        try
        {
            //補足情報を出力
            setInfomation(vctExportData);

            //<Model Information>
            vctExportData.addElement("Model Name:," + CutNull(vbp.getBiologicalProcessName()));
            // CutNull turns a null name or annotation into an empty cell, so the row reads Model
            // Info:, with nothing after the comma.
            vctExportData.addElement("Model Info:," + CutNull(vbp.getAnnotation()));

            //<Reaction>
            vctExportData.addElement("");
            // Two empty lines separate each section from the one before it.
            vctExportData.addElement("");
            vctExportData.addElement("<Reaction>");

            // Reactionのデータを取得する。
            MakeData clsMakeData = new MakeData();
            // Each element of the returned Vector is itself a Vector whose fields are cast to
            // String below, one record per element.
            Vector vctReaction = clsMakeData.getReaction();
            // 件数分繰り返し
            for (int intReactionCnt = 0; intReactionCnt < vctReaction.size();
                    intReactionCnt++)
            {
                String strReactionData = "";
                Vector vctReactionRecord = (Vector)vctReaction.elementAt(intReactionCnt);
                // 項目数分繰り返し
                // ※０番目の要素は出力しない
                for (int intReactionRecordCnt = 1;
                        intReactionRecordCnt < vctReactionRecord.size();
                        intReactionRecordCnt++)
                {
                    // Field 0 is dropped, and every other field is wrapped in double quotes and
                    // followed by a comma, so a record r1, A, B becomes "A","B", with a trailing
                    // comma.
                    strReactionData += '"' +
                        (String)vctReactionRecord.elementAt(intReactionRecordCnt) +
                        '"' + ",";
                }
                // 生成したデータを出力
                vctExportData.addElement(strReactionData);
            }

            //<Specie>
            vctExportData.addElement("");
            vctExportData.addElement("");
            vctExportData.addElement("<Specie>");

            // Playerのデータを取得する。
            Vector vctPlayer = clsMakeData.getPleyer();
            // 件数分繰り返し
            for (int intPlayerCnt = 0; intPlayerCnt < vctPlayer.size(); intPlayerCnt++)
            {
                String strPlayerData = "";
                // Species rows use the same layout as reactions: field 0 dropped, remaining fields
                // quoted and comma-terminated.
                Vector vctPlayerRecord = (Vector)vctPlayer.elementAt(intPlayerCnt);
                // 項目数分繰り返し
                // ※０番目の要素は出力しない
                for (int intPlayerRecordCnt = 1;
                        intPlayerRecordCnt < vctPlayerRecord.size();
                        intPlayerRecordCnt++)
                {
                    strPlayerData += '"' +
                        (String)vctPlayerRecord.elementAt(intPlayerRecordCnt) +
                        '"' + ",";
                }
                // 生成したデータを出力
                vctExportData.addElement(strPlayerData);
            }
        }
        catch (Exception e)
        {
            // Rows added before the failure stay in vctExportData; the constructor stops anyway
            // because false is returned.
            System.out.println("getExceptionData:Export Error " + e.toString());
            return false;
        }

        return true;
    }

    //ヘッダコメント
    public void setInfomation(Vector vctExportData)
    {
        // Uses the JVM's default time zone and locale.
        Calendar clnNow = Calendar.getInstance();
        vctExportData.addElement("CADLIVE");
        String nowDate = "DATE:";
        nowDate += clnNow.get(Calendar.YEAR) + "/";
        // Calendar.MONTH counts from 0, so one is added before padding: index 2 is written as 03.
        // Day, hour and minute get the same leading zero below ten, giving DATE:yyyy/MM/dd HH:mm
        // on a 24-hour clock.
        if (clnNow.get(Calendar.MONTH) + 1 < 10)
        {
            nowDate += "0";
        }
        nowDate += (clnNow.get(Calendar.MONTH) + 1) + "/";
        if (clnNow.get(Calendar.DATE) < 10)
        {
            nowDate += "0";
        }
        nowDate += clnNow.get(Calendar.DATE) + " ";
        if (clnNow.get(Calendar.HOUR_OF_DAY) < 10)
        {
            nowDate += "0";
        }
        nowDate += clnNow.get(Calendar.HOUR_OF_DAY) + ":";
        if (clnNow.get(Calendar.MINUTE) < 10)
        {
            nowDate += "0";
        }
        nowDate += clnNow.get(Calendar.MINUTE);
        vctExportData.addElement(nowDate);
    }

    //注釈文
    public void setReactionItem(Vector vctExportData)
    {
        // Appends one blank line, a section tag and a fixed header naming eleven columns.
        vctExportData.addElement("");
        vctExportData.addElement("<Reaction Information>");
        vctExportData.addElement("ReactionType,ReactionPath,ReactionLayer," +
            "ReactionAttrivute,ChemicalEquationAttribute,ChemicalEquation," +
            "ReactionEquation,RegulatorAttribute,Varification,Reference,Comment");

    }

    //’,’区切りのエクスポートデータ複数作成
    public String setReaction(Vector vctReaction)
    {
        // Puts a comma after each element, so a, b gives a,b, and an empty Vector gives an empty
        // string; fields are not quoted here, unlike the rows in getExportData.
        String strReaction = "";
        for (int intCnt = 0; intCnt < vctReaction.size(); intCnt++)
        {
            strReaction += (String)vctReaction.get(intCnt) + ",";
        }
        return strReaction;
    }

    //カンマ区切り形式からnullを除くメソッド
    public String CutNull(String strBrforeNull)
    {
        String strAfterNull;
        // Lets null values produce an empty cell instead of the text null that string
        // concatenation would insert.
        if (strBrforeNull == null)
        {
            strAfterNull = "";
        }
        else
        {
            strAfterNull = strBrforeNull;
        }
        return strAfterNull;
    }

    public boolean CheckFile(String strFileName)
    {
        // Returns true when the path is free or names a directory; only an existing regular file
        // triggers the yes/no prompt.
        File objFile = new File(strFileName);
        JOptionPane jop = null;
        //ファイルが存在しない
        if (!objFile.exists())
        {
        }
        else if (objFile.isDirectory() == true)
        {
            //ディレクトリ
        }
        else
        {
            //通常のファイル
            jop = new JOptionPane();
            int ans = jop.showConfirmDialog(MainPanel.DE,
                    "File is already exist. \nDo you want to overwrite it?",
                    "File Check", jop.YES_NO_OPTION);
            // 0 is JOptionPane.YES_OPTION; No or closing the prompt returns false and cancels the
            // export.
            if (ans == 0)
            {
            }
            else
            {
                return false;
            }
        }
        return true;
    }

    //****************************************************
    //拡張子を選択するフィルタクラス
    //****************************************************
    class ExportFilter extends FileFilter
    {
        String extensions = "csv";
        String description = "export file (.csv)";
        // 表示可能なファイルか
        public boolean accept(File f)
        {
            // Directories stay listed so the user can navigate.
            if (f.isDirectory())
            {
                return true;
            }

            String strName = f.getName().toLowerCase();
            int intCnt = 0;
            // Each pass runs the same test, so a file is listed exactly when its lowercased name
            // ends with csv, with no dot required: Data.CSV and mycsv both pass.
            for (intCnt = 0; intCnt < extensions.length(); intCnt++)
            {
                if (strName.endsWith(extensions))
                {
                    return true;
                }
            }
            return false;
        }
        // 説明文
        public String getDescription()
        {
            // getSaveFileName compares this text to decide whether to append .csv.
            return description;
        }
    }
}
