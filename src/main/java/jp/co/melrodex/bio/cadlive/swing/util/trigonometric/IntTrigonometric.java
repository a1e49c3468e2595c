package jp.co.melrodex.bio.cadlive.swing.util.trigonometric;

/**
 * IntTrigonometric.java
 *
 */

public class IntTrigonometric {
	/* 円周率 */
	public static double PI;
	/* ルート */
	public static double[] intsqrt = new double[10];
	/* COS, SIN, TANの値 */
	public static double[] intcos = new double[360];
	public static double[] intsin = new double[360];
	/**
	 * Index k holds tan(k-90 degrees) for k 1..179. setTan sets index 0 (-90 degrees) to
	 * Integer.MIN_VALUE.
	 */
	public static double[] inttan = new double[180];
	/* ↑↑↑TAN, ATANに関しては、-90 - 0 - 90に対応 ↑↑↑*/
	
	/**
	 * 円周率を設定
	 */
	public static void setPI(){
		PI = Math.PI;
	}
	
	/**
	 * 円周率を取得
	 * @return
	 */
	public static double getPI(){
		return PI;
	}

	/**
	 * ルートを設定
	 */
	public static void setSqrt(){
		// All tables stay zero until their set method runs, so call main or every setter before
		// any getter.
		for(int i=0; i<10; i++){
			intsqrt[i] = Math.sqrt(i);
		}
	}
	
	/**
	 * ルートを取得
	 * @param i
	 * @return
	 */
	public static double getSqrt(int i){
		return intsqrt[i];
	}

	/**
	 * COSを設定
	 */
	public static void setCos(){
		for(int i=0; i<360; i++){
			intcos[i] = Math.cos(Math.toRadians(i));
		}
	}
	
	/**
	 * COSを取得（引数が不正な場合は値を調整）
	 * @param i
	 * @return
	 */
	public static double getCos(int i){
		// Folds any int into 0..359 by whole turns, e.g. 725 -> 5 and -30 -> 330. Large values
		// loop once per turn.
		for(; i>=360; i-=360){
		}
		for(; i<0; i+=360){
		}
		return intcos[i];
	}

	/**
	 * SINを設定
	 */
	public static void setSin(){
		for(int i=0; i<360; i++){
			intsin[i] = Math.sin(Math.toRadians(i));
		}
	}
	
	/**
	 * SINを取得（引数が不正な場合は値を調整）
	 * @param i
	 * @return
	 */
	public static double getSin(int i){
		for(; i>=360; i-=360){
		}
		for(; i<0; i+=360){
		}
		return intsin[i];
	}

	/**
	 * TANを設定
	 */
	public static void setTan(){
		inttan[0] = Integer.MIN_VALUE;
		for(int i=1; i<180; i++){
			inttan[i] = Math.tan(Math.toRadians(i-90));
		}
	}
	
	/**
	 * TANを取得（引数が不正な場合は値を調整）
	 * @param i
	 * @return
	 */
	public static double getTan(int i){
		// Folds into -90..89 by half turns, e.g. 100 -> -80, so the index i+90 stays within
		// 0..179.
		for(; i>=90; i-=180){
		}
		for(; i<-90; i+=180){
		}
		return inttan[i+90];
	}

	/**
	 * ATANを取得（度）
	 * @param div
	 * @return
	 */
	public static int getAtan(double div){
		int i;
		// Scans for the first whole degree whose tangent is not below div, rounding up. div 0
		// gives 0; div above every entry gives 90.
		for(i=0; (div>getTan(i-90)) && (i<180); i++){
		}
		return i-90;
	}

	/**
	 * ATANを取得（ラジアン）
	 * @param div
	 * @return
	 */
	public static double getAtanRad(double div){
		int i;
		for(i=0; (div>getTan(i-90)) && (i<180); i++){
		}
		return Math.toRadians(i-90);
	}

	/**
	 * メインメソッド（初期化）
     * @param args
     */
    public static void main(String[] args){
		new IntTrigonometric();
		setPI();
		setSqrt();
		setCos();
		setSin();
		setTan();
	}

}
