/*
 * Finds species and reactions in one model held by the ModelManager singleton. search first keeps
 * the species whose class group and name pass the filters. It then keeps the reactions that refer
 * to any of those species by species ID. The results are stored in fields that the getters read
 * after the call, and each search replaces them. The reaction pass is skipped when no species
 * matched, and the class filter compares against the group returned by getMaterial rather than the
 * raw class.
 */
package jp.co.melrodex.bio.cadlive.XML.util.misc;

import java.io.IOException;
import java.util.Vector;

import javax.xml.transform.TransformerException;

import jp.co.melrodex.bio.cadlive.XML.domain.Model;
import jp.co.melrodex.bio.cadlive.XML.domain.ModelManager;
import jp.co.melrodex.bio.cadlive.XML.domain.Modifier;
import jp.co.melrodex.bio.cadlive.XML.domain.Reaction;
import jp.co.melrodex.bio.cadlive.XML.domain.ReferenceIF;
import jp.co.melrodex.bio.cadlive.XML.domain.Specie;
import jp.co.melrodex.bio.cadlive.XML.domain.SpecieReference;
import jp.co.melrodex.bio.util.misc.FileLockException;
import jp.co.melrodex.bio.util.misc.StringTool;

//シンボル検索機能
public class SearchEngine
{
	//////////////////////////////////////////////////////////////////////
	//定数
	//////////////////////////////////////////////////////////////////////
	public static final int AND=1;
	/**
	 * AND needs every name term to occur in a species name; OR needs at least one term to occur.
	 */
	public static final int OR=2;
	//////////////////////////////////////////////////////////////////////
	//for search
	//////////////////////////////////////////////////////////////////////
	private String modelName=null;				//対象モデル名
	/**
	 * Species that passed both filters, kept in the model's species order and filled by search.
	 */
	private Vector specieList=null;				//対象シンボル(Specie)
	/**
	 * Reactions that refer to at least one collected species, in the model's reaction order.
	 */
	private Vector reactionList=null;			//対象反応(Reaction)
	
	/**
	 * Holds the searched name only once a model with that name has been found; search does not
	 * assign it otherwise.
	 */
	public String getModelName()
	{
		return modelName;
	}

	public Vector getSpecieList()
	{
		return specieList;
	}

	public Vector getReactionList()
	{
		return reactionList;
	}

	//条件を指定して検索.
	//specieNameList≠"" specieClass=""でシンボル名に対してのみ検索.
	//specieNameList≠"" specieClass≠""でシンボル名とspecieClassに対する検索.
	//specieNameList=""  specieClass≠""でspecieClassに対する検索.
	public void search(String modelName,String specieClass,Vector specieNameList,int searchType)
		throws FileLockException,InterruptedException,IOException,TransformerException
	{
		//防御コード
		specieList=new Vector();
		// Both lists are recreated before the model lookup, so a search that finds no model or no
		// species returns empty lists rather than earlier results.
		reactionList=new Vector();

		//大文字、小文字を無視して検索を行う為SpecieNameListを取得
		Vector tmpSpecieNameList=new Vector(specieNameList.size());
		// Terms are upper-cased once here, and each species name is upper-cased when compared,
		// which makes the name test a case-insensitive substring match; a null element throws
		// NullPointerException here.
		for(int i=0;i<specieNameList.size();i++)
		{
			String name=(String)specieNameList.get(i);
			tmpSpecieNameList.addElement(name.toUpperCase());
		}
		
		//ModelManager
		ModelManager modelManager=ModelManager.instance();
		
		//Modelを取得
		for(int i=0;i<modelManager.getModelList().size();i++)
		{
			Model model=(Model)modelManager.getModelList().get(i);
			// Model names must match exactly, including case, and only the first model with that
			// name is searched because the loop is left after it.
			if(model.getName().equals(modelName))
			{
				//提示したモデルが一致
				this.modelName=modelName;
				
				//条件を満たすSpecieを取得
				for(int s=0;s<model.getListOfSpecies().size();s++)
				{
					Specie specie=model.getListOfSpecies(s);

					//SpecieClassの条件を満たした場合のみ取得
					boolean isHitClass=false;

					//SpecieClassを取得
					if(specieClass.length()==0)
					{
						//SpecieClass検索条件なし
						isHitClass=true;
					}
					else
					{
						// Matches on the material group, so the criterion "DNA" selects species of
						// class DNA_gene, DNA_promoter, DNA_enhancer or DNA_others. An unknown
						// class gives null and never matches.
						if(specieClass.equals(getMaterial(specie.getSpecieClass())))
						{
							isHitClass=true;
						}
						else
						{
							isHitClass=false;
						}
					}

					//SpecieClassの条件を満たした場合
					if(isHitClass)
					{
						//SpecieName検索
						boolean isHitSpecieName=true;
						// The flag starts true, so an empty name list accepts every species that
						// passed the class filter. With AND the loop stops at the first missing
						// term with false, and with OR it stops at the first found term with true.
						// For example, terms "ATP" and "KIN" against the name "ATPase" give false
						// under AND (at "KIN") and true under OR (at "ATP").
						for(int sp=0;sp<tmpSpecieNameList.size();sp++)
						{
							String specieName=(String)tmpSpecieNameList.get(sp);
							if(specie.getName().toUpperCase().indexOf(specieName)==-1)
							{
								//ヒットせず
								isHitSpecieName=false;
								if(searchType==SearchEngine.AND)
								{
									//ヒットしない要素があれば停止
									break;
								}
							}
							else
							{
								//ヒット
								isHitSpecieName=true;
								if(searchType==SearchEngine.OR)
								{
									//ヒットする要素があれば停止
									break;
								}
							}
						}

						//SpecieNameを満たしていれば追加
						if(isHitSpecieName==true)
						{
							//条件を満たすため登録
							specieList.addElement(specie);
						}
					}
				}

				// With no collected species no reaction can match, so the model loop ends here
				// with an empty reaction list.
				if(specieList.size()==0)
				{
					//条件を満たすSpeicesが無いので即座に検索終了
					break;
				}

				//条件を満たすReactionを取得
				for(int r=0;r<model.getListOfReactions().size();r++)
				{
					// A reaction is kept when a reactant, a product, its modifier or its modifier
					// complex refers to one of the species collected above.
					Reaction reaction=model.getListOfReactions(r);
					
					//条件に合致したことを示すフラグ
					boolean isHitReaction=false;
					
					//Reactantsを検索
					if(isHitReaction==false)
					{
						//1以上合致したらヒット宣言
						if(isHitSpecieReference(reaction.getListOfReactants(),specieList)==true)
						{
							isHitReaction=true;
						}
					}

					//Productsを検索
					if(isHitReaction==false)
					{
						//1以上合致したらヒット宣言
						if(isHitSpecieReference(reaction.getListOfProducts(),specieList)==true)
						{
							isHitReaction=true;
						}
					}

					//Modifierを検索
					Modifier modifier=reaction.getModifier();
					// Reactants, products, modifier and modifier complex are tried in that order,
					// and each is tried only while no earlier part has matched. The null checks
					// skip reactions that have no modifier or no modifier reference.
					if(isHitReaction==false&&modifier!=null&&modifier.getSpecieReference()!=null)
					{
						if(isHitSpecieReference(modifier.getSpecieReference(),specieList)==true)
						{
							isHitReaction=true;
						}
					}
					
					//Modifier Complexを検索
					if(isHitReaction==false&&reaction.getModifierComplex()!=null)
					{
						//1以上合致したらヒット宣言
						if(isHitSpecieReference(reaction.getModifierComplex(),specieList)==true)
						{
							isHitReaction=true;
						}
					}
					
					//条件を満たしたためReactionを登録
					if(isHitReaction==true)
					{
						// A reaction is added at most once, because the checks stop after the
						// first part that matches.
						reactionList.addElement(reaction);
					}
				}
				
				// Ends the search after the first model whose name matched.
				break;
			}
		}
	}
	
	//指定された一覧の中にヒットするものがあるかを判定.
	private boolean isHitSpecieReference(Vector specieReferenceList,Vector specieList)
	{
		// Returns on the first reference that points to a collected species. References of any
		// other type are skipped, and an empty list gives false.
		for(int i=0;i<specieReferenceList.size();i++)
		{
			ReferenceIF reference=(ReferenceIF)specieReferenceList.get(i);
			
			//参照種別2はSpecieReference
			if(reference.getReferenceType()==ReferenceIF.SPECIE_TYPE)
			{
				// The cast relies on SPECIE_TYPE marking SpecieReference entries.
				SpecieReference specieReference=(SpecieReference)reference;
				
				if(isHitSpecieReference(specieReference,specieList)==true)
				{
					return true;
				}
			}
		}
		return false;
	}

	//一覧の中にSpecieReferenceを含むか否かを判定.
	//含んでいればtrue、他はfalse.
	private boolean isHitSpecieReference(SpecieReference specieReference,Vector specieList)
	{
		// Linear scan by species ID, so each reference costs one comparison per collected species.
		for(int i=0;i<specieList.size();i++)
		{
			Specie specie=(Specie)specieList.get(i);

			if(specieReference.getSpecieID()==specie.getSpecieID())
			{
				//一致すれば即座に終了
				return true;
			}
		}
		//一覧に含まれていない
		return false;
	}

	//SpecieClassよりMaterialを取得
	private String getMaterial(String specieClass)
	{
		// The four DNA_ classes collapse to "DNA", every other listed class maps to itself, and
		// any other string leaves null.
		String material = null;
		if(specieClass.equals("DNA_gene"))
		{
			material = "DNA";
		}
		else if(specieClass.equals("DNA_promoter"))
		{
			material = "DNA";
		}
		else if(specieClass.equals("DNA_enhancer"))
		{
			material = "DNA";
		}
		else if(specieClass.equals("DNA_others"))
		{
			material = "DNA";
		}
		else if(specieClass.equals("RNA"))
		{
			material = "RNA";
		}
		else if(specieClass.equals("protein"))
		{
			material = "protein";
		}
		else if(specieClass.equals("metabolite"))
		{
			material = "metabolite";
		}
		else if(specieClass.equals("environmental_factor"))
		{
			material = "environmental_factor";
		}
		else if(specieClass.equals("ion_signal"))
		{
			material = "ion_signal";
		}
		else if(specieClass.equals("complex"))
		{
			material = "complex";
		}
		else if(specieClass.equals("modifier_complex"))
		{
			material = "modifier_complex";
		}
		else if(specieClass.equals("modified"))
		{
			material = "modified";
		}
		else if(specieClass.equals("small_molecule"))
		{
			material = "small_molecule";
		}
		else if(specieClass.equals("text_option"))
		{
			material = "text_option";
		}
		else if(specieClass.equals("others"))
		{
			material = "others";
		}
		else
		{
			// An unrecognised class is only reported on standard output; the null result makes the
			// class test fail for that species.
			System.out.println("不明なSpecieClassが検出されました！:"+toString()+":String getMaterial(String specieClass)");
		}
		return material;
	}
	
	private static String parseString(String org)
	{
		return StringTool.parseString(org);
	}
	public static void main(String args[])
	{
	}
}
