import java.util.Enumeration;
import java.util.Vector;

/**
 * 
 * Class implementing a list containing all transition rules for the 
 * current Turing Machine.
 * It uses a vector of rules for managing the removal and adding
 * of rules.
 */
public class RuleList
{

	/**
	 * Holds Rule objects in insertion order, and duplicates are kept.
	 */
	protected Vector allRules;


	public RuleList()
	{
		allRules = new Vector();
	}

	public void addRule(Rule r)
	{
		allRules.addElement(r);
	}

	public boolean removeRule(Rule r)
	{
		return allRules.removeElement(r);
	}

	/**
	 * Returns the first rule matching state and read symbol, so an earlier rule shadows later
	 * duplicates. Returns null when none matches.
	 */
	public Rule getRule(int state, char symbol)
	{
		for (Enumeration e = allRules.elements(); e.hasMoreElements();)
		{
			Rule tmp = (Rule) e.nextElement();
			if ((tmp.getState() == state) && (tmp.getRead() == symbol))
				return tmp;
		}
		return null;
	}

	public int indexOf(Rule r)
	{
		return allRules.indexOf(r);
	}

	public int getNumberOfRules()
	{
		return allRules.size();
	}

	public Enumeration elements()
	{
		return new RuleListEnumeration(this);
	}
	
	/**
	 * Concatenates each rule's toString with no separator; an empty list gives "".
	 */
	public String toString()
	{
		String out = "";
		for (Enumeration e = elements(); e.hasMoreElements();)
			out += e.nextElement();
		return out;
	}	
}
