/*
 * Turns a window-close request on a WarningPlayerDialog into a Cancel by calling its cancel
 * handler with a null event.
 */
package jp.co.melrodex.bio.cadlive.swing;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WarningPlayerDialog_WindowClosing
   extends WindowAdapter
{
   WarningPlayerDialog adaptee;

   WarningPlayerDialog_WindowClosing(WarningPlayerDialog adaptee) {
      this.adaptee = adaptee;
   }

   public void windowClosing(WindowEvent e) {
      adaptee.cancelButton_actionPerformed(null);
   }
}
