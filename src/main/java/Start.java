/**
 * Entry point that opens the Turing Machine application window.
 */
public class Start
{
	// Main method
	public static void main(String args[]) 
	{
		TuringMachineApplet tm = new TuringMachineApplet();
		// The window is placed at 100,100 and sized 600 by 550 pixels.
		tm.setBounds(100, 100, 600, 550);
    	tm.setVisible(true);		
	}
}
