import java.util.Hashtable;

import javax.swing.Timer;

/**
 * Class implementing all global fields for the current Turing Machine
 * simulation.
 */
public class Fields {
	
	/**
	 * Number of tape cells that a fresh tape spans around index 0; the visible cell count
	 * comes from the panel width.
	 */
	protected static final int fieldNum = 50;
	protected static final char symbolEmptyField = '*';
	/**
	 * Separator between tokens of a rule line, with tokenNumber tokens expected per line.
	 */
	protected static final String delimiter = "\t";
	protected static final char commentChar = '#';
	protected static final int tokenNumber = 5;
	protected static final String[] ruleListNames = { "file" };
	protected static final int tapeFieldWidth = 20;
	protected static final int tapeFieldHeight = 20;
	protected static final int margin = 20;
	
	// Simulation settings:
	protected static String currentDirectory = "./";
	protected static String selectedFile = "binadd.tm";
	protected static int maxWaitingTime = 5000;
	protected static int speed = 50;
	/**
	 * Mode flag for running the machine; only the value 0 is set here.
	 */
	protected static int tmRunMode = 0;
	
	/**
	 * A value of -1 means nothing is selected.
	 */
	protected static int selection = -1;
	protected static int initialState = 0;
	protected static int currentState = 0;
	protected static int finalState = 99;
	protected static int stepCounter = 0;
	protected static String input = "Welcome!";
	protected static Tape tape = new Tape();
	protected static Hashtable sliderLabelTable = null;
	
	protected static RuleList[] ruleList = new RuleList[ruleListNames.length];
	protected static Timer timer = null;
	protected static boolean showCurrentRule = false;

	// GUI sizes:
	protected static int width = 600;
	protected static int height = 100;
	/**
	 * Stays 0 until a TuringMachinePanel is built, which sets it from the tape width.
	 */
	protected static int numberOfVisibleFields = 0;
	
}
