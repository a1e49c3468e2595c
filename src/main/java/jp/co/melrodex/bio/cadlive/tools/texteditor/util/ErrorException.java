/*
 * Checked exception with an optional message and no state of its own.
 */
package jp.co.melrodex.bio.cadlive.tools.texteditor.util;

public class ErrorException extends Exception{
	public ErrorException() {
		super();
	}
	public ErrorException(String msg) {
		super(msg);
	}
}
