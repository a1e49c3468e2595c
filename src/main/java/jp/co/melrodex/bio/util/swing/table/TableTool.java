package jp.co.melrodex.bio.util.swing.table;

import javax.swing.table.TableColumn;

public class TableTool {
   
   /**
    * TableColumn Hide
    *
    * @param tableColumn Hide TableColumn
    */
   public static void hidden(TableColumn tableColumn) {
      // Only min and preferred width become 0; max width is unchanged.
      tableColumn.setMinWidth(0);
      tableColumn.setPreferredWidth(0);
      tableColumn.setResizable(false);
   }
}
