/*
 * Loads images by resource name through this class loader's getResource, returning null when no
 * resource of that name is found.
 */
package jp.co.melrodex.bio.cadlive.util;

import java.awt.Image;
import java.awt.Toolkit;
import java.net.URL;

/**
 * イメージをロードするクラス
 */
public class ImageLoader extends ClassLoader {

	
    /**
     * 引数で指定したファイル名よりイメージをロードする
     *
     * @param name ロードするファイル名
     * @return Image:ロードしたイメージ
     */
    public Image getImage(String name) {
        Image image = null;
        URL url = null;
        
        // This loader is built with the default constructor, so lookup delegates to the system
        // class loader as its parent.
        url = getResource(name);
        
        // A missing resource skips image creation and the method returns null.
        if (url != null)
            image = Toolkit.getDefaultToolkit().createImage(url);
        return image;
    }
}
