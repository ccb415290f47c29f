package tek.apps.dso.sda;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import org.junit.runner.Result;
import org.junit.runner.notification.RunListener;

/**
 * Surefire's listener of the test run: the install folder, the tests' working folder, holds after
 * the run only what it held before it; what the tests and the program they start wrote there
 * (setups, logs, the Report Generator stand-in's log ...) is removed.
 */
public class InstallFolderCleanup extends RunListener
{
	private Set before = new HashSet();

	public InstallFolderCleanup()
	{
		list(new File(System.getProperty("user.dir")));
	}

	private void list(File dir)
	{
		File[] files = dir.listFiles();
		for (int i = 0; null != files && i < files.length; i++)
		{
			before.add(files[i]);
			list(files[i]);
		}
	}

	private void removeAdded(File dir)
	{
		File[] files = dir.listFiles();
		for (int i = 0; null != files && i < files.length; i++)
		{
			removeAdded(files[i]);
			if (!before.contains(files[i]))
			{
				files[i].delete();
			}
		}
	}

	public void testRunFinished(Result result)
	{
		removeAdded(new File(System.getProperty("user.dir")));
	}
}
