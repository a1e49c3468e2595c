/*
 * Carries one index record as public, mutable String fields that callers read and write directly;
 * every field starts as null, and no method checks or copies them.
 */
package jp.co.melrodex.bio.cadlive.old.v1_0betac_d.XML.index;

public class IndexSchema {

  // クラス用メンバー変数

  public String speciesID               = null;
  public String speciesName             = null;
  public String biologicalProcessID     = null;
  public String directry                = null;
  public String biologicalProcessName   = null;
  public String annotation              = null;
  public String xmlFileName             = null;
  public String author                  = null;
  public String ipAddress               = null;
  public String date                    = null;
}
