/**
 * One transition rule of the Turing Machine: state, read symbol, next state,
 * write symbol and move (L, R, or N for no move).
 */
public class Rule
{

	private int state, nextState;
	private char read, write, move;

	/**
	 * Parses one line of a rule file, Fields.tokenNumber tokens split by Fields.delimiter.
	 * Throws IllegalArgumentException when the line breaks that format.
	 */
	public Rule(String line)
	{
		// The -1 limit keeps trailing empty tokens, so a line ending in an extra delimiter gives
		// one token too many and is rejected.
		String[] tokens = line.split(Fields.delimiter, -1);
		if (tokens.length != Fields.tokenNumber || tokens[1].length() != 1 || tokens[3].length() != 1 || !tokens[4].matches("[LRN]"))
			throw new IllegalArgumentException(line);
		// parseInt throws NumberFormatException, which is an IllegalArgumentException, so a
		// non-numeric state also rejects the line.
		state = Integer.parseInt(tokens[0]);
		read = tokens[1].charAt(0);
		nextState = Integer.parseInt(tokens[2]);
		write = tokens[3].charAt(0);
		move = tokens[4].charAt(0);
	}

	public int getState()
	{
		return state;
	}

	public char getRead()
	{
		return read;
	}

	public int getNextState()
	{
		return nextState;
	}

	public char getWrite()
	{
		return write;
	}

	public char getMove()
	{
		return move;
	}

	/** Returns the rule as one line of a rule file. */
	public String toString()
	{
		// The trailing newline puts each rule on its own line when a list of rules is printed.
		return state + Fields.delimiter + read + Fields.delimiter + nextState + Fields.delimiter + write + Fields.delimiter + move + "\n";
	}
}
