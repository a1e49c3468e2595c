/*
 * Lets the user edit which species are ignored, in a window with a two-column table of name and
 * class plus OK and Cancel buttons. The constructor copies the owning frame's ignore list, and
 * each table build turns that copy into rows through getData. addLine, delLine and reload first
 * change the copy from the current table contents or selection, then replace the table with a
 * newly built one. OK resolves each row's hidden number back to a species in the frame's manager
 * list and writes the result to the frame, while Cancel only hides the window.
 */
package jp.co.melrodex.bio.cadlive.tools.pathwayviewer.swing;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import jp.co.melrodex.bio.cadlive.swing.GNetBuilder;
import jp.co.melrodex.bio.cadlive.tools.pathwayviewer.node.PVSpecie;
import jp.co.melrodex.bio.cadlive.tools.pathwayviewer.swing.table.SelectIgnoreMoleculeTable;
import jp.co.melrodex.bio.cadlive.tools.pathwayviewer.util.HiddenItem;
import jp.co.melrodex.bio.util.misc.ExtendedHashtable;

public class SelectIgnoreMoleculeDialog extends JFrame
{
    private PathwayViewerFrame pathwayViewerFrame;
    /**
     * Working copy of the frame's ignore list; table row i is built from element i, which delLine
     * and reload rely on.
     */
    private Vector listOfIgnoreSpecie;

	/**
	 * スクロール
	 */
	private JScrollPane tableScroll;

	/**
	 * 各ボタン
	 */
	private JPanel southPanel;
	private JButton buttonOK;
	private JButton buttonCancel;
	private SelectIgnoreMoleculeTable selectIgnoreMoleculeTable;

    /**
     * Full species list of the frame's manager, used to turn a row's hidden number back into a
     * species.
     */
    public Vector getPVSpecieList() {
        return pathwayViewerFrame.getPathwayViewerMGR().getListOfPVSpeices();
    }

	/**
	 * Set by the first getData call after it appends the blank row; later calls add a blank only
	 * when the list is empty.
	 */
	boolean first = false;
	/**
	 * コンストラクタ
	 */
    public SelectIgnoreMoleculeDialog(PathwayViewerFrame pathwayViewerFrame) {
        super();

        this.pathwayViewerFrame = pathwayViewerFrame;

        // Vector.clone copies the list but not the species in it, so edits here leave the frame's
        // own list unchanged until OK.
        listOfIgnoreSpecie = (Vector)(pathwayViewerFrame.getListOfIgnoreSpecie()).clone();

		// A failure while building the window is printed, and the partly built window is kept.
		try
		{
			tableScroll = new JScrollPane();
			southPanel = new JPanel();

			jbInit();

            Image image = null;
            image = GNetBuilder.getGNetIconImage();
            if(image != null)
            {
                this.setIconImage( image);
            }

		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * 画面の初期設定
	 */
	private void jbInit() throws Exception
	{
		this.getContentPane().setLayout(new BorderLayout());
		this.setTitle("CADLIVE");
		this.setSize(400, 300);

		createScrollPanel();
		createSouthPanel();

		// Runs after setSize, so the centring uses the 400 by 300 size.
		setCenterLocation();
	}

	/**
	 * 中央のテーブルの作成
	 */
	private void createScrollPanel()
	{
		getContentPane().add(tableScroll, "Center");
        // The same scroll pane is added again, with its view set to a table newly built from the
        // current list; callers that rebuild remove the pane first.
        this.selectIgnoreMoleculeTable = new SelectIgnoreMoleculeTable(this, this.getData());

        this.tableScroll.getViewport().add(this.selectIgnoreMoleculeTable,null);
	}

	/**
	 * OK および Cancel ボタンの作成
	 */
	private void createSouthPanel()
	{
		buttonOK = new JButton("OK");
		buttonOK.setFont(new Font("Dialog", Font.PLAIN, 12));
		buttonOK.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				buttonOK_actionPerformed(e);
			}
		});
		buttonCancel = new JButton("Cancel");
		buttonCancel.setFont(new Font("Dialog", Font.PLAIN, 12));
		buttonCancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				buttonCancel_actionPerformed(e);
			}
		});
		// デザイン
		southPanel.add(buttonOK);
		southPanel.add(buttonCancel);
		getContentPane().add(southPanel, "South");
	}

	/**
	 * 画面の中央に表示させる
	 */
	private void setCenterLocation()
	{
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension thisSize = getSize();
		// Clamping to the screen keeps the location from going negative; a 400 by 300 window on a
		// 1280 by 800 screen lands at (440, 250).
		if (thisSize.height > screenSize.height) { thisSize.height = screenSize.height; }
		if (thisSize.width > screenSize.width) { thisSize.width = screenSize.width; }
		setLocation(
					(screenSize.width - thisSize.width)/2, (screenSize.height - thisSize.height)/2);
	}


	/**
	 * テーブルのデータの作成
	 */
	public Object[][] getData()
	{
        Vector newData = new Vector();

        // The blank PVSpecie gives the table an empty row to fill in: it is added on the first
        // call, and later only if the list is empty.
        if (!first || listOfIgnoreSpecie.size()==0) {
            PVSpecie tmpSpecie = new PVSpecie();

            listOfIgnoreSpecie.addElement(tmpSpecie);
            first = true;
        }

        for (int i=0;i<listOfIgnoreSpecie.size();i++) {

            PVSpecie ignoreSpecie = (PVSpecie)listOfIgnoreSpecie.get(i);
            Vector rowData = new Vector();

            // A named species becomes a HiddenItem that shows name<compartment> and carries the ID
            // without its first two characters as an Integer; for example, ID pl12 with name ATP
            // in compartment c shows ATP<c> and holds 12.
            if (ignoreSpecie.getSpecieName() != null && !ignoreSpecie.getSpecieName().equals("")) {
                rowData.addElement(new HiddenItem(String.valueOf(ignoreSpecie.getSpecieName() + "<" + ignoreSpecie.getCompartment() + ">") , new Integer(ignoreSpecie.getSpecieID().substring(2,ignoreSpecie.getSpecieID().length()))));
            }
            else {
                // Unnamed rows, such as the blank one, hold the raw name instead of a HiddenItem.
                rowData.addElement(ignoreSpecie.getSpecieName());
            }

            rowData.addElement(ignoreSpecie.getSpecieclass());

            newData.addElement(rowData);
		}

        // Each row is replaced below by its own two-element array, so the width of 1 given here
        // does not limit the columns.
        Object arrayData[][] = new Object[newData.size()][1];
		for (int i=0; i<newData.size(); i++)
		{
            Vector data = (Vector)newData.elementAt(i);

            arrayData[i] = data.toArray();
		}

		return arrayData;
	}

	/**
	 * テーブルの内容を行ごとに取得する
	 */
	public Vector download()
	{
        // Reads every cell of the table model into a row Vector, giving the values as edited in
        // the table rather than the contents of listOfIgnoreSpecie.
        int rowCount = selectIgnoreMoleculeTable.getModel().getRowCount();
        Vector rowList = new Vector( rowCount );

		for (int i = 0; i < rowCount; i++)
		{
            int colCount = this.selectIgnoreMoleculeTable.getModel().getColumnCount();
            Vector row = new Vector( colCount );

			for (int j = 0; j < colCount; j++)
			{
                Object value = this.selectIgnoreMoleculeTable.getModel().getValueAt(i, j);
				row.addElement( value );
			}
			rowList.addElement( row );
		}
		return rowList;
	}

	/**
	 * データを１行加える
	 */
	public void addLine() {

        Vector tableData = download();

        // The list is rebuilt from the table: rows whose first cell is null, or whose number
        // matches no species in the manager list, are dropped, and a fresh blank row is appended.
        this.listOfIgnoreSpecie = new Vector();

        for (int i=0;i<tableData.size();i++) {
            Vector rowData = (Vector)tableData.get(i);

            HiddenItem item = (HiddenItem)rowData.firstElement();
            if (item == null) {
                continue;
            }
            // Adding the pl prefix back forms the species ID, reversing the substring taken in
            // getData.
            String id = (((Integer)item.getHidden()).toString());
            id = "pl" + id;

            PVSpecie ignoreSpecie = PVSpecie.getPVSpecie(this.getPVSpecieList(), id);
            if (ignoreSpecie != null ) {
                this.listOfIgnoreSpecie.addElement(ignoreSpecie);
            }
        }

        PVSpecie tmpSpecie = new PVSpecie();

        this.listOfIgnoreSpecie.addElement(tmpSpecie);

		this.getContentPane().remove(tableScroll);
		createScrollPanel();
		repaint();
	}

	/**
	 * データを１行消す
	 */
	public void delLine() {

        if (selectIgnoreMoleculeTable.getSelectedRow()==-1) {
            return;
        }

        // Removes by table row index, which matches the list index because getData builds the rows
        // in list order.
        this.listOfIgnoreSpecie.removeElementAt(selectIgnoreMoleculeTable.getSelectedRow());

		this.getContentPane().remove(tableScroll);
		createScrollPanel();
		repaint();
	}

	/**
	 * 画面を再読み込みする
	 */
	public void reload() {
        Vector tableData = download();

        if (selectIgnoreMoleculeTable.getSelectedRow()==-1) {
            return;
        }

        // Only the selected row is resolved: if its number finds a species, that species replaces
        // the list entry at the same index, and otherwise the entry stays as it was.
        Vector rowData = (Vector)tableData.get(selectIgnoreMoleculeTable.getSelectedRow());

        HiddenItem item = (HiddenItem)rowData.firstElement();
        String id = (((Integer)item.getHidden()).toString());
        id = "pl" + id;
        PVSpecie ignoreSpecie = PVSpecie.getPVSpecie(this.getPVSpecieList(), id);


        if (ignoreSpecie != null ) {
            this.listOfIgnoreSpecie.setElementAt(ignoreSpecie,selectIgnoreMoleculeTable.getSelectedRow());
        }

		this.getContentPane().remove(tableScroll);
		createScrollPanel();
		repaint();
	}

	/**
	 * OKボタンの処理
	 */
    void buttonOK_actionPerformed(ActionEvent e)
    {
        Vector tableData = download();

        // Species are put under their species ID; rows with a null first cell, or with a number
        // that matches no species, are skipped.
        ExtendedHashtable ignoreSpecie = new ExtendedHashtable();

        for (int i=0;i<tableData.size();i++) {
            Vector rowData = (Vector)tableData.get(i);

            HiddenItem item = (HiddenItem)rowData.firstElement();

            if (item  == null ) {
                continue;
            }

            String id = (((Integer)item.getHidden()).toString());

            id = "pl" + id;

            PVSpecie specie = PVSpecie.getPVSpecie(this.getPVSpecieList(), id);

            if (specie != null ) {
                ignoreSpecie.put(specie.getSpecieID(),specie);
            }

        }

        Vector listOfIgnoreSpecie = ignoreSpecie.getVector();

        // The frame takes the new list before updateSearchPanel runs, so the refresh sees the
        // edited ignore set.
        this.pathwayViewerFrame.setListOfIgnoreSpecie(listOfIgnoreSpecie);

        pathwayViewerFrame.updateSearchPanel();

        setVisible(false);
    }

	/**
	 * Cancelボタンの処理
	 */
	void buttonCancel_actionPerformed(ActionEvent e)
	{
		// Hiding without writing anything back discards the edits made to the copied list.
		setVisible(false);
	}

}
