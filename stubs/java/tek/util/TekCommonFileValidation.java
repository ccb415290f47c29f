/* Stand-in for the maker's tek.util.TekCommonFileValidation (absent): file name helpers shared by
 * the applications (extensions, characters Windows forbids in a name, name length, making the
 * folders a file is to go in). */
package tek.util;

import java.io.File;

public class TekCommonFileValidation
{
	private static final String INVALID_CHARS = "\\/:*?\"<>|";
	private static TekCommonFileValidation instance = null;

	public TekCommonFileValidation()
	{
	}

	public static synchronized TekCommonFileValidation getTekCommonFileValidation()
	{
		if (null == instance)
		{
			instance = new TekCommonFileValidation();
		}
		return instance;
	}

	/**
	 * Creates the missing parent folders of the given file path. Returns true when they exist.
	 */
	public boolean createDirectory(File file)
	{
		File parent = file.getAbsoluteFile().getParentFile();
		if (null == parent)
		{
			return true;
		}
		return parent.isDirectory() || parent.mkdirs();
	}

	/**
	 * The name without its extension ("Setup.ini" -> "Setup").
	 */
	public String fileWithoutExtension(String fileName)
	{
		int dot = fileName.lastIndexOf('.');
		int separator = Math.max(fileName.lastIndexOf('/'), fileName.lastIndexOf('\\'));
		if (dot > separator + 1)
		{
			return fileName.substring(0, dot);
		}
		return fileName;
	}

	/**
	 * The name ending in the given extension (".rpl"): kept when it already has it, otherwise its
	 * own extension, if any, is replaced.
	 */
	public String fileWithExtension(String fileName, String extension)
	{
		if (fileName.toLowerCase().endsWith(extension.toLowerCase()))
		{
			return fileName;
		}
		return fileWithoutExtension(fileName) + extension;
	}

	public boolean hasInvalidChar(String fileName)
	{
		for (int i = 0; i < fileName.length(); i++)
		{
			char c = fileName.charAt(i);
			if (c < ' ' || INVALID_CHARS.indexOf(c) >= 0)
			{
				return true;
			}
		}
		return false;
	}

	public boolean isFileNameLengthValid(String fileName, int maxLength)
	{
		return fileName.length() > 0 && fileName.length() <= maxLength;
	}
}
