/*
 * Opens a window before each test and checks its effects on the static Fields state: tape and
 * head, rule loading and its error messages, single steps with the rule highlight, halting and
 * timer-driven runs. Because Fields is static, each test first sets back the values an earlier
 * test may have changed, and the shared timer is stopped afterwards.
 */
import static org.junit.Assert.*;

import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Enumeration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The window's jobs, run under Xvfb.
 */
public class TuringMachineAppletTest
{

	private TuringMachineApplet tm;

	@Before
	public void openWindow()
	{
		// These values outlive each window, so they are set back before the constructor reads
		// them; selection -1 means no rules are loaded.
		Fields.input = "Welcome!";
		Fields.selection = -1;
		Fields.currentState = Fields.initialState;
		Fields.stepCounter = 0;
		Fields.showCurrentRule = false;
		tm = new TuringMachineApplet();
	}

	@After
	public void closeWindow()
	{
		// Stops the shared timer so its ticks don't reach a disposed window during the next test.
		Fields.timer.stop();
		tm.dispose();
	}

	private static NodeField head()
	{
		return (NodeField) Fields.tape.current.getContent();
	}

	/** The tape's non-blank symbols. */
	private static String symbols()
	{
		// Removes asterisks and the spaces toString adds after each cell.
		return Fields.tape.toString().replaceAll("[* ]", "");
	}

	/** Paints the tape, which throws when it runs short of cells, and checks that its indexes are consecutive. */
	private void assertTapePaints()
	{
		tm.panel.paint(new BufferedImage(600, 75, BufferedImage.TYPE_INT_RGB).getGraphics());
		int index = ((NodeField) Fields.tape.leftEnd.getContent()).getIndex();
		for (Enumeration e = Fields.tape.enumerate(); e.hasMoreElements(); index++)
			assertEquals(index, ((NodeField) e.nextElement()).getIndex());
	}

	private File ruleFile(String text) throws IOException
	{
		File file = File.createTempFile("rules", ".tm");
		file.deleteOnExit();
		FileWriter out = new FileWriter(file);
		out.write(text);
		out.close();
		return file;
	}

	private void reset(String input)
	{
		tm.inputField.setText(input);
		tm.reset();
	}

	@Test
	public void windowOpensWithTheInputOnTheTape()
	{
		tm.setBounds(100, 100, 600, 550);
		tm.setVisible(true);
		assertEquals("Welcome!", symbols());
		assertEquals(0, head().getIndex());
		assertEquals('W', head().getSymbol());
		assertTapePaints();
	}

	@Test
	public void movesPastTheEndsAddBlankCells()
	{
		for (int i = 0; i < Fields.fieldNum; i++)
			tm.panel.moveLeft();
		assertEquals(-Fields.fieldNum, head().getIndex());
		NodeField left = (NodeField) Fields.tape.leftEnd.getContent();
		// The left end lies numberOfVisibleFields/2 - 1 cells beyond the head, so the panel keeps
		// that many cells past it.
		assertEquals(-Fields.fieldNum - Fields.numberOfVisibleFields / 2 + 1, left.getIndex());
		assertEquals(Fields.symbolEmptyField, left.getSymbol());
		assertTapePaints();
		// Twice fieldNum moves right bring the head from -fieldNum back through 0 to fieldNum.
		for (int i = 0; i < 2 * Fields.fieldNum; i++)
			tm.panel.moveRight();
		assertEquals(Fields.fieldNum, head().getIndex());
		assertEquals(Fields.fieldNum + Fields.numberOfVisibleFields / 2 - 1, ((NodeField) Fields.tape.rightEnd.getContent()).getIndex());
		assertTapePaints();
	}

	@Test
	public void loadListsTheRules()
	{
		// binadd.tm is read from the working directory and holds 15 rules.
		tm.loadRules(new File("binadd.tm"));
		assertEquals(0, Fields.selection);
		assertEquals(15, Fields.ruleList[0].getNumberOfRules());
		assertEquals(Fields.ruleList[0].toString(), tm.ruleArea.getText());
	}

	@Test
	public void aBrokenOrMissingFileLoadsNothing() throws IOException
	{
		tm.loadRules(new File("binadd.tm"));
		RuleList loaded = Fields.ruleList[0];
		tm.loadRules(ruleFile("# comment\n0\t1\t1\t0\tR\n\n0\t1\t1\t0\tX\n"));
		assertTrue(tm.status.getText().startsWith("Line 4 "));
		// A non-numeric state fails in Integer.parseInt.
		tm.loadRules(ruleFile("a\t1\t1\t0\tR\n"));
		assertTrue(tm.status.getText().startsWith("Line 1 "));
		tm.loadRules(new File("missing.tm"));
		assertTrue(tm.status.getText().contains("missing.tm"));
		// None of the three failed loads replaced the list read from binadd.tm.
		assertSame(loaded, Fields.ruleList[0]);
	}

	@Test
	public void resetWritesTheInputAndStopsTheMachine()
	{
		Fields.currentState = 5;
		Fields.stepCounter = 3;
		Fields.timer.start();
		reset("1+1");
		assertEquals("1+1", symbols());
		assertEquals(0, head().getIndex());
		assertEquals(Fields.initialState, Fields.currentState);
		assertEquals(0, Fields.stepCounter);
		assertFalse(Fields.timer.isRunning());
		reset("");
		assertEquals("", symbols());
		assertTapePaints();
	}

	@Test
	public void stepAppliesARuleMarksItAndStopsAtTheHalt() throws IOException
	{
		tm.loadRules(ruleFile("0\t1\t1\t0\tR\n1\t*\t99\t*\tL\n"));
		reset("1");
		// The click runs the last branch of actionPerformed, turning on showCurrentRule.
		tm.showBox.doClick();
		// The first rule reads '1' at index 0, writes '0' and moves right to index 1.
		tm.step();
		assertEquals("0", symbols());
		assertEquals(1, head().getIndex());
		assertEquals(1, Fields.currentState);
		assertEquals(0, tm.ruleArea.getHighlighter().getHighlights()[0].getStartOffset());
		// The second rule applies at index 1, moves left and enters state 99; the step it then
		// calls reports the halt.
		tm.step();
		assertEquals(0, head().getIndex());
		// 10 is the length of the first rule line with its newline.
		assertEquals(10, tm.ruleArea.getHighlighter().getHighlights()[0].getStartOffset());
		assertEquals("Halted in state 99 after 2 steps.", tm.status.getText());
		// Once halted, a further step changes neither the count nor the head.
		tm.step();
		assertEquals(2, Fields.stepCounter);
		assertEquals(0, head().getIndex());
	}

	@Test
	public void noMatchingRuleStopsTheMachine() throws IOException
	{
		tm.loadRules(ruleFile("0\t1\t1\t0\tR\n"));
		reset("2");
		Fields.timer.start();
		// No rule reads '2' in state 0, so the step stops the timer and leaves the tape as it was.
		tm.step();
		assertFalse(Fields.timer.isRunning());
		assertEquals("Stopped: no rule for state 0 and symbol 2", tm.status.getText());
		assertEquals("2", symbols());
		assertEquals(0, Fields.stepCounter);
	}

	@Test
	public void stepWithNoRulesLoadedChangesNothing()
	{
		tm.step();
		assertEquals("No rules loaded: load a rule file first.", tm.status.getText());
		assertEquals("Welcome!", symbols());
		assertEquals(0, head().getIndex());
		assertEquals(0, Fields.stepCounter);
	}

	@Test
	public void speedSetsTheDelayAlsoWhileRunningAndStopEndsTheRun()
	{
		tm.loadRules(new File("binadd.tm"));
		tm.speedSlider.setValue(0);
		tm.actionPerformed(new ActionEvent(tm, 0, "Run"));
		assertTrue(Fields.timer.isRunning());
		assertEquals(Fields.maxWaitingTime, Fields.timer.getDelay());
		// setValue fires stateChanged, so the delay changes while the timer runs.
		tm.speedSlider.setValue(100);
		assertEquals(0, Fields.timer.getDelay());
		tm.actionPerformed(new ActionEvent(tm, 0, "Stop"));
		assertFalse(Fields.timer.isRunning());
	}

	@Test(timeout = 20000)
	public void binaddRunsToTheSum() throws InterruptedException
	{
		tm.loadRules(new File("binadd.tm"));
		// 101 plus 11 in binary is 5 plus 3, so the tape should end as 1000, which is 8.
		reset("101+11");
		tm.speedSlider.setValue(100);
		tm.actionPerformed(new ActionEvent(tm, 0, "Run"));
		// Speed 100 gives a zero delay; the loop waits until step stops the timer at the halt, and
		// the timeout ends a run that never halts.
		while (Fields.timer.isRunning())
			Thread.sleep(10);
		assertEquals("1000", symbols());
		assertEquals(Fields.finalState, Fields.currentState);
		assertTrue(tm.status.getText().startsWith("Halted"));
	}
}
