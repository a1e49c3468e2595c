package jp.co.melrodex.bio.util.swing.table;

import javax.swing.table.TableColumn;

public class TableTool {
   
   /**
    * TableColumn Hide
    *
    * @param tableColumn Hide TableColumn
    */
   public static void hidden(TableColumn tableColumn) {
      // Min, max and preferred width all become 0.
      tableColumn.setMinWidth(0);
      tableColumn.setMaxWidth(0);
      tableColumn.setPreferredWidth(0);
      tableColumn.setResizable(false);
   }
}
