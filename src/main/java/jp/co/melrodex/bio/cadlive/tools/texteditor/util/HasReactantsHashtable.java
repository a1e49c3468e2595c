/*
 * Holds a fixed lookup from reaction-type name to Boolean.TRUE for the 19 reaction types filled in
 * by putData, built once when instance() first creates the shared object. Since every stored value
 * is TRUE, a name that is absent, such as unknown_reaction, gets null from get rather than FALSE.
 */
package jp.co.melrodex.bio.cadlive.tools.texteditor.util;

import java.util.Hashtable;

/** 反応物の有無を示すハッシュ表。
 *  キーは反応タイプ名。
 */
public class HasReactantsHashtable extends Hashtable {
  /**
   * Stays null until the first instance() call, then holds the one table that every later caller
   * gets.
   */
  protected static HasReactantsHashtable thisInstance = null;


  /** コンストラクタ。
    */
  protected HasReactantsHashtable() {
    super();
    // putData runs inside the constructor, so an override of putData in a subclass would run
    // before that subclass's own field initializers.
    putData();
  }

  
  /** 反応物の有無を設定する。
    */
  protected void putData() {
    // 反応物が項として存在するもの
    put("binding", Boolean.TRUE);
    put("binding_with_stoichiometric_changes", Boolean.TRUE);
    put("homo_association_or_modification", Boolean.TRUE);
    put("homo_association_or_modification_with_stoichiometric_changes", Boolean.TRUE);
    put("elimination", Boolean.TRUE);
    put("elimination_with_stoichiometric_changes", Boolean.TRUE);
    put("reversible_conversion", Boolean.TRUE);
    put("irreversible_conversion", Boolean.TRUE);
    put("reversible_conversion_regarding_multicomponent", Boolean.TRUE);
    put("irreversible_conversion_regarding_multicomponent", Boolean.TRUE);
    put("transport", Boolean.TRUE);
    put("option_transport", Boolean.TRUE);
    put("transcription", Boolean.TRUE);
    put("translation", Boolean.TRUE);
    put("degradation", Boolean.TRUE);
    put("inhibition_of_specie", Boolean.TRUE);
    put("activation_of_specie", Boolean.TRUE);
    put("inhibition_of_modifier", Boolean.TRUE);
    put("activation_of_modifier", Boolean.TRUE);
  }


  /** 本クラスのインスタンスを返す。
    * @return 本クラスのインスタンス
    */
  public static HasReactantsHashtable instance() {
    // The table is created lazily on the first call, and each later call returns the same object,
    // so a put made through it is seen by every caller.
    if (thisInstance == null)
      thisInstance = new HasReactantsHashtable();
    return thisInstance;
  }
}
