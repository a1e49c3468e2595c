/*
 * Text field that passes each changed-value event to a DomainNameListner. A static counter drops
 * notifications that arrive while one is still being handled.
 */
package jp.co.melrodex.bio.cadlive.swing.symbol.util.table;

class DomainNameTextEditor extends DomainNameText {

	protected DomainNameListner FWNlistener = new DomainNameListner();

	/**
	 * This counter is static, so every editor instance shares it.
	 */
	private static int listenerCount = 0;

	public DomainNameTextEditor() {
		super();
	}

	public void event() {
		// ignore nested notifications while one is being handled
		listenerCount++;
		if (listenerCount > 1) {
			return;
		}
		FWNlistener.event();
		listenerCount = 0;
	}

}
