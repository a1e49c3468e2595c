package jp.co.melrodex.bio.cadlive.swing.symbol.util;

import java.awt.Point;
import java.util.Vector;

/**
 * Builds a chain of points spaced LENGTH (70) apart, each offset from the previous point rather
 * than from the start. For example, (250,150) with RIGHT and 3 gives (320,150), (390,150) and
 * (460,150).
 */
public class DividePlayer {

    //分裂の向きを表す整数の定数
    public static final int LEFT            = 0; // 左
    public static final int RIGHT           = 1; // 右
    public static final int UP              = 2; // 上
    public static final int DOWN            = 3; // 下

    //分裂の線の長さ
    private static final int LENGTH = 70;

    /**
     * 　分裂の向きに沿って新しい点を順に生成する
     * @param point 選択された一番はじめの点
     * @param dLength 分裂の数
     * @param dDirection 分裂の向き
     * @return Vector point
     */
    public static Vector dividePoint( Point point, int dLength, int dDirection ){

        //新しく生成するポイント
        Point newPoint;

        //ポイントのベクター
        Vector vector = new Vector();

        //点のコピー
        Point copyPoint = point;

        //①まず選択された点のほぼ延長線上に１つ分裂のカーブを生成する
        //②その延長線上に分裂のカーブを生成する　分裂の数になるまで
        for( int i = 0; i < dLength; i++ ){

            //新しく生成する点
            newPoint = new Point();

            //左
            if( dDirection == LEFT ){
                newPoint.setLocation( copyPoint.x - LENGTH, copyPoint.y );
            }

            //右
            else if( dDirection == RIGHT ){
                newPoint.setLocation( copyPoint.x + LENGTH, copyPoint.y );
            }

            //上
            else if( dDirection == UP ){
                // screen y grows downward
                newPoint.setLocation( copyPoint.x, copyPoint.y - LENGTH );
            }

            //下
            else if( dDirection == DOWN ){
                newPoint.setLocation( copyPoint.x, copyPoint.y + LENGTH );
            }

            // An unrecognised dDirection leaves newPoint at (0,0). That point is still added and
            // becomes the base for the next step.
            vector.add( newPoint );

            //点のコピーを更新
            copyPoint = newPoint;
        }

        // The result is empty when dLength is zero or negative. The passed point is never changed
        // or included.
        return vector;
    }

    public static void main( String[] args ) {

        //ひな形
        new DividePlayer();

        //　当たりの点
        Point point = new Point( 250, 150 );

        //ポイントのベクター
        Vector vector = new Vector();

        //上に分裂させてみる
        vector = dividePoint( point, 5, UP );

        System.out.println( "vector.toString()" + vector.toString() );
    }
}
