import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JPanel;

/**
	A Panel for visualising the Turing Machine tape.
*/
public class TuringMachinePanel extends JPanel
{

	private int middleX;
	private int tapeX, tapeY, headX, headY;
	private int tapeWidth;
	
	public TuringMachinePanel(int w, int h)
	{
		// Set size values
		Fields.width = (w >= 0) ? w : 600;
		Fields.height = (h >= 0) ? h : 100;
		tapeWidth = Fields.width - Fields.margin * 2;
		// With width 600 and margin 20, this gives 560 / 20 = 28 visible fields.
		Fields.numberOfVisibleFields = tapeWidth / Fields.tapeFieldWidth;
		middleX = Fields.width / 2;
		tapeX = Fields.margin;	
		tapeY = Fields.margin;
		// With width 600, this gives (600-20)/2 = 290, the left edge of the cell under the head.
		headX = (Fields.width - Fields.tapeFieldWidth ) / 2; // Centre the head over the tape
		headY = tapeY;
	}
	
	/* 
	 * Paints the tape part of the panel.
	 */
	private void paintTape(Graphics g)
	{
		g.setColor(Color.black);
		// This requires tape.current to be non-null and hold a NodeField, or painting throws.
		g.drawString(((NodeField)Fields.tape.current.getContent()).getIndex() + " Field Index", Fields.width/2, Fields.margin/2);
		// draw tape
		g.setColor(Color.white);
		g.fillRect(tapeX, tapeY, tapeWidth, Fields.tapeFieldHeight + 1);
		g.setColor(Color.black);
		g.drawRect(tapeX-1, tapeY-1, tapeWidth+1, Fields.tapeFieldHeight + 2);
		paintTapeFields(g);
	}
	
	// This method is called in paint and all machine-head sprites are drawn
	private void paintWriteReadHead(Graphics g)
	{
		g.setColor(Color.blue);
		// mark tape field:
		g.drawRect(headX-1, headY-1, Fields.tapeFieldWidth + 2, Fields.tapeFieldHeight + 2);
		g.drawRect(headX, headY, Fields.tapeFieldWidth, Fields.tapeFieldHeight);
		// lower head sprite
		g.drawRect(middleX, headY + Fields.tapeFieldHeight, 1, 10);
		// draw machine with head sprite:
		g.drawRect(headX-1, headY + Fields.tapeFieldHeight + 9, Fields.tapeFieldWidth + 2, Fields.tapeFieldHeight + 2);
		g.drawRect(headX, headY + Fields.tapeFieldHeight + 10, Fields.tapeFieldWidth, Fields.tapeFieldHeight);
		
	}
	
	// This method is called in paintTape. Paints every symbol on the tape.
	private void paintTapeFields(Graphics g)
	{
		TapeNode rightTemp = Fields.tape.current;
		// This draws numberOfVisibleFields/2 cells from current rightwards and one fewer
		// leftwards, for example 14 and 13 when 28 are visible. Nodes must exist that far, or a
		// null is dereferenced. moveLeft and moveRight keep that margin by extending the tape.
		TapeNode leftTemp = Fields.tape.current.getPreviousNode(Fields.tape.reversed);
		// Draw the current tape field and every field to the right:
		for (int i = 0; i < Fields.numberOfVisibleFields/2; i++)
		{
			g.drawString(((NodeField)rightTemp.getContent()).getSymbol() + "", headX + 5 + i * Fields.tapeFieldWidth , headY + Fields.tapeFieldHeight - 5);
			rightTemp = rightTemp.getNextNode(Fields.tape.reversed);
		}
		// Draw every field to the left of the current tape field:
		for (int i = 1; i < Fields.numberOfVisibleFields/2; i++)
		{
			g.drawString(((NodeField)leftTemp.getContent()).getSymbol() + "", headX + 5 - i * Fields.tapeFieldWidth , headY + Fields.tapeFieldHeight - 5);
			leftTemp = leftTemp.getPreviousNode(Fields.tape.reversed);
		}
	}	
	
	/*
	 * Clears the panel with gray before painting it.
	 */
	public void update(Graphics g)
	{
		g.setColor(Color.gray);
		g.fillRect(0, 0, (int)getSize().getWidth(), (int)getSize().getHeight());
		paint(g);
	}
	
	/*
	 * The default panel-background is painted, then the tape and the head.
	 */
	public void paint(Graphics g)
	{
		// Panel background:
		g.setColor(new Color(204,204,204));
		g.fillRect(0, 0, (int) getSize().getWidth(), (int) getSize().getHeight());
		
		paintTape(g);
		paintWriteReadHead(g);
	}
	
	public void moveLeft()
	{
		// Extends the left end when fewer than half the visible fields lie left of the head, so
		// painting never runs off the list. This assumes field indexes run consecutively from
		// leftEnd to rightEnd.
		if (((NodeField)Fields.tape.current.getContent()).getIndex()-Fields.numberOfVisibleFields/2 < ((NodeField)Fields.tape.leftEnd.getContent()).getIndex())  
		{
			// The new cell is blank, with index one less than the old left end.
			Fields.tape.insertLeftEnd(new NodeField(Fields.symbolEmptyField, ((NodeField)Fields.tape.leftEnd.getContent()).getIndex()-1));
			System.out.println("New Field at the left end inserted.");
		}
		// The move happens after any insertion, so a previous node always exists.
		Fields.tape.current = Fields.tape.current.getPreviousNode(Fields.tape.reversed);
		repaint();
	}
	
	public void moveRight()
	{
		// This mirrors moveLeft: it keeps half the visible fields available to the right of the
		// head.
		if (((NodeField)Fields.tape.current.getContent()).getIndex()+Fields.numberOfVisibleFields/2 > ((NodeField)Fields.tape.rightEnd.getContent()).getIndex()) 
		{
			Fields.tape.insertRightEnd(new NodeField(Fields.symbolEmptyField, ((NodeField)Fields.tape.rightEnd.getContent()).getIndex()+1));
			System.out.println("New Field at the right end inserted.");
		}
		Fields.tape.current = Fields.tape.current.getNextNode(Fields.tape.reversed);
		repaint();
	}	

	/*
	 * Basic methods that are needed for layout-management.
	 */
	public Dimension getPreferredSize()
	{
		// The fixed 600x75 size ignores the w and h given to the constructor.
		return new Dimension(600,75);
	}
	
	public Dimension getMinimumSize()
	{
		return getPreferredSize();
	}
	
}
