/*
 * Tests the Network Constructor's zoom adapters, the panel expand dialog, the VSViewer debug pages
 * and the scaling of mouse moves on the canvas. setUp builds an ImagePanel on a fresh shapeCtrl
 * and a NetworkConstructor subclass that returns that panel, so the adapters and the dialog act on
 * it. The magnification lives statically in NCConfiguration and persists between tests, so
 * tearDown and the last test reset it to the default; tearDown also deletes the files a test
 * recorded in written.
 */
package jp.co.melrodex.bio.cadlive.swing.networkconstructor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Vector;

import jp.co.melrodex.bio.cadlive.swing.MainPanel;
import jp.co.melrodex.bio.cadlive.swing.symbol.Square;
import jp.co.melrodex.bio.cadlive.swing.symbol.shapeCtrl;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VCellularLayout;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VPanelInformation;
import jp.co.melrodex.bio.cadlive.util.debug.VSViewer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The NC buttons Zoom In / Zoom Out, Expand and the debug pages written by
 * Synchronize. Needs a display (xvfb in CI): NetworkConstructor is a JInternalFrame, whose
 * default constructor prints a caught exception (it has no image panel of its own).
 */
public class NCCanvasJobsTest {

	/**
	 * A new shape list for each test, so symbols added in one test are absent from the next.
	 */
	private shapeCtrl ctl;
	private ImagePanel imagePanel;
	private NetworkConstructor nc;
	/**
	 * Files the debug-page test found new in data; tearDown deletes them.
	 */
	private Vector written = new Vector();

	@Before
	public void setUp() {
		ctl = new shapeCtrl();
		imagePanel = new ImagePanel(ctl);
		// The default constructor builds no image panel of its own, so this override is what lets
		// the adapters and nc.setImagePanel reach the test's panel.
		nc = new NetworkConstructor() {
			public ImagePanel getImagePanel() {
				return imagePanel;
			}
		};
	}

	@After
	public void tearDown() {
		for (int i = 0; i < written.size(); i++) {
			((File) written.get(i)).delete();
		}
		// The reset runs even after a failed assertion, so the next test again starts at 1.0.
		NCConfiguration.setMagnification(NCConfiguration.DEFAULT_MAGNIFICATION);
	}

	@Test
	public void zoomButtonsStepThroughTheMagnificationsAndStopAtTheEnds() {
		NetworkConstructor_zoomIn_actionAdapter zoomIn = new NetworkConstructor_zoomIn_actionAdapter(nc);
		NetworkConstructor_zoomOut_actionAdapter zoomOut = new NetworkConstructor_zoomOut_actionAdapter(nc);
		// Starts from the default of 1.0 that tearDown restored.
		assertEquals(1.0, NCConfiguration.getMagnificationSize(), 0.0);

		// A null event is passed to the adapters here. The presses step through 100%, 150%, 200%
		// and 400%; at 400% zoomIn is disabled.
		zoomIn.actionPerformed(null);
		assertEquals("150%", nc.zoomMagnification.getText());
		assertEquals(1.5, NCConfiguration.getMagnificationSize(), 0.0);
		zoomIn.actionPerformed(null);
		zoomIn.actionPerformed(null);
		assertEquals("400%", nc.zoomMagnification.getText());
		assertFalse(nc.zoomIn.isEnabled());

		// one step back enables both again
		zoomOut.actionPerformed(null);
		assertEquals("200%", nc.zoomMagnification.getText());
		assertTrue(nc.zoomIn.isEnabled());
		// Five presses from 200% reach 25%, the lowest step, where zoomOut is disabled and zoomIn
		// stays enabled.
		for (int i = 0; i < 5; i++) {
			zoomOut.actionPerformed(null);
		}
		assertEquals("25%", nc.zoomMagnification.getText());
		assertFalse(nc.zoomOut.isEnabled());
		assertTrue(nc.zoomIn.isEnabled());

		// a press on the canvas is scaled back to model coordinates
		java.awt.Point p = NCConfiguration.getLeftMousePoint(new java.awt.Point(100, 40));
		assertEquals(300, p.x);
		assertEquals(120, p.y);
	}

	@Test
	public void expandToTopGrowsThePanelAndShiftsTheSymbols() {
		// The panel starts at size "1600", read from the first entry of MainPanel.commPanelInfo.
		VPanelInformation info = new VPanelInformation();
		info.setExpand("1600");
		MainPanel.commPanelInfo = new Vector();
		MainPanel.commPanelInfo.add(info);
		// The panel is given no main panel in this test.
		imagePanel.setMainPanel(null);
		Square s = new Square();
		s.setID("pl1");
		s.setCX(100);
		s.setCY(50);
		ctl.add(s);
		// the species sits in a cytoplasm circle around it
		VCellularLayout cl = new VCellularLayout();
		// A cytoplasm circle centred on the square at (100,50), with the "l" value 30.
		cl.setCellularLayout("2.cytoplasm");
		cl.setCellularLayout_cat("Circle");
		cl.setCellularLayout_cx("100");
		cl.setCellularLayout_cy("50");
		cl.setCellularLayout_l("30");
		MainPanel.commCLayout = new Vector();
		MainPanel.commCLayout.add(cl);
		nc.setImagePanel(imagePanel);
		nc.setCellularLayout(MainPanel.commCLayout);

		PanelExpandDialog dialog = new PanelExpandDialog(imagePanel);
		// The dialog's default choice grows the panel at the top left: the size goes from 1600 to
		// 2000, and the square moves by the same 400 on both axes, from (100,50) to (500,450).
		// setCelluler then still places it in the cytoplasm.
		dialog.expandButton_actionPerformed(null);
		assertEquals("2000", info.getExpand());
		assertEquals(500, s.getCX());
		assertEquals(450, s.getCY());
		assertEquals("2.cytoplasm", nc.setCelluler(s.getCX(), s.getCY()));

		// the other choice grows the panel at the bottom right: nothing moves
		imagePanel.expandToBottom();
		assertEquals("2400", info.getExpand());
		assertEquals(500, s.getCX());
		assertEquals(450, s.getCY());
	}

	@Test
	public void synchronizeDumpWritesTheDebugPagesUnderData() throws Exception {
		String[] pages = { "VSViewer.html", "VSCover.html", "VSViewerIndex.html",
				"VSpeciesViewer.html", "VWhiteboxViewer.html", "VPlayerViewer.html" };
		for (int i = 0; i < pages.length; i++) {
			File f = new File("data", pages[i]);
			// If any page already exists, the test fails at once; otherwise the before/after
			// comparison below would not see that file as new, and tearDown would skip it.
			assertFalse(pages[i] + " left by another test", f.exists());
		}
		File[] before = new File("data").listFiles();
		Vector none = new Vector();
		// Sixteen empty vectors are enough to make VSViewer write all six pages.
		new VSViewer(none, none, none, none, none, none, none, none, none, none, none,
				none, none, none, none, none);
		File[] after = new File("data").listFiles();
		// File.equals compares paths, so only entries absent from the earlier listing are recorded
		// for deletion.
		for (int i = 0; i < after.length; i++) {
			if (!java.util.Arrays.asList(before).contains(after[i])) {
				written.add(after[i]);
			}
		}
		for (int i = 0; i < pages.length; i++) {
			assertTrue(pages[i], new File("data", pages[i]).isFile());
		}
		// the frameset loads the index and the cover beside it
		String frames = read(new File("data", "VSViewer.html"));
		assertTrue(frames.indexOf("VSViewerIndex.html") >= 0);
		assertTrue(frames.indexOf("VSCover.html") >= 0);
		assertTrue(read(new File("data", "VSViewerIndex.html")).indexOf("VSpeciesViewer.html") >= 0);
	}

	private static String read(File f) throws Exception {
		// ISO-8859-1 maps each byte to one char, so indexOf finds the ASCII file names whatever
		// encoding the page uses.
		return new String(java.nio.file.Files.readAllBytes(f.toPath()), "ISO-8859-1");
	}

	@Test
	public void aMoveOnTheZoomedCanvasIsScaledBackOnce() {
		final java.awt.Point[] seen = new java.awt.Point[1];
		// A second constructor that keeps its own image panel and overrides
		// setCelluler(MouseEvent) to capture the point the motion listener passes on.
		NetworkConstructor plain = new NetworkConstructor() {
			public void setCelluler(java.awt.event.MouseEvent e) {
				seen[0] = e.getPoint();
			}
		};
		// at 200% the canvas point (100,40) is (50,20) of the drawing
		NCConfiguration.setMagnification(5);
		// The finally block restores the default magnification even when the assertion fails.
		try {
			ImagePanel panel = plain.getImagePanel();
			java.awt.event.MouseMotionListener[] ls = panel.getMouseMotionListeners();
			for (int i = 0; i < ls.length; i++) {
				// Only listeners that are inner classes of NetworkConstructor are fired. The
				// panel's own listeners and this test's anonymous subclass have other class names,
				// so they are skipped.
				if (ls[i].getClass().getName().startsWith(NetworkConstructor.class.getName() + "$")) {
					ls[i].mouseMoved(new java.awt.event.MouseEvent(panel, java.awt.event.MouseEvent.MOUSE_MOVED, 0, 0, 100, 40, 0, false));
				}
			}
			// (50,20) shows the point was divided by the 2.0 factor once; dividing twice would
			// give (25,20) halved again, that is (25,10).
			assertEquals(new java.awt.Point(50, 20), seen[0]);
		} finally {
			NCConfiguration.setMagnification(NCConfiguration.DEFAULT_MAGNIFICATION);
		}
	}
}
