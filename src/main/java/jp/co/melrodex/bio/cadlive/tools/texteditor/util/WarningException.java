/*
 * Checked exception carrying an optional message and no state beyond what Exception itself holds.
 */
package jp.co.melrodex.bio.cadlive.tools.texteditor.util;

public class WarningException extends Exception {

    public WarningException() {
        super();
    }

    /**
     * @param reason 例外メッセージ
     */
    public WarningException(String reason) {
        super(reason);
    }

}
