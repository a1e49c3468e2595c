package jp.co.melrodex.bio.cadlive.old.v2_0.util;

import java.util.Vector;

import jp.co.melrodex.bio.cadlive.old.v2_0.XML.domain.Model;
import jp.co.melrodex.bio.cadlive.old.v2_0.virtualsymbol.VBiologicalProcess;
import jp.co.melrodex.bio.cadlive.old.v2_0.virtualsymbol.VPanelInformation;
import jp.co.melrodex.bio.cadlive.old.v2_0.virtualsymbol.VSpecies;

/**
 * VSからModelを生成する機能
 */
public class VSTranslator {

	/**
	 * Package-private and null after the no-argument constructor; it is passed unchanged to
	 * BuildModel.
	 */
	String xmlFileName;
	/** Vspecies key */
	private VSpecies							vSpecies = null;

	/** VBiologicalProcess key */
	private VBiologicalProcess					vBiologicalProcess = null;

	/** VReaction Collection反応：材料の移動　key */
	private Vector								commReaction = null;

	/** VRegulator Collection調節 key */
	private Vector								commRegulator = null;

	/** VPlayer Collection経路表示 key */
	private Vector								commPlayer = null;

	/** VNReaction Collection正反応と逆反応のつながり key */
	private Vector								commNReaction = null;

	/** VREquation Collection反応式 key */
	private Vector								commREquation = null;

	/** VCEquation Collection変換式 key */
	private Vector								commCEquation = null;

	/** VReference Collection参考文献 key */
	private Vector								commReference = null;

	/** VCellularLayout Collection細胞配置 key */
	private Vector								commCLayout = null;

	/** VCompartmentInformation Collection細胞パーツ key */
	private Vector								commCInformation = null;

	/** VLStatus Collection状態表記 key */
	private Vector								commLStatus = null;

	/** パネルの表記 key */
	private VPanelInformation					vPanelInformation = null;

	public VSTranslator() {
	}

	public VSTranslator(String fileName){
		this();
		this.xmlFileName = fileName;
	}

	/**
	 * Uses the fields filled by setReferenceToVS. If that method was never called, every value
	 * passed to BuildModel below is null.
	 */
	public Model convert() throws Exception{

		BuildModel model = new BuildModel(this.xmlFileName);

		//set Model
		model.setModel(this.vBiologicalProcess);

		//set Panel
		model.setPanel(this.vPanelInformation);

		//set Symbol
		model.setSymbols(this.commCInformation);

		//set Compartments
		model.setCompartments(this.commCLayout);

		//set Specie
		model.setSpecies(this.commPlayer, this.commReaction, this.commRegulator, this.commREquation);

		//set Reaction
		model.setReactions(this.commReaction, this.commRegulator, this.commPlayer, this.commREquation, this.commLStatus);

		return model.getModel();
	}

	/**
	 * リファレンスマテリアルナンバーからシンボル種別を取得します。
	 * @param materialNo String
	 * @param classification String DNAの分類
	 * @return String 種別
	 */

	public static String getSpecieClass(String materialNo, String classification){
		// materialNo must not be null. 12 and 14 map to an empty string, 112 and 114 both map to
		// DNA_gene, and any number not listed maps to null.
		if (materialNo.equals("2")){
			return "RNA";
		}else if(materialNo.equals("3")){
			return "protein";
		}else if(materialNo.equals("4")){
			return "metabolite";
		}else if(materialNo.equals("5")){
			return "environmental_factor";
		}else if(materialNo.equals("6")){
			return "ion_signal";
		}else if(materialNo.equals("7")){
			return "complex";
		}else if(materialNo.equals("15")){
			return "modifier_complex";
		}else if(materialNo.equals("8")){
			return "modified";
		}else if(materialNo.equals("9")){
			return "small_molecule";
		}else if(materialNo.equals("10")){
			return "text_option";
		}else if(materialNo.equals("11")){
			return "others";
		}else if(materialNo.equals("12")){
			return "";
		}else if(materialNo.equals("14")){
			return "";
		}else if(materialNo.equals("112")){
			return "DNA_gene";
		}else if(materialNo.equals("114")){
			return "DNA_gene";
		}else if(materialNo.equals("116")){
			// Only 116 looks at classification. A null or any value other than enhancer or
			// promoter gives DNA_others.
			if (classification == null){
				return "DNA_others";
			}else if (classification.equals("enhancer")){
				return "DNA_enhancer";
			}else if (classification.equals("promoter")){
				return "DNA_promoter";
			}else{
				return "DNA_others";
			}
		}else{
			return null;
		}
	}

		/**
		 * @param commSpecie Vector
		 * @param commBProcess Vector
		 * @param commReaction Vector
		 * @param commPlayer Vector
		 * @param commRegulator Vector
		 * @param commREquation Vector
		 * @param commCEquation Vector
		 * @param commCLayout Vector
		 * @param commCInformation Vector
		 * @param commLStatus Vector
		 * @param commPanelInfo Vector
		 */
		public void setReferenceToVS(
				Vector commSpecie, Vector commBProcess,
				Vector commReaction, Vector commPlayer, Vector commRegulator,
				Vector commREquation, Vector commCEquation, Vector commCLayout,
				Vector commCInformation, Vector commLStatus, Vector commPanelInfo) {

			// Only the first element of commSpecie, commBProcess and commPanelInfo is kept. A
			// non-null but empty Vector makes firstElement throw NoSuchElementException.
			if (commSpecie != null) {
				this.vSpecies = (VSpecies) commSpecie.firstElement();
			} else {
				this.vSpecies = null;
			}
			if (commBProcess != null) {
				this.vBiologicalProcess = (VBiologicalProcess) commBProcess.
						  firstElement();
			} else {
				this.vBiologicalProcess = null;
			}

			// These Vectors are stored as given, not copied, so later changes made by the caller
			// show up in convert.
			this.commReaction = commReaction;
			this.commRegulator = commRegulator;
			this.commPlayer = commPlayer;
			this.commREquation = commREquation;
			this.commCEquation = commCEquation;
			this.commCLayout = commCLayout;
			this.commCInformation = commCInformation;
			this.commLStatus = commLStatus;

			if (commPanelInfo != null) {
				this.vPanelInformation = (VPanelInformation) commPanelInfo.
						  firstElement();
			} else {
				this.vPanelInformation = null;
			}
		}

}
