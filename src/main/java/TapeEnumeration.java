/*
 * Iterates over a Tape's node contents from its left end, following next links in the tape's
 * current direction.
 */
import java.util.Enumeration;

class TapeEnumeration implements Enumeration
{
	
	Tape list;
	TapeNode enumPointer;
	boolean reversed;
	
	public TapeEnumeration(Tape list)
	{
		this.list = list;
		enumPointer = list.leftEnd;
		// Read once, so a later reverseList does not redirect this walk.
		reversed = list.reversed;
	}
	
	public boolean hasMoreElements()
	{
		if (enumPointer != null)
			return true;
		else
			return false;
	}
	
	public Object nextElement()
	{
		TapeNode tmp = enumPointer;
		enumPointer = tmp.getNextNode(reversed);
		return tmp.getContent();
	}
}
