/*
 * Checks that Tape inserts at both ends and removes by equality in either direction, and that
 * RuleList returns the first rule matching a state and symbol.
 */
import static org.junit.Assert.*;

import org.junit.Test;

/**
 * The rules of Tape and RuleList that the simulation rests on.
 */
public class TapeTest
{

	@Test
	public void insertsAtBothEndsAlsoWhenReversed()
	{
		Tape t = new Tape();
		assertTrue(t.isEmpty());
		t.insertRightEnd("b");
		t.insertRightEnd("c");
		t.insertLeftEnd("a");
		// toString puts a space after each element.
		assertEquals("a b c ", t.toString());
		t.reverseList();
		assertEquals("c b a ", t.toString());
		// Inserts after a reversal still land at the ends as printed.
		t.insertRightEnd("z");
		t.insertLeftEnd("y");
		assertEquals("y c b a z ", t.toString());
		t.reverseList();
		assertEquals("z a b c y ", t.toString());
	}

	@Test
	public void removeTakesEveryEqualElementAndSearchFindsWhatIsLeft()
	{
		Tape t = new Tape();
		String[] content = { "x", "a", "x", "x", "b", "x" };
		for (int i = 0; i < content.length; i++)
			t.insertRightEnd(content[i]);
		assertTrue(t.search("x"));
		// remove deletes every equal element, adjacent ones and those at either end included.
		t.remove("x");
		assertEquals("a b ", t.toString());
		assertFalse(t.search("x"));
		assertTrue(t.search("b"));
		t.reverseList();
		t.remove("b");
		t.remove("a");
		assertTrue(t.isEmpty());
		t.insertRightEnd("d");
		assertEquals("d ", t.toString());
	}

	@Test
	public void getRuleReturnsTheFirstMatchOrNull()
	{
		RuleList list = new RuleList();
		Rule first = new Rule("0\t1\t1\t0\tR");
		list.addRule(first);
		list.addRule(new Rule("0\t1\t2\t1\tL"));
		list.addRule(new Rule("0\t*\t99\t*\tN"));
		// Two rules share state 0 and symbol '1'; the one added first is returned.
		assertSame(first, list.getRule(0, '1'));
		assertEquals(99, list.getRule(0, '*').getNextState());
		assertNull(list.getRule(1, '1'));
		assertEquals("0\t1\t1\t0\tR\n0\t1\t2\t1\tL\n0\t*\t99\t*\tN\n", list.toString());
	}
}
