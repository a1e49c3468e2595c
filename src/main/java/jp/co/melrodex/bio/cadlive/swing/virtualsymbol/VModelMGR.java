/*
 * Wraps a VModel behind either a shared instance or separately made instances. instance() builds
 * the shared one with an empty VModel on its first call and returns that same object after that.
 * newInstance creates unshared managers that instance() never returns.
 */
package jp.co.melrodex.bio.cadlive.swing.virtualsymbol;

import jp.co.melrodex.bio.cadlive.XML.domain.Model;

public class VModelMGR {

	private static VModelMGR thisObject = null;
	private VModel vmodel = null;

	private VModelMGR() {
		vmodel = new VModel();
	}

	private VModelMGR(VModel vmodel) {
		this.vmodel = vmodel;
	}

	private VModelMGR(Model model) {
		setModel(model);
	}

	public VModel getVModel() {
		return vmodel;
	}
	public void setVModel(VModel vmodel) {
		this.vmodel = vmodel;
	}
	/**
	 *	モデルからVModelを作る。
	 *	@param model
	 */
	public void setModel(Model model) {
		vmodel = convert(model);
	}

	/**
	 *	VModelからモデルを作る。
	 *	@return model
	 */
	public Model getModel() {
		return convert(vmodel);
	}

	/**
	 *	モデルからVModelを作る。
	 *	@param model
	 *	@return VModel
	 */
	private VModel convert(Model model) {
		return null;
	}
	/**
	 *	VModelから モデルを作る。
	 *	@param vmodel
	 *	@return model
	 */
	private Model convert(VModel vmodel) {
		return null;
	}

	public void clear(){
		// Only the shared instance is replaced, by a fresh manager holding an empty VModel. The
		// manager this is called on keeps its own VModel, and references taken earlier from
		// instance() still see the old one.
		thisObject = new VModelMGR(new VModel());
	}

	public static VModelMGR instance() {
		if (thisObject == null) {
			thisObject = new VModelMGR();
		}
		return thisObject;
	}
	public static VModelMGR newInstance() {
		return new VModelMGR();
	}
	public static VModelMGR newInstance(VModel vmodel) {
		return new VModelMGR(vmodel);
	}
	public static VModelMGR newInstance(Model model) {
		return new VModelMGR(model);
	}
}
