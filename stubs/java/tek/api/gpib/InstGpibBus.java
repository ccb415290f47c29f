/* Stand-in for the maker's tek.api.gpib.InstGpibBus (absent): the GPIB board that the simulated TDS sits on. */
package tek.api.gpib;

public class InstGpibBus
{
	private int board;

	public InstGpibBus(int board)
	{
		this.board = board;
	}
}
