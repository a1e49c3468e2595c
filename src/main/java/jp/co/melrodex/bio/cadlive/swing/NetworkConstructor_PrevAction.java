/*
 * Goes back from the opening dialog: when its jButton2 is enabled and it has a MainPanel, hides it
 * and asks MainPanel to show the first dialog again.
 */
package jp.co.melrodex.bio.cadlive.swing;

class NetworkConstructor_PrevAction  implements java.awt.event.ActionListener{
	OpeningDialog od = null;
	MainPanel MP = null;

	public NetworkConstructor_PrevAction(OpeningDialog od,MainPanel MP){
		this.od= od;
		this.MP = MP;
	}

	public void actionPerformed(java.awt.event.ActionEvent ae){
		if(od.jButton2.isEnabled()){
			if(od.MP ==null){
				return;
			}
			od.setVisible(false);

			MP.setVisibleFirstDialog(true);
		}
	}

}
