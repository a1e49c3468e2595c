/*
 * Saves a snapshot of a Swing component as a PNG file, with the whole flow run by the constructor:
 * choose a file name, confirm overwriting an existing file, then paint the component into an
 * offscreen image and encode it with Jimi. An empty name or a refused overwrite ends the export
 * silently, while a failure during rendering or writing is printed and shown in a warning dialog
 * parented to MainPanel.NC.
 */
package jp.co.melrodex.bio.cadlive.swing.menuitem;

import com.sun.jimi.core.Jimi;

import java.awt.Graphics2D;
import java.awt.Image;
import java.io.File;
import java.io.FileOutputStream;

import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileFilter;

import jp.co.melrodex.bio.cadlive.swing.MainPanel;

public class ExportPNG
{
    /**
     * The component to capture; its size at export time sets the image size.
     */
    private JComponent component;

    public ExportPNG(JComponent component)
    {
        try
        {
            this.component = component;

            // ファイルを保存するダイアログを開く
            String strFileName = getSaveFileName();

            // エクスポートをキャンセルした時点で処理終了
            if (strFileName.trim().length() == 0)
            {
                return;
            }

            // ファイル確認
            if (!CheckFile(strFileName))
            {
                return;
            }

            // ファイル出力
            ExportFile(strFileName);
        }
        catch (Exception ex)
        {
            // Only exceptions raised before ExportFile, such as from the chooser, reach here,
            // because ExportFile catches its own.
            ex.printStackTrace();
        }
    }

    /**
    * 画面からファイル名を取得する。
    * @return  String ファイル名フルパス
    */
    private String getSaveFileName()
    {
        JFileChooser jFile = new JFileChooser(".");
        ExportFilter filter = new ExportFilter();
        String fileName = "";
        String extension = "";

        jFile.setFileSelectionMode(JFileChooser.FILES_ONLY);
        jFile.setDialogType(JFileChooser.SAVE_DIALOG);
        jFile.setFileFilter(filter);

        // ダイアログを表示
        int intret = jFile.showSaveDialog(MainPanel.NC);

        // 「取消し」の場合、空文字を返す
        if (intret != JFileChooser.APPROVE_OPTION)
        {
            return fileName;
        }

        // パス付きファイル名を取得
        fileName = jFile.getSelectedFile().getAbsolutePath();
        // 拡張子がない場合、自動付加
        if ("export file (.png)".equals(filter.getDescription()))
        {
            // The description always matches this class's filter, so .png is appended unless the
            // name already ends with it in any letter case: chart becomes chart.png.
            if (fileName.toLowerCase().endsWith(".png"))
            {
                extension = "";
            }
            else
            {
                extension = ".png";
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
    */
    private void ExportFile(String strFileName)
    {
        try
        {
            // The image takes the component's current width and height; createImage returns null
            // when the component is not displayable, and that case ends in the catch below with
            // the error dialog.
            Image image = component.createImage(component.getWidth(), component.getHeight());
            Graphics2D g = (Graphics2D)image.getGraphics();
            g.setClip(0, 0, component.getWidth(), component.getHeight());            
            // paint draws the component and its children into the offscreen graphics, clipped to
            // the full component area.
            component.paint(g);

            // The file is created before encoding, so a failing putImage can leave an empty or
            // partial file.
            FileOutputStream out = new FileOutputStream(strFileName);
            try
            {
                Jimi.putImage("image/png", image, out);
            }
            finally
            {
                // Runs whether or not encoding succeeds, releasing the graphics and closing the
                // stream; an exception from close still reaches the outer catch.
                g.dispose();
                out.close();
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            Object [] options = {"OK"};
       		JOptionPane.showOptionDialog(MainPanel.NC, "Export went wrong.", "Error", JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE, null, options, options[0]);      
        }
    }

    /**
     * Same rule as the CSV export: true for a missing path or a directory, and for an existing
     * file only when the user answers Yes, which is 0.
     */
    private boolean CheckFile(String strFileName)
    {
        File objFile = new File(strFileName);
        JOptionPane jop = null;
        // ファイルが存在しない
        if (!objFile.exists())
        {
        }
        else if (objFile.isDirectory())
        {
            // ディレクトリ
        }
        else
        {
            // 通常のファイル
            jop = new JOptionPane();
            int ans = jop.showConfirmDialog(MainPanel.NC, "File is already exist. \nDo you want to overwrite it?", "File Check", jop.YES_NO_OPTION);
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

    /**
    * 拡張子を選択するフィルタクラス
    */
    class ExportFilter extends FileFilter
    {
        /**
         * accept lists directories and files whose lowercased names end with png; getSaveFileName
         * relies on description matching its literal to append the extension.
         */
        String extensions = "png";
        String description = "export file (.png)";
        // 表示可能なファイルか
        public boolean accept(File f)
        {
            if (f.isDirectory())
            {
                return true;
            }

            String strName = f.getName().toLowerCase();
            int intCnt = 0;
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
            return description;
        }
    }
}
