package jp.co.melrodex.bio.cadlive.swing;

import static org.junit.Assert.assertNotNull;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import jp.co.melrodex.bio.cadlive.XML.domain.Model;
import jp.co.melrodex.bio.cadlive.swing.networkconstructor.ImagePanel;
import jp.co.melrodex.bio.cadlive.swing.networkconstructor.NetworkConstructor;
import jp.co.melrodex.bio.cadlive.swing.networkconstructor.SymbolIconPanel;
import jp.co.melrodex.bio.cadlive.swing.symbol.LineIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.SymbolIf;
import jp.co.melrodex.bio.cadlive.swing.util.trigonometric.IntTrigonometric;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VReactionEquation;

import org.junit.Assume;

/**
 * Drives the real program for the GUI tests as a user does: starts GNetBuilder as main does,
 * keeps and puts back the home-folder files the start-up writes, presses buttons, answers modal
 * dialogs with a timer and sends mouse events to the canvas of the shown Network Constructor
 * (MainPanel.NC). Needs a display (xvfb in CI).
 */
public class ProgramDriver {

	/** files the start-up writes (index, option names) */
	private static final String[] STARTUP_FILES = {"data/index.xml", "data/index.dtd",
		"conf/option.xml", "conf/OptionSymbolPlayerName.dtd"};

	/** the files restoreHome puts back, and their contents before (null: none) */
	private static File[] written;
	private static byte[][] before;

	/** next free area of the canvas, so the tests do not draw over each other */
	private static int row = 60;

	/** keeps the files the start-up writes, and these others, for restoreHome */
	public static void keepHome(String... more) throws Exception {
		written = new File[STARTUP_FILES.length + more.length];
		before = new byte[written.length][];
		for (int i = 0; i < written.length; i++) {
			written[i] = new File(i < STARTUP_FILES.length ? STARTUP_FILES[i] : more[i - STARTUP_FILES.length]);
			before[i] = written[i].exists() ? Files.readAllBytes(written[i].toPath()) : null;
		}
	}

	/** puts the kept files back; those that were not there are deleted */
	public static void restoreHome() throws Exception {
		for (int i = 0; written != null && i < written.length; i++) {
			if (before[i] == null) {
				written[i].delete();
			} else {
				Files.write(written[i].toPath(), before[i]);
			}
		}
	}

	/** starts the program as main does; its constructor stays in the modal FirstDialog */
	public static void startGNetBuilder() {
		Thread t = new Thread() {
			public void run() {
				new GNetBuilder();
			}
		};
		t.setDaemon(true);
		t.start();
	}

	/**
	 * Starts the program and goes on as the user does (FirstDialog "Next >", then "O K") to an
	 * empty Network Constructor. The home files, and these others, are kept for restoreHome.
	 */
	public static NetworkConstructor openNetworkConstructor(String... more) throws Exception {
		Assume.assumeFalse(GraphicsEnvironment.isHeadless());
		keepHome(more);
		startGNetBuilder();
		press("Next >");
		press("O K");
		for (int i = 0; i < 200 && (MainPanel.NC == null || !MainPanel.NC.isShowing()); i++) {
			Thread.sleep(100);
		}
		assertNotNull(MainPanel.NC);
		return MainPanel.NC;
	}

	/**
	 * Starts the program, leaves the FirstDialog with Cancel and opens the model of this XML, written
	 * to data/name.XML, as File > Open hands it on (MainPanel.ReturnDialog). The home files and the
	 * model file are kept for restoreHome.
	 */
	public static GNetBuilder openModel(String name, String xml) throws Exception {
		Assume.assumeFalse(GraphicsEnvironment.isHeadless());
		File file = new File("data", name + ".XML");
		keepHome("data/sanac.dtd", file.getPath());
		Files.write(file.toPath(), xml.getBytes("SHIFT_JIS"));
		startGNetBuilder();
		pressAndWait("Cancel");
		GNetBuilder gnb = null;
		Frame[] frames = Frame.getFrames();
		for (int i = 0; i < frames.length; i++) {
			if (frames[i] instanceof GNetBuilder) {
				gnb = (GNetBuilder) frames[i];
			}
		}
		final Model model = new Model(file.getAbsolutePath());
		model.load();
		final MainPanel mp = gnb.MP;
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				mp.ReturnDialog(true, model);
			}
		});
		return gnb;
	}

	/** the tables GNetBuilder sets up at start-up; the symbols' geometry uses them */
	public static void trigonometricTables() {
		IntTrigonometric.setPI();
		IntTrigonometric.setSqrt();
		IntTrigonometric.setCos();
		IntTrigonometric.setSin();
		IntTrigonometric.setTan();
	}

	//
	// Buttons and dialogs
	//

	/** clicks the shown button with this text (waits for its window), later on the EDT, then waits 300 ms */
	public static void press(String text) throws Exception {
		final AbstractButton b = shownButton(text);
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				b.doClick();
			}
		});
		Thread.sleep(300);
	}

	/** clicks the shown button with this text (waits for its window) and waits for the click's end */
	public static void pressAndWait(String text) throws Exception {
		final AbstractButton b = shownButton(text);
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				b.doClick();
			}
		});
	}

	/** the shown button with this text in a shown window, waited for up to 30 s */
	private static AbstractButton shownButton(String text) throws Exception {
		for (int i = 0; i < 300; i++) {
			Window[] windows = Window.getWindows();
			for (int k = 0; k < windows.length; k++) {
				AbstractButton b = windows[k].isShowing() ? button(windows[k], text) : null;
				if (b != null) {
					return b;
				}
			}
			Thread.sleep(100);
		}
		throw new AssertionError("no button " + text);
	}

	/** the first shown button under c whose text is this one (blanks around it aside), or null */
	public static AbstractButton button(Container c, String text) {
		Vector v = new Vector();
		all(c, AbstractButton.class, v);
		for (int i = 0; i < v.size(); i++) {
			AbstractButton b = (AbstractButton) v.get(i);
			if (b.isShowing() && b.getText() != null && text.equals(b.getText().trim())) {
				return b;
			}
		}
		return null;
	}

	/** the first component of this class under c, or null */
	public static Component find(Container c, Class type) {
		Vector v = new Vector();
		all(c, type, v);
		return v.size() == 0 ? null : (Component) v.get(0);
	}

	/** every component of this class under c, in order */
	public static void all(Container c, Class type, Vector found) {
		Component[] cs = c.getComponents();
		for (int i = 0; i < cs.length; i++) {
			if (type.isInstance(cs[i])) {
				found.add(cs[i]);
			}
			if (cs[i] instanceof Container) {
				all((Container) cs[i], type, found);
			}
		}
	}

	/** what a timer does with a shown dialog */
	public interface Answer {
		/** true when the answering is done and the timer stops */
		boolean answer(JDialog dialog);
	}

	/** every delay ms, hands each shown dialog to the answer, until it is done; returns the timer */
	public static Timer answerDialogs(int delay, final Answer answer) {
		final Timer timer = new Timer(delay, null);
		timer.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Window[] windows = Window.getWindows();
				for (int i = 0; i < windows.length; i++) {
					if (windows[i] instanceof JDialog && windows[i].isShowing() && answer.answer((JDialog) windows[i])) {
						timer.stop();
						return;
					}
				}
			}
		});
		timer.start();
		return timer;
	}

	/** presses the button of that text in the next shown dialog; returns the timer that waits for it */
	public static Timer pressLater(final String text) {
		return answerDialogs(200, new Answer() {
			public boolean answer(JDialog dialog) {
				AbstractButton b = button(dialog, text);
				if (b != null) {
					b.doClick();
				}
				return b != null;
			}
		});
	}

	//
	// The canvas of the shown Network Constructor
	//

	/** a mouse event of the left button on the canvas */
	public static void mouse(final int id, final int x, final int y) throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				ImagePanel panel = MainPanel.NC.getImagePanel();
				int mod = id == MouseEvent.MOUSE_CLICKED || id == MouseEvent.MOUSE_RELEASED ? 0 : InputEvent.BUTTON1_DOWN_MASK;
				panel.dispatchEvent(new MouseEvent(panel, id, System.currentTimeMillis(), mod, x, y, 1, false, MouseEvent.BUTTON1));
			}
		});
	}

	/** palette icon, then a click on the canvas; returns the new symbol of that class */
	public static SymbolIf place(SymbolIf paletteSymbol, int x, int y) throws Exception {
		MainPanel.NC.setSelectedIcon(new SymbolIconPanel(paletteSymbol));
		Vector v = MainPanel.NC.getShapeCtrl().getVector();
		int n = v.size();
		mouse(MouseEvent.MOUSE_CLICKED, x, y);
		for (int i = n; i < v.size(); i++) {
			if (v.get(i).getClass() == paletteSymbol.getClass()) {
				return (SymbolIf) v.get(i);
			}
		}
		return null;
	}

	/** a reaction line placed at (200, y + 80), its ends dragged onto the species at (100, y) and (300, y) */
	public static LineIf placeBetween(SymbolIf paletteSymbol, int y) throws Exception {
		LineIf line = (LineIf) place(paletteSymbol, 200, y + 80);
		drag(175, y + 80, 100, y);
		drag(225, y + 80, 300, y);
		return line;
	}

	/** a click on empty canvas (clears the selection), then press, drag and release */
	public static void drag(int x1, int y1, int x2, int y2) throws Exception {
		mouse(MouseEvent.MOUSE_PRESSED, 5, 5);
		mouse(MouseEvent.MOUSE_RELEASED, 5, 5);
		mouse(MouseEvent.MOUSE_PRESSED, x1, y1);
		mouse(MouseEvent.MOUSE_DRAGGED, (x1 + x2) / 2, (y1 + y2) / 2);
		mouse(MouseEvent.MOUSE_DRAGGED, x2, y2);
		mouse(MouseEvent.MOUSE_RELEASED, x2, y2);
	}

	/** the equation of this reaction, or null */
	public static String equation(String reactionID) {
		Vector list = VReactionEquation.getVReactionEquationList(MainPanel.commREquation, reactionID);
		return list.size() == 0 ? null : ((VReactionEquation) list.get(0)).getReactionEquation();
	}

	/** the y of the next free row of the canvas */
	public static int nextRow() {
		row += 150;
		return row - 150;
	}
}
