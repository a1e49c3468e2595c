/*
 * Handles the next step of the opening dialog by copying its species, biological process and
 * cellular layouts into MainPanel's shared static vectors. Each vector is replaced, not appended
 * to. Layout geometry is scaled by the first panel entry's expand value divided by 400; when no
 * panel entry exists, a default one with expand 1600 is created first. After filling the vectors
 * it calls MainPanel.ReturnDialog and then hides the opening dialog.
 */
package jp.co.melrodex.bio.cadlive.swing;

import java.util.Vector;

import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VBiologicalProcess;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VCellularLayout;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VPanelInformation;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VSpecies;
import jp.co.melrodex.bio.util.misc.CommonACCY;

class NetworkConstructor_NextAction  implements java.awt.event.ActionListener{
	OpeningDialog od = null;
	MainPanel MP = null;

	public NetworkConstructor_NextAction(OpeningDialog od,MainPanel MP){
		this.od = od;
		this.MP = MP;
	}

	public void actionPerformed(java.awt.event.ActionEvent ae){
		// With no MainPanel on the dialog nothing is copied and the dialog stays visible.
		if(od.MP ==null){
			return;
		}
		try{
			VSpecies vspecies = new VSpecies();
			vspecies.setSpecies_ID(od.getSpeciesID());
			vspecies.setSpeciesName(od.getSpeciesName());
			Vector commSPForMain = new Vector();
			commSPForMain.addElement(vspecies);
			// Each shared vector becomes a new one-element vector holding only this selection.
			MainPanel.commSpecies = commSPForMain;



			VBiologicalProcess vbiologicalProcess = new VBiologicalProcess();
			vbiologicalProcess.setSpecies_ID(od.getSpeciesID());
			vbiologicalProcess.setBiologicalProcess_ID(od.getBiologicalprocessID());
			vbiologicalProcess.setBiologicalProcessName(od.getBiologicalprocessName());
			Vector commBPForMain = new Vector();
			commBPForMain.addElement(vbiologicalProcess);
			MainPanel.commBProcess = commBPForMain;

			// Builds the layouts and, when commPanelInfo is empty, seeds it with an expand of
			// 1600.
			setCommCLayout();
			if(MainPanel.commPanelInfo == null || MainPanel.commPanelInfo.size()< 1){
				setCommPanelInfo();
			}
			MP.ReturnDialog(false,null);
		}catch(Exception ex){
			ex.printStackTrace();
		}
		// This sits outside the try, so the dialog is hidden even when an exception skipped
		// ReturnDialog.
		od.hide();
	}
	public void setCommCLayout() throws Exception{
		Vector vsCLayout = new Vector();
		// Layout rows take their IDs from MainPanel's static fields, while the species and process
		// entries above take them from the dialog.
		String speciesID = getSpeciesID();
		String biologicalID = getBiologicalID();
		if(MainPanel.commPanelInfo == null || MainPanel.commPanelInfo.size()< 1){
			MainPanel.commPanelInfo = new Vector();
			VPanelInformation vPanelInformation =new VPanelInformation();
			vPanelInformation.setSpecies_ID(od.getSpeciesID());
			vPanelInformation.setBiologicalProcess_ID(od.getBiologicalprocessID());
			// An expand of 1600 over 400 gives a magnification of 4.
			vPanelInformation.setExpand(Integer.toString(1600));
			MainPanel.commPanelInfo.add(vPanelInformation);
		}
                VPanelInformation vPanelInformation =(VPanelInformation) MainPanel.commPanelInfo.firstElement();
                // Only the first panel entry sets the scale; an expand of 600 gives 1.5.
                double magnification=CommonACCY.changeStringToDouble(vPanelInformation.getExpand())/400;

		for(int i = 0;i<od.CL.size();i++){
			CellularLayoutIf clIF = (CellularLayoutIf)od.CL.elementAt(i);
			VCellularLayout vCL = new VCellularLayout();
			vCL.setSpecies_ID(speciesID);
			vCL.setBiologicalProcess_ID(biologicalID);
			// Layout ids are 1-based positions in od.CL, so the third entry gets 3.
			vCL.setCellularLayout_id(Integer.toString(i+1));
			vCL.setCellularLayout(clIF.getNo());

			boolean flg = false;
			String m_CellularLayout_no ="";
			// Finds the combo entry equal to the layout's number text and keeps its part before
			// the first dot, so an entry 3.abc yields 3. A matching entry without a dot makes
			// substring throw, which aborts the whole action.
			for(int k = 0 ; k < od.ComboList.length; k++){
				if(clIF.getNo().equals(od.ComboList[k])){
					int offset =od.ComboList[k].indexOf(".");
					m_CellularLayout_no = od.ComboList[k].substring(0,offset);
					flg = true;
					break;
				}
			}
			// No matching entry, or a prefix of 9, both store 9.
			if(flg &&( !"9".equals(m_CellularLayout_no))){
				vCL.setCellularLayout_no(m_CellularLayout_no);
			}else{
				vCL.setCellularLayout_no("9");
			}
			vCL.setCellularLayout_cat(clIF.getCat());

                        // Only a first layout with a negative x is copied unscaled. Every other
                        // layout is multiplied and truncated to int, so x 25 at 1.5 becomes 37.
                        if (clIF.getCX() < 0 && i == 0){
                          vCL.setCellularLayout_cx(Integer.toString(clIF.getCX()));
                          vCL.setCellularLayout_cy(Integer.toString(clIF.getCY()));
                          vCL.setCellularLayout_l(Integer.toString(clIF.getLn()));
                          vCL.setCellularLayout_h(Integer.toString(clIF.getH()));
                          vCL.setCellularLayout_w(Integer.toString(clIF.getW()));
                        }else{
                          vCL.setCellularLayout_cx(Integer.toString((int) (clIF.getCX()*magnification)));
                          vCL.setCellularLayout_cy(Integer.toString((int) (clIF.getCY()*magnification)));
                          vCL.setCellularLayout_l(Integer.toString((int) (clIF.getLn()*magnification)));
                          vCL.setCellularLayout_h(Integer.toString((int) (clIF.getH()*magnification)));
                          vCL.setCellularLayout_w(Integer.toString((int) (clIF.getW()*magnification)));
                        }

			// Colour and volume are copied without scaling.
			vCL.setCellularLayout_R(Integer.toString(clIF.getR()));
			vCL.setCellularLayout_G(Integer.toString(clIF.getG()));
			vCL.setCellularLayout_B(Integer.toString(clIF.getB()));
			vCL.setVolume(clIF.getVolume());
			vsCLayout.addElement(vCL);
		}
		MainPanel.commCLayout = vsCLayout;
	}
	private void setCommPanelInfo() throws Exception{
		Vector vpanelInfoList = new Vector();
		VPanelInformation vpanelInfo = new VPanelInformation();
		vpanelInfo.setSpecies_ID(getSpeciesID());
		vpanelInfo.setBiologicalProcess_ID(getBiologicalID());
		vpanelInfoList.addElement(vpanelInfo);
        MainPanel.commPanelInfo = vpanelInfoList;
	}



	/**
	 * Reads MainPanel's static ID, not the one the dialog shows.
	 */
	private String getSpeciesID() throws Exception{

		return MainPanel.SPECIES_ID;
	}
	public String getBiologicalID() throws Exception{
		return MainPanel.BIO_LOGICAL_PROCESS_ID;
	}


}
