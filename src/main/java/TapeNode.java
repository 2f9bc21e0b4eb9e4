/**
 * Holds one tape cell's content and two neighbour links in a two-slot array. The constructor and
 * each link accessor take a direction flag that swaps which slot counts as previous and which as
 * next, so Tape can reverse itself by flipping its flag without relinking any node.
 */
class TapeNode
{
    private Object content;
    private TapeNode[] linkedNodes;


    public TapeNode(Object content, TapeNode previous, TapeNode next, boolean reversed)
    {
    	this.content = content;
    	linkedNodes = new TapeNode[2];
    	linkedNodes[0] = (reversed)? next : previous;
    	linkedNodes[1] = (reversed)? previous : next;
    }

    public Object getContent()
    {
    	return content;
    }
    
    public void setContent(Object content)
	{
    	this.content = content;
	}    

    public TapeNode getPreviousNode(boolean reversed)
	{
		return linkedNodes[(reversed)? 1 : 0];
	}

	public void setPreviousNode(TapeNode previousNode, boolean reversed)
	{
		linkedNodes[(reversed)? 1 : 0] = previousNode;
	}
	
	public TapeNode getNextNode(boolean reversed)
	{
		return linkedNodes[(reversed)? 0 : 1];
	}
	
	public void setNextNode(TapeNode nextNode, boolean reversed)
	{
		linkedNodes[(reversed)? 0 : 1] = nextNode;
	}
	
	public String toString()
	{
		return (String)content;
    }
}
