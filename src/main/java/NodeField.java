/**
 * One cell of the tape: its symbol and its index.
 */
public class NodeField
{
	private char symbol;
	private int index;

	/**
	 * The index never changes; a write in step() replaces the whole cell with a new NodeField of
	 * the same index.
	 */
	public NodeField(char symbol, int index)
	{
		this.symbol = symbol;
		this.index = index;
	}

	public char getSymbol()
	{
		return symbol;
	}

	public int getIndex()
	{
		return index;
	}

	/**
	 * Only the symbol is shown, without the index.
	 */
	public String toString()
	{
		return symbol + "";
	}
}
