/*
 * Builds the reaction and chemical equation lists by passing the shared static lists on MainPanel,
 * together with the reaction list from the current VModel, to a GeneratorMGR. After generation it
 * writes the generator's two result lists back into MainPanel's static fields, which other code
 * reads afterwards.
 */
package jp.co.melrodex.bio.cadlive.swing;

import java.util.Vector;

import jp.co.melrodex.bio.cadlive.swing.equation.GeneratorMGR;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VModel;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VModelMGR;

/**
 * 数式をＭＧＲインタフェースクラスです
 *
 */
public class EquationMGR
{
    public EquationMGR(){}
public EquationMGR( MainPanel mainPanel ){}
	public boolean	GenerateEquation( Vector	allVBFWReactions )
	{
		boolean	flg = true;
		// The model comes from the VModelMGR singleton at call time.
		VModel vModel = VModelMGR.instance().getVModel();
		GeneratorMGR   vGeneratorMGR = new GeneratorMGR( MainPanel.commReaction , MainPanel.commRegulator, MainPanel.commPlayer ,MainPanel.commREquation ,MainPanel.commCEquation,vModel.getListOfVBFWReactions());
		vGeneratorMGR.GenerateEquation();
		//結果を独自に取り寄せ
		MainPanel.commREquation  = vGeneratorMGR.getReactionEquationList() ;
		MainPanel.commCEquation  = vGeneratorMGR.getChemicalEquationList();
		return	flg;		
	}
	/**
	 * 仮想シンボルから、有効リアクションアイテムを抽出するメソッド検証用
	 * @return 常にnull
	 */
	public Vector		AvailableReaction()
	{
			return( null );
	}
	
	
    public static void main(String[] args){

    }
    
}
