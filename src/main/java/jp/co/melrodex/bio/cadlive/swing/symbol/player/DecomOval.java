/*
 * Fixed 10x10 outline circle centred on the shape's centre, with its type passed to the
 * constructor. It draws only an outline in the current colour, and its hit test never matches.
 */
package jp.co.melrodex.bio.cadlive.swing.symbol.player;

import java.awt.Graphics;
import java.awt.Point;

import jp.co.melrodex.bio.cadlive.swing.symbol.SymbolCtrl;
import jp.co.melrodex.bio.cadlive.swing.symbol.shapeIf;

public class DecomOval extends shapeIf{
        private static final int WIDTH = 10;
        private static final int HEIGHT = 10;

        public DecomOval(String type){
                isUpperCompression = false;
                setType(type);
        }
        /**
         * Returns the constant size regardless of any size set through the superclass.
         */
        public int getWidth(){
            return this.WIDTH;
        }
        public int getHeight(){
            return this.HEIGHT;
        }

        /**
           * 分解項の描画
           *
           * @param g Graphicsオブジェクト
           * @param ctl SymbolCtrlオブジェクト
           */
          public void draw(Graphics g, SymbolCtrl ctl){
             g.drawOval(getCX() -
                        (WIDTH / 2),
                        getCY() -
                        (HEIGHT / 2),
                        WIDTH,
                        HEIGHT);
     }
     /**
      * Reports no point as inside, so this oval never counts as selected by position.
      */
     public boolean isExist(Point p){
                return false;
        }
}
