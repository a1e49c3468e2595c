/*
 * Shows a fixed-size about dialog whose labels and OK button are placed with absolute bounds over
 * a background image loaded from the image directory in the application settings. The constructor
 * creates every component first and then calls jHelpInit, which sizes the dialog, places and
 * styles the components and adds them to the content pane; any exception on the way is printed,
 * not thrown.
 */
package jp.co.melrodex.bio.cadlive.swing;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;

import jp.co.melrodex.bio.cadlive.util.CadliveIni;

public class AboutGNetBuilder extends JDialog {
	private final String COPY_RIGHT = "Copyright(C) 2002-2003  Example Software Co.,Ltd.";
	private JLabel versionLabel;
	private JLabel imageLabel;
	private JLabel sinceLabel;
	private JLabel copyrigthLabel;
	private JButton okButton;

	public AboutGNetBuilder(Frame frame, String title, boolean modal) {
		super(frame, title, modal);
		try {
			this.versionLabel = new JLabel("Ver.2.15");
			// The file name is appended directly to whatever CadliveIni returns for the image
			// path, with no separator added here.
			this.imageLabel   = new JLabel(new ImageIcon(CadliveIni.getFilePath("image", "path") + "helpimage.png"));
			this.sinceLabel   = new JLabel("since 2002.04");

			this.copyrigthLabel = new JLabel(COPY_RIGHT);
			this.okButton       = new JButton("OK");

			jHelpInit();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	public AboutGNetBuilder(Frame frame) {
		// Uses the title CADLIVE and makes the dialog modal.
		this(frame, "CADLIVE", true);
	}

	private void jHelpInit() throws Exception {
		this.setSize(new Dimension(500, 295));
		this.setResizable(false);

		// okボタン
		okButton.setFont(new Font("DialogInput", 0, 12));
		okButton.setBounds(new Rectangle(400, 220, 70, 25));
		okButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// OK only hides the dialog, so the same instance can be shown again with its
				// components intact.
				AboutGNetBuilder.this.setVisible(false);
			}
		});

		// ver
		versionLabel.setFont(new Font("DialogInput", 1, 20));
		versionLabel.setBounds(new Rectangle(370, 155, 100, 32));
		versionLabel.setForeground(Color.white);
		// image
		imageLabel.setBounds(new Rectangle(0, 0, 500, 300));
		imageLabel.setForeground(Color.white);

		this.getContentPane().add(copyrigthLabel, null);
		this.getContentPane().add(versionLabel, null);
		this.getContentPane().add(sinceLabel, null);
		this.getContentPane().add(okButton, null);
		// Added last so it sits lowest in the Swing z-order, and the labels and button added
		// before it paint on top of the image.
		this.getContentPane().add(imageLabel, null);
	}
}
