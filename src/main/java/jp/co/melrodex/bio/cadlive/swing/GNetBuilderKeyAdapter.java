/*
 * Forwards each key press and key release to the matching method of the GNetBuilder given at
 * construction, while key-typed events keep KeyAdapter's empty default.
 */
package jp.co.melrodex.bio.cadlive.swing;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * キーを操作するためのアダプタクラスです。
 */
class GNetBuilderKeyAdapter extends KeyAdapter {
    GNetBuilder adaptee;

    GNetBuilderKeyAdapter(GNetBuilder adaptee) {
        this.adaptee = adaptee;
    }

    public void keyPressed(KeyEvent e) {
        adaptee.keyPressed(e);
    }

    public void keyReleased(KeyEvent e) {
        adaptee.keyReleased(e);
    }
}
