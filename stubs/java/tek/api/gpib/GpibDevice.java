/*
 * Stand-in for the maker's tek.api.gpib.GpibDevice (absent): the GPIB connection to the simulated TDS
 * (SimulatedInstrument). Commands and queries go to the instrument; callers also lock on it.
 */
package tek.api.gpib;

public class GpibDevice
{
	private InstGpibBus bus;
	private int primaryAddress;
	private int timeout = 13;

	public GpibDevice(InstGpibBus bus, int primaryAddress)
	{
		this.bus = bus;
		this.primaryAddress = primaryAddress;
	}

	public int getTimeout()
	{
		return timeout;
	}

	public void setTimeout(int timeout)
	{
		this.timeout = timeout;
	}

	/** writes a command, e.g. "zoom:mode on"; no reply is read */
	public void send(String command)
	{
		SimulatedInstrument.getInstrument().command(command);
	}

	/** writes a query, e.g. "ID?", and returns the reply */
	public String getReplyForQuery(String query)
	{
		return SimulatedInstrument.getInstrument().query(query);
	}
}
