package tek.apps.dso.sda.rg;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * File chooser filter that shows directories and the files with one of
 * the given extensions (given without the dot, compared ignoring case).
 */
public class TekFileFilter extends FileFilter
{
	private String extensions[];

	public TekFileFilter(String[] extensions)
	{
		this.extensions = extensions;
	}

	public TekFileFilter(String extension)
	{
		this(new String[] { extension });
	}

	public boolean accept(File file)
	{
		if (file.isDirectory())
		{
			return true;
		}
		String name = file.getName().toLowerCase();
		for (int i = 0; i < extensions.length; i++)
		{
			if (name.endsWith("." + extensions[i].toLowerCase()))
			{
				return true;
			}
		}
		return false;
	}

	public String getDescription()
	{
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < extensions.length; i++)
		{
			sb.append(i > 0 ? ", *." : "*.").append(extensions[i]);
		}
		return sb.toString();
	}
}
