/*
 * Part of the simulated TDS (stands in for the scope's remote interface, which the maker's absent proxies reach):
 * a line server on the loopback address 127.0.0.1, at the port the system property sim.port names (default 4000;
 * 0 takes a free port, and the port taken is written back to sim.port). One line per command, from any number of
 * clients at once:
 *   VARIABLE:VALUE "name","value"   sets the scope's application variable and raises the variable event
 *                                    name:value (the application answers by setting the variable);
 *   VARIABLE:VALUE? "name"           answers the variable's value as a quoted string;
 *   ID?                              answers the instrument id; any other line is a GPIB command, or a query
 *                                    (ending in '?') that gets a reply line.
 */
package tek.tds.proxies;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Vector;

import tek.api.gpib.SimulatedInstrument;
import tek.apps.dso.proxies.ScopeProxyRegistry;

public class InstrumentLineServer implements Runnable
{
	public static final String PORT_PROPERTY = "sim.port";
	public static final int DEFAULT_PORT = 4000;

	private static InstrumentLineServer server = null;

	private EventDispatcherProxy eventDispatcher;
	private ServerSocket serverSocket = null;
	private Socket client = null;

	private InstrumentLineServer(EventDispatcherProxy eventDispatcher, ServerSocket serverSocket, Socket client)
	{
		this.eventDispatcher = eventDispatcher;
		this.serverSocket = serverSocket;
		this.client = client;
	}

	/** starts the one server of the instrument; variable events go to the given dispatcher */
	public static synchronized void start(EventDispatcherProxy eventDispatcher)
	{
		if (null != server)
		{
			return;
		}
		int port = Integer.getInteger(PORT_PROPERTY, DEFAULT_PORT).intValue();
		try
		{
			ServerSocket serverSocket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
			System.setProperty(PORT_PROPERTY, String.valueOf(serverSocket.getLocalPort()));
			server = new InstrumentLineServer(eventDispatcher, serverSocket, null);
			startThread(server, "InstrumentLineServer:" + serverSocket.getLocalPort());
		}
		catch (IOException e)
		{
			System.err.println("InstrumentLineServer: cannot listen on 127.0.0.1:" + port + ": " + e.getMessage());
		}
	}

	private static void startThread(Runnable runnable, String name)
	{
		Thread thread = new Thread(runnable, name);
		thread.setDaemon(true);
		thread.start();
	}

	public void run()
	{
		if (null == client)
		{
			acceptClients();
			return;
		}
		try
		{
			BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), "ISO-8859-1"));
			PrintWriter out = new PrintWriter(new OutputStreamWriter(client.getOutputStream(), "ISO-8859-1"));
			String line;
			while (null != (line = in.readLine()))
			{
				String reply = handle(line);
				if (null != reply)
				{
					out.print(reply + "\n");
					out.flush();
				}
			}
		}
		catch (IOException e)
		{
			System.err.println("InstrumentLineServer: " + e.getMessage());
		}
		finally
		{
			try
			{
				client.close();
			}
			catch (IOException e)
			{
			}
		}
	}

	private void acceptClients()
	{
		while (true)
		{
			try
			{
				Socket socket = serverSocket.accept();
				startThread(new InstrumentLineServer(eventDispatcher, null, socket), "InstrumentLineClient");
			}
			catch (IOException e)
			{
				System.err.println("InstrumentLineServer: " + e.getMessage());
				return;
			}
		}
	}

	/** @return the reply line for the command line, or null when it has none */
	private String handle(String line)
	{
		String text = line.trim();
		if (0 == text.length())
		{
			return null;
		}
		int space = text.indexOf(' ');
		String header = SimulatedInstrument.longForm(space < 0 ? text : text.substring(0, space));
		Vector strings = quotedStrings(space < 0 ? "" : text.substring(space + 1));
		ApplicationBridgeProxy bridge = (ApplicationBridgeProxy) ScopeProxyRegistry.getRegistry()
			.getApplicationBridgeProxy();

		if (header.equals("VARIABLE:VALUE?") && 1 == strings.size())
		{
			return quote(bridge.getVariableValue((String) strings.elementAt(0)));
		}
		if (header.equals("VARIABLE:VALUE") && 2 == strings.size())
		{
			String name = (String) strings.elementAt(0);
			String value = (String) strings.elementAt(1);
			bridge.setVariableToValue(name, value);
			eventDispatcher.processVariableEvent(name + ":" + value);
			return null;
		}
		if (text.endsWith("?"))
		{
			return SimulatedInstrument.getInstrument().query(text);
		}
		SimulatedInstrument.getInstrument().command(text);
		return null;
	}

	/** the strings quoted with " or ' in the arguments; a doubled quote inside stands for one */
	private static Vector quotedStrings(String arguments)
	{
		Vector strings = new Vector();
		int i = 0;
		while (i < arguments.length())
		{
			char quote = arguments.charAt(i++);
			if ('"' != quote && '\'' != quote)
			{
				continue;
			}
			StringBuffer string = new StringBuffer();
			while (i < arguments.length())
			{
				char c = arguments.charAt(i++);
				if (c == quote && i < arguments.length() && arguments.charAt(i) == quote)
				{
					i++;
				}
				else if (c == quote)
				{
					break;
				}
				string.append(c);
			}
			strings.addElement(string.toString());
		}
		return strings;
	}

	private static String quote(String value)
	{
		return "\"" + (null == value ? "" : value.replaceAll("\"", "\"\"")) + "\"";
	}
}
