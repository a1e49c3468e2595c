// Stand-in for the third-party Jimi image library (served by no registry): only the call
// swing.menuitem.ExportPNG makes, handed on to javax.imageio.
package com.sun.jimi.core;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.ImageIO;

/**
 * Writes an image to a stream in the format its MIME type names.
 */
public class Jimi {

	public static void putImage(String mimeType, Image image, OutputStream out) throws IOException {
		BufferedImage buffered;
		if (image instanceof BufferedImage) {
			buffered = (BufferedImage) image;
		} else {
			buffered = new BufferedImage(image.getWidth(null), image.getHeight(null), BufferedImage.TYPE_INT_RGB);
			Graphics g = buffered.getGraphics();
			g.drawImage(image, 0, 0, null);
			g.dispose();
		}
		String format = mimeType.substring(mimeType.indexOf('/') + 1);
		if (!ImageIO.write(buffered, format, out)) {
			throw new IOException("No writer for " + mimeType);
		}
	}
}
