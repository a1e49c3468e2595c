/*
 * Thin wrappers over JOptionPane that show modal dialogs placed relative to the given parent and
 * block until the user closes them. The option dialogs offer a single fixed "OK" button, while
 * messageClickOK and confirm return the user's choice as a boolean.
 */
package jp.co.melrodex.bio.util.swing;

import java.awt.Component;

import javax.swing.JOptionPane;

public class MessageDialog {

    /**
     * エラーメッセージを表示します。
     * @param  parentComponent 親コンポーネント
     * @param  msg メッセージ
     */
    public static void error(Component parentComponent, Object msg) {
	// Passing "OK" as both the only option and the initial value fixes the button text and gives
	// it focus. The null icon selects the default icon for the message type.
	final Object[] options = {"OK"};
	JOptionPane.showOptionDialog(parentComponent,
							    msg,
							    "Error",
							    JOptionPane.DEFAULT_OPTION,
							    JOptionPane.ERROR_MESSAGE,
							    null,
							    options,
							    options[0]);

    }

    /**
     * 警告メッセージを表示します。
     * @param  parentComponent 親コンポーネント
     * @param  msg メッセージ
     */
    public static void warning(Component parentComponent, Object msg) {
	final Object[] options = {"OK"};
	JOptionPane.showOptionDialog(parentComponent,
							    msg,
							    "Error",
							    JOptionPane.DEFAULT_OPTION,
							    JOptionPane.WARNING_MESSAGE,
							    null,
							    options,
							    options[0]);

    }

    /**
     * メッセージを表示します。
     * @param  parentComponent 親コンポーネント
     * @param  msg メッセージ
     */
    public static void message(Component parentComponent, Object msg) {
	final Object[] options = {"OK"};
	JOptionPane.showOptionDialog(parentComponent,
							     msg,
							     "Message",
							     JOptionPane.DEFAULT_OPTION,
							     JOptionPane.PLAIN_MESSAGE,
							     null,
							     options,
							     options[0]);
    }

    /**
     * メッセージを表示し、OKが押されたかどうかを返します。
     * @param  parentComponent 親コンポーネント
     * @param  msg メッセージ
     */
    public static boolean messageClickOK(Component parentComponent, Object msg) {
	final Object[] options = {"OK"};
	final int res = JOptionPane.showOptionDialog(parentComponent,
							     msg,
							     "Message",
							     JOptionPane.DEFAULT_OPTION,
							     JOptionPane.PLAIN_MESSAGE,
							     null,
							     options,
							     options[0]);
	// showOptionDialog returns the chosen option's index, 0 for OK, or -1 (CLOSED_OPTION) when the
	// window is closed without a choice.
	if (res == -1) return false;//closed
	else return true;//ok
    }

    /**
     * 確認メッセージを表示します。
     * @param  parentComponent 親コンポーネント
     * @param  msg メッセージ
     */
    public static boolean confirm(Component parentComponent, Object msg) {
	final int res = JOptionPane.showConfirmDialog(parentComponent,
							   msg,
							   "Confirm",
							   JOptionPane.YES_NO_OPTION);
	// Choosing No or closing the window both give false.
	if (res == JOptionPane.YES_OPTION) return true;
	else return false;
    }

}
