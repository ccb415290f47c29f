/* Stand-in for the maker's tek.tds.util.EnhancedSaveRecallDispatcher (absent): saves and recalls the
 * application setup in the old sectioned format through its SaveRecallObjects. saveState() writes
 * getApplicationInfo() and then each object's section into <directory>/<saveName>.ini (and the
 * instrument's own setup into <saveName>.set when scope settings are included); recallState() reads
 * <directory>/<recallName> back, offering each section to the objects in registration order;
 * recallDefaultState() gives each object its defaultSettingString(). Remote variables "setup"
 * (Save, Recall, Default) and "recallName" drive it; it registers itself with the remote
 * variable dispatcher when tekProgrammable is set. */
package tek.tds.util;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.LineNumberReader;
import java.io.Reader;
import java.io.StringReader;
import java.util.Enumeration;
import java.util.Vector;

import tek.apps.dso.proxies.ScopeProxyRegistry;
import tek.tds.proxies.SaveRecallSystemProxy;
import tek.util.Programmable;
import tek.util.RemoteVariableDispatcher;
import tek.util.SaveRecallObject;

public class EnhancedSaveRecallDispatcher implements Programmable
{
	private static final int READ_AHEAD_LIMIT = 8192;

	protected String fieldSaveName = "Setup";

	private String recallName = "Default";
	private String fileName = null;
	private String directory = null;
	private boolean includeScopeSettings = false;
	private Vector saveRecallObjects = new Vector();
	private PropertyChangeSupport changes = new PropertyChangeSupport(this);

	/**
	 * With the system property tekProgrammable set, the dispatcher is a programmable of the remote
	 * variable dispatcher.
	 */
	public EnhancedSaveRecallDispatcher()
	{
		if (null != System.getProperty("tekProgrammable") && null != RemoteVariableDispatcher.getDispatcher())
		{
			RemoteVariableDispatcher.getDispatcher().addProgrammable(this);
		}
	}

	/*------------------------------ Names ------------------------------*/

	public String getSaveName()
	{
		return fieldSaveName;
	}

	public void setSaveName(String saveName)
	{
		String old = fieldSaveName;
		fieldSaveName = saveName;
		firePropertyChange("saveName", old, saveName);
	}

	public String getRecallName()
	{
		return recallName;
	}

	public void setRecallName(String name)
	{
		String old = recallName;
		recallName = name;
		firePropertyChange("recallName", old, name);
	}

	public String getFileName()
	{
		return fileName;
	}

	public void setFileName(String name)
	{
		fileName = name;
	}

	public String getDirectory()
	{
		if (null == directory)
		{
			return System.getProperty("user.dir");
		}
		return directory;
	}

	public void setDirectory(String dir)
	{
		directory = dir;
	}

	public boolean getIncludeScopeSettings()
	{
		return includeScopeSettings;
	}

	public void setIncludeScopeSettings(boolean include)
	{
		includeScopeSettings = include;
	}

	/*------------------------- Save/recall objects -------------------------*/

	public synchronized void addSaveRecallObject(SaveRecallObject object)
	{
		if (!saveRecallObjects.contains(object))
		{
			saveRecallObjects.addElement(object);
		}
	}

	public synchronized void removeSaveRecallObject(SaveRecallObject object)
	{
		saveRecallObjects.removeElement(object);
	}

	public synchronized Vector getSaveRecallObjects()
	{
		return saveRecallObjects;
	}

	private synchronized Vector copyOfSaveRecallObjects()
	{
		return (Vector) saveRecallObjects.clone();
	}

	/*------------------------------ Instrument ------------------------------*/

	public SaveRecallSystemProxy getSaveRecallProxy()
	{
		return ScopeProxyRegistry.getRegistry().getSaveRecallSystemProxy();
	}

	/**
	 * True: the application runs on the instrument's own PC, so setup paths are used as they are.
	 */
	public boolean isPcBased()
	{
		return true;
	}

	/*------------------------------- Save -------------------------------*/

	/**
	 * The section written first: which application the file belongs to.
	 */
	public String getApplicationInfo()
	{
		return "";
	}

	public void saveState()
	{
		String name = getSaveName();
		if (!name.endsWith(".ini"))
		{
			name = name + ".ini";
		}
		setFileName(name);
		File file = new File(getDirectory(), name);

		DataOutputStream dos = null;
		try
		{
			File parent = file.getParentFile();
			if (null != parent && !parent.exists())
			{
				parent.mkdirs();
			}
			dos = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(file)));
			dos.writeBytes(getApplicationInfo());
			for (Enumeration e = copyOfSaveRecallObjects().elements(); e.hasMoreElements();)
			{
				((SaveRecallObject) e.nextElement()).saveToStream(dos);
			}
			dos.close();
			dos = null;
		}
		catch (IOException ioe)
		{
			handleIOException(ioe);
			return;
		}
		finally
		{
			if (null != dos)
			{
				try
				{
					dos.close();
				}
				catch (IOException ioe)
				{
				}
			}
		}

		if (getIncludeScopeSettings())
		{
			try
			{
				getSaveRecallProxy().saveSetup(scopeSetupPath(name));
			}
			catch (Exception e)
			{
				System.err.println(getClass().getName() + ".saveState: failed to save the instrument setup: " + e.getMessage());
			}
		}

		try
		{
			addToRecentFileList(file.getPath());
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	// <directory>/<name without .ini>.set
	private String scopeSetupPath(String iniName)
	{
		String base = iniName;
		int dot = base.lastIndexOf('.');
		if (dot > 0)
		{
			base = base.substring(0, dot);
		}
		return new File(getDirectory(), base + ".set").getPath();
	}

	/**
	 * Hook: a saved or recalled file for the list of recent files. Nothing is kept here.
	 */
	public void addToRecentFileList(String fileName) throws Exception
	{
	}

	/*------------------------------- Recall -------------------------------*/

	public Reader getReader() throws IOException
	{
		return new FileReader(new File(getDirectory(), getRecallName()));
	}

	public boolean recallState()
	{
		if ("Default".equals(getRecallName()))
		{
			return recallDefaultState();
		}

		Reader reader = null;
		try
		{
			reader = getReader();
			recallStateFromReader(reader);
		}
		catch (IOException ioe)
		{
			handleIOException(ioe);
			return false;
		}
		finally
		{
			if (null != reader)
			{
				try
				{
					reader.close();
				}
				catch (IOException ioe)
				{
				}
			}
		}

		if (getIncludeScopeSettings())
		{
			try
			{
				getSaveRecallProxy().recallSetup(scopeSetupPath(getRecallName()));
			}
			catch (Exception e)
			{
				System.err.println(getClass().getName() + ".recallState: failed to recall the instrument setup: " + e.getMessage());
			}
		}
		try
		{
			addToRecentFileList(new File(getDirectory(), getRecallName()).getPath());
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return true;
	}

	/**
	 * Reads a sectioned setup. An [Application] section whose name isAppNameInvalid ends the recall.
	 * Every other section is offered to the objects in registration order until one of them reads
	 * it; a section no object reads is skipped.
	 */
	public void recallStateFromReader(Reader reader)
	{
		LineNumberReader in = new LineNumberReader(reader);
		try
		{
			String header = nextSectionHeader(in);
			while (null != header)
			{
				if ("[Application]".equalsIgnoreCase(header))
				{
					in.readLine();
					String appName = getStringFromReader(in);
					if (isAppNameInvalid(appName))
					{
						return;
					}
				}
				else
				{
					int line = in.getLineNumber();
					for (Enumeration e = copyOfSaveRecallObjects().elements(); e.hasMoreElements() && line == in.getLineNumber();)
					{
						SaveRecallObject object = (SaveRecallObject) e.nextElement();
						try
						{
							object.recallFromReader(in);
						}
						catch (Exception ex)
						{
							ex.printStackTrace();
						}
					}
					if (line == in.getLineNumber())
					{
						in.readLine();
					}
				}
				header = nextSectionHeader(in);
			}
		}
		catch (IOException ioe)
		{
			handleIOException(ioe);
		}
	}

	// Skips to the next "[Section]" line and leaves it unread; null at the end of the file.
	private String nextSectionHeader(BufferedReader in) throws IOException
	{
		while (true)
		{
			in.mark(READ_AHEAD_LIMIT);
			String line = in.readLine();
			if (null == line)
			{
				return null;
			}
			line = line.trim();
			if (line.startsWith("["))
			{
				in.reset();
				return line;
			}
		}
	}

	/**
	 * Gives each object its default settings.
	 */
	public boolean recallDefaultState()
	{
		boolean success = true;
		for (Enumeration e = copyOfSaveRecallObjects().elements(); e.hasMoreElements();)
		{
			SaveRecallObject object = (SaveRecallObject) e.nextElement();
			try
			{
				String defaults = object.defaultSettingString();
				if (null != defaults)
				{
					object.recallFromReader(new BufferedReader(new StringReader(defaults)));
				}
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
				success = false;
			}
		}
		return success;
	}

	/**
	 * The (trimmed) value of the next key=value line of the current section; "" at a blank line, at
	 * the next section (whose header is left unread) and at the end of the file.
	 */
	public String getStringFromReader(BufferedReader reader)
	{
		try
		{
			reader.mark(READ_AHEAD_LIMIT);
			String line = reader.readLine();
			if (null == line)
			{
				return "";
			}
			line = line.trim();
			if (line.startsWith("["))
			{
				reader.reset();
				return "";
			}
			int equals = line.indexOf('=');
			if (equals < 0)
			{
				return line;
			}
			return line.substring(equals + 1).trim();
		}
		catch (IOException ioe)
		{
			handleIOException(ioe);
		}
		return "";
	}

	/**
	 * Hook: true when the named application may not recall this file. Any name is accepted here.
	 */
	protected boolean isAppNameInvalid(String appName)
	{
		return false;
	}

	public void handleIOException(IOException ioe)
	{
		System.err.println(getClass().getName() + ": " + ioe.getMessage());
		ioe.printStackTrace();
	}

	/*--------------------------- Remote variables ---------------------------*/

	public Vector submitPropertyNames()
	{
		Vector names = new Vector();
		names.addElement("setup");
		names.addElement("recallName");
		return names;
	}

	public void propertyChange(PropertyChangeEvent event)
	{
		String name = event.getPropertyName();
		Object value = event.getNewValue();

		if ("setup".equals(name))
		{
			if ("Save".equals(value))
			{
				saveState();
				firePropertyChange("setup", value, "Ready");
			}
			else if ("Recall".equals(value))
			{
				recallState();
			}
			else if ("Default".equals(value))
			{
				recallDefaultState();
			}
		}
		else if ("recallName".equals(name))
		{
			setRecallName((String) value);
		}
	}

	public void addPropertyChangeListener(PropertyChangeListener listener)
	{
		changes.addPropertyChangeListener(listener);
	}

	public void removePropertyChangeListener(PropertyChangeListener listener)
	{
		changes.removePropertyChangeListener(listener);
	}

	public void firePropertyChange(String propertyName, Object oldValue, Object newValue)
	{
		changes.firePropertyChange(propertyName, oldValue, newValue);
	}
}
