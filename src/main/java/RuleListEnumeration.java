/*
 * Enumerates the rules of a RuleList by passing each call through to the enumeration of its
 * allRules field.
 */
import java.util.Enumeration;

class RuleListEnumeration implements Enumeration
{

	Enumeration rules;

	public RuleListEnumeration(RuleList list)
	{
		rules = list.allRules.elements();
	}

	public boolean hasMoreElements()
	{
		return rules.hasMoreElements();
	}

	public Object nextElement()
	{
		return rules.nextElement();
	}
}
