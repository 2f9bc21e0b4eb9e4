import java.util.Enumeration;

/**
 * 
 * This class is a doubly linked list implementation for the tape structure of a Turing Machine.
 * The list can be reversed by swapping its ends and flipping the direction flag
 * that every node access uses.
 */
public class Tape
{

	protected TapeNode leftEnd, rightEnd, current;
	
	/**
	 * When true, every node access swaps the meaning of previous and next, so reverseList runs in
	 * constant time without touching nodes.
	 */
	protected boolean reversed;
	
	public Tape()
	{
		clearTape();
	}
	
	public boolean isEmpty()
	{
		if (leftEnd == null)
			return true;
        else
			return false;
	}


	public boolean search(Object elem)
	{
		for (Enumeration en = enumerate(); en.hasMoreElements() ;)
			if (en.nextElement().equals(elem))
				return true;
		return false;
	}
	
	// Inserts Object at the left end of the tape.
	public void insertLeftEnd(Object content)
	{
		TapeNode oldLeftEnd = leftEnd;
		// The current reversed flag is passed so the links are stored in the slots that the
		// current orientation reads.
		leftEnd = new TapeNode(content, null, oldLeftEnd, reversed);
		
		// Link the old left end back to the new node, or make the new node the right end of an empty tape.
		if (oldLeftEnd != null)
			oldLeftEnd.setPreviousNode(leftEnd, reversed);
		else
			rightEnd = leftEnd;
	}

	// Inserts Object at the right end of the tape.
	public void insertRightEnd(Object content)
	{
		// Flipping, inserting at the left, and flipping back reuses the left insert for the right
		// end. Both flips are needed to restore orientation.
		reverseList();
		insertLeftEnd(content);
		reverseList();
	}
	
	private void removeNode(TapeNode removableNode)
	{
		TapeNode back = removableNode.getPreviousNode(reversed);
		TapeNode next = removableNode.getNextNode(reversed);
		
		if (back == null)
		{
			leftEnd = next;
			if (next == null)
				rightEnd = null;
			else
			{
				next.setPreviousNode(null, reversed);
			}
		}
		else if (next == null)
		{
			rightEnd = back;
			back.setNextNode(null, reversed);
		}
		else 
		{
			back.setNextNode(next, reversed);
			next.setPreviousNode(back, reversed);
		}
	}
	
	// Removes all elements from the list that equals elem.
	public void remove(Object elem)
	{
		// Removal leaves the removed node's own links intact, so the walk still continues to its
		// successor.
		TapeNode tmp = leftEnd;
		while (tmp != null)
		{
			if (tmp.getContent().equals(elem))
				removeNode(tmp);
			tmp = tmp.getNextNode(reversed);
		}
	}

	/** reverses the order of the elements */
	public void reverseList()
	{
		// Swapping the ends alone would not suffice, because the flag also has to change how each
		// node's links are read.
		TapeNode tmp = leftEnd;
		leftEnd = rightEnd;
		rightEnd = tmp;
		
		if (reversed)
			reversed = false;
		else
			reversed = true;	
	}

	public void clearTape()
	{	
		leftEnd = null;
		rightEnd = null; 
		current = null;
		reversed = false;
	}

	public Enumeration enumerate()
	{
		return new TapeEnumeration(this);
	}
	
	/** Returns a string with the content of the list */
	public String toString()
	{
		String result = "";
		for (Enumeration en = enumerate(); en.hasMoreElements();)
			result = result + en.nextElement().toString() + " ";
		return result;
	}	
}
