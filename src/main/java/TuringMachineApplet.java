/*
 * Runs a Turing Machine in a window over shared static state in Fields: the tape, the loaded rule
 * list, the current state and the step count. Load parses a rule file into Fields.ruleList[0], and
 * Reset writes the input field onto a fresh tape. Each step looks up the rule for the current
 * state and the symbol under the head, writes, moves the head through the panel and advances the
 * state. Run starts a Swing timer whose events carry the command Step, so step is called
 * repeatedly until it stops the timer itself. The speed slider sets that timer's delay.
 */
import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Hashtable;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.Timer;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultHighlighter;

/**
 * The window of the Turing Machine simulation: the tape, the rule listing
 * and the controls.
 */
public class TuringMachineApplet extends JFrame implements ActionListener, ChangeListener
{

	protected TuringMachinePanel panel;
	/**
	 * Holds rules.toString(), one rule per line, so a rule's position in the list is its row here.
	 */
	protected JTextArea ruleArea = new JTextArea();
	protected JTextField inputField = new JTextField(Fields.input, 10);
	protected JCheckBox showBox = new JCheckBox("Show current rule", Fields.showCurrentRule);
	protected JSlider speedSlider = new JSlider(0, 100, Fields.speed);
	protected JLabel status = new JLabel("Load a rule file to start.");

	public TuringMachineApplet()
	{
		super("Turing Machine");
		setDefaultCloseOperation(EXIT_ON_CLOSE);
		// The panel is built before initTape, which repaints it.
		panel = new TuringMachinePanel(Fields.width, Fields.height);
		initTape();

		// The timer must exist before stateChanged(null) below sets its delay; its action command
		// makes each tick reach step through actionPerformed.
		Fields.timer = new Timer(0, this);
		Fields.timer.setActionCommand("Step");
		Fields.sliderLabelTable = new Hashtable();
		Fields.sliderLabelTable.put(0, new JLabel("slow"));
		Fields.sliderLabelTable.put(100, new JLabel("fast"));
		speedSlider.setLabelTable(Fields.sliderLabelTable);
		speedSlider.setPaintLabels(true);
		speedSlider.addChangeListener(this);
		stateChanged(null);
		showBox.addActionListener(this);
		ruleArea.setEditable(false);

		JPanel buttons = new JPanel();
		String[] labels = { "Load", "Reset", "Step", "Run", "Stop" };
		for (int i = 0; i < labels.length; i++)
		{
			JButton b = new JButton(labels[i]);
			b.addActionListener(this);
			buttons.add(b);
			if (i == 0)
				buttons.add(inputField);
		}
		JPanel controls = new JPanel(new GridLayout(0, 1));
		controls.add(buttons);
		JPanel options = new JPanel();
		options.add(showBox);
		options.add(speedSlider);
		controls.add(options);
		controls.add(status);
		getContentPane().add(panel, BorderLayout.NORTH);
		getContentPane().add(new JScrollPane(ruleArea), BorderLayout.CENTER);
		getContentPane().add(controls, BorderLayout.SOUTH);
	}

	/**
	 * Writes Fields.input on a fresh tape with blank cells around it, and puts the head on index 0.
	 */
	public void initTape()
	{
		Fields.tape.clearTape();
		// Cells run from -fieldNum/2 up to the larger of fieldNum/2 and the input length; with a
		// fieldNum of 10 and a 12-symbol input, indexes run from -5 to 11, and input symbol i
		// lands at index i.
		for (int i = -Fields.fieldNum / 2; i < Math.max(Fields.fieldNum / 2, Fields.input.length()); i++)
		{
			Fields.tape.insertRightEnd(new NodeField((i >= 0 && i < Fields.input.length()) ? Fields.input.charAt(i) : Fields.symbolEmptyField, i));
			// The head starts on index 0, which holds the first input symbol or, for an empty
			// input, a blank.
			if (i == 0)
				Fields.tape.current = Fields.tape.rightEnd;
		}
		panel.repaint();
	}

	/**
	 * Reads a rule file into Fields.ruleList[0]; a file that can't be read or breaks the format loads nothing.
	 */
	public void loadRules(File file)
	{
		RuleList rules = new RuleList();
		// Counts every line, blank and comment lines too, so the error message names the line as
		// it stands in the file.
		int lineNumber = 0;
		try (BufferedReader in = new BufferedReader(new FileReader(file)))
		{
			for (String line = in.readLine(); line != null; line = in.readLine())
			{
				lineNumber++;
				// Whitespace-only lines are skipped before charAt is reached, and a comment must
				// start in the first column.
				if (!line.trim().isEmpty() && line.charAt(0) != Fields.commentChar)
					rules.addRule(new Rule(line));
			}
		}
		catch (IOException e)
		{
			status.setText("Cannot read " + file);
			return;
		}
		catch (IllegalArgumentException e)
		{
			// Catches both the format check in Rule and Integer.parseInt's NumberFormatException,
			// which is a subclass of IllegalArgumentException.
			status.setText("Line " + lineNumber + " of " + file.getName() + " is not a rule; nothing loaded.");
			return;
		}
		// The new list replaces the old one only after the whole file has parsed, so a failed load
		// keeps the previous rules; selection 0 tells step that rules are present.
		Fields.ruleList[0] = rules;
		Fields.selection = 0;
		ruleArea.setText(rules.toString());
		status.setText(rules.getNumberOfRules() + " rules loaded from " + Fields.ruleListNames[0] + " " + file.getName());
	}

	/**
	 * Writes the input field on a fresh tape and sets the machine back to its initial state.
	 */
	public void reset()
	{
		// Stopping first keeps a running timer from stepping on the tape being rebuilt.
		Fields.timer.stop();
		Fields.input = inputField.getText();
		initTape();
		Fields.currentState = Fields.initialState;
		Fields.stepCounter = 0;
		status.setText("State " + Fields.currentState + ", 0 steps");
	}

	/**
	 * Applies the rule for the current state and the symbol under the head.
	 * Stops the timer when no rule is loaded, the machine has halted, or no rule matches.
	 */
	public void step()
	{
		// The cell is read before the checks because its symbol picks the rule and its index is
		// kept for the written cell.
		NodeField cell = (NodeField) Fields.tape.current.getContent();
		Rule rule = null;
		if (Fields.selection < 0)
			status.setText("No rules loaded: load a rule file first.");
		else if (Fields.currentState == Fields.finalState)
			status.setText("Halted in state " + Fields.finalState + " after " + Fields.stepCounter + " steps.");
		else if ((rule = Fields.ruleList[Fields.selection].getRule(Fields.currentState, cell.getSymbol())) == null)
			status.setText("Stopped: no rule for state " + Fields.currentState + " and symbol " + cell.getSymbol());
		// Each of the three branches above leaves rule null, so this one check stops the timer for
		// no rules, a halt and no match alike.
		if (rule == null)
		{
			Fields.timer.stop();
			return;
		}
		// The cell's content is replaced by a new NodeField with the same index, since NodeField
		// has no setters.
		Fields.tape.current.setContent(new NodeField(rule.getWrite(), cell.getIndex()));
		// Moves go through the panel, which adds blank cells when the head passes a tape end; N
		// leaves the head where it is.
		if (rule.getMove() == 'L')
			panel.moveLeft();
		else if (rule.getMove() == 'R')
			panel.moveRight();
		panel.repaint();
		Fields.currentState = rule.getNextState();
		Fields.stepCounter++;
		status.setText("State " + Fields.currentState + ", " + Fields.stepCounter + " steps");
		// Clearing first keeps at most one rule marked.
		ruleArea.getHighlighter().removeAllHighlights();
		if (Fields.showCurrentRule)
		{
			// The row relies on ruleArea holding this list's toString; with the rules 0 1 1 0 R
			// and 1 * 99 * L, row 1 starts at offset 10, the length of the first line with its
			// tabs and newline.
			int row = Fields.ruleList[Fields.selection].indexOf(rule);
			try
			{
				ruleArea.getHighlighter().addHighlight(ruleArea.getLineStartOffset(row), ruleArea.getLineEndOffset(row), DefaultHighlighter.DefaultPainter);
				// Moving the caret scrolls the listing to the marked rule.
				ruleArea.setCaretPosition(ruleArea.getLineStartOffset(row));
			}
			catch (BadLocationException e)
			{
				// Each rule is one line of the listing.
			}
		}
		// A halt shows its message and stops the timer through the next step.
		if (Fields.currentState == Fields.finalState)
			step();
	}

	public void actionPerformed(ActionEvent e)
	{
		String command = e.getActionCommand();
		// Timer ticks arrive here as Step; the checkbox's own action command matches none of the
		// five and falls to the last branch.
		if (command.equals("Load"))
		{
			JFileChooser chooser = new JFileChooser(Fields.currentDirectory);
			chooser.setSelectedFile(new File(Fields.currentDirectory, Fields.selectedFile));
			if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION)
			{
				File file = chooser.getSelectedFile();
				// Directory and file name are remembered only on approval, so the next chooser
				// opens where this one ended.
				Fields.currentDirectory = file.getParent();
				Fields.selectedFile = file.getName();
				loadRules(file);
			}
		}
		else if (command.equals("Reset"))
			reset();
		else if (command.equals("Step"))
			step();
		else if (command.equals("Run"))
			Fields.timer.start();
		else if (command.equals("Stop"))
			Fields.timer.stop();
		else
			Fields.showCurrentRule = showBox.isSelected();
	}

	/** Follows the speed slider; the slowest end waits Fields.maxWaitingTime ms between steps. */
	public void stateChanged(ChangeEvent e)
	{
		Fields.speed = speedSlider.getValue();
		// Multiplying before dividing keeps integer precision: speed 75 gives a quarter of
		// maxWaitingTime and speed 100 gives 0. The initial delay is set too, so the first step
		// after Run waits as long as later ones.
		Fields.timer.setDelay(Fields.maxWaitingTime * (100 - Fields.speed) / 100);
		Fields.timer.setInitialDelay(Fields.timer.getDelay());
	}
}
