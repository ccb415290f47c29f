/*
 * Builds the application's main panel as a lazily created singleton. At construction it finds
 * module loaders by reflection, using the subdirectories of the working directory's modules
 * folder. It then makes one module active, builds the menu bar and shows that module's select-area
 * panel. Switching modules saves the outgoing module's state through the shared save/recall
 * dispatcher, unregisters its save/recall objects and algorithms, then registers the incoming
 * module's objects and recalls its own setup file or the default state. File menu actions save,
 * recall and recall-default setups through the same dispatcher and keep a per-module list of up to
 * four recent setup files in a properties file named by the active module. The panel can also move
 * between a docked window and its owner frame, and be iconified.
 */
package tek.apps.dso.sda.ui.master;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.filechooser.FileFilter;

import tek.apps.dso.TDSApplication;
import tek.apps.dso.proxies.ScopeProxyRegistry;
import tek.apps.dso.sda.SDAApp;
import tek.apps.dso.sda.control.SdaSaveRecallDispatcher;
import tek.apps.dso.sda.interfaces.Constants;
import tek.apps.dso.sda.interfaces.ModuleLoader;
import tek.apps.dso.sda.interfaces.PreferencesPanelInterface;
import tek.apps.dso.sda.meas.SdaMeasurement;
import tek.apps.dso.sda.model.ModuleModel;
import tek.apps.dso.sda.rg.ReportGeneratorPanel;
import tek.apps.dso.sda.ui.util.AccessHelper;
import tek.apps.dso.sda.ui.util.ExitDialog;
import tek.apps.dso.sda.ui.util.PreferencesFrame;
import tek.apps.dso.sda.util.ErrorLookupTable;
import tek.apps.dso.sda.util.MatlabEventQueue;
import tek.apps.dso.sda.util.Notifier;
import tek.swing.plaf.PhoenixLookAndFeel;
import tek.swing.support.MsgBoxWorker;
import tek.swing.support.ScopeInfo;
import tek.swing.support.TekMenu;
import tek.swing.support.TekMenuItem;
import tek.util.SaveRecallObject;
import tek.util.swing.IconifiableWindow;

/**
 * Listens to its own file, utilities and recent-file menu items and to property change events;
 * items in the Modules menu go to StandardMenuListener instead.
 */
public class SDAMasterPanel extends SDATekApplicationPanel implements ActionListener, PropertyChangeListener {

    /**
     * Set by getSDAMasterPanel; stays null if construction threw, so the next call tries again.
     */
    private static SDAMasterPanel aSDAMasterPanel = null;

    private TekMenu fileMenu = null;

    private TekMenuItem recallDefaultMenuItem = null;

    private TekMenuItem recallMenuItem = null;

    private TekMenuItem saveMenuItem = null;

    private TekMenu recentFilesMenu = null;

    private TekMenuItem preferencesMenuItem = null;

    private TekMenuItem minimizeMenuItem = null;
    
    private TekMenuItem exitMenuItem = null;

    /**
     * Created with the object rather than in initializeMenu, so enableDockMenu can switch the Dock
     * and Undock items at any time.
     */
    private final TekMenuItem dockMenuItem = new TekMenuItem("Dock");

    private final TekMenuItem undockMenuItem = new TekMenuItem("Undock");

    private TekMenu standardMenu = null;

    private TekMenu utilitiesMenu = null;

    private TekMenuItem reportMenuItem = null;

    private TekMenu helpMenu = null;

    /**
     * ModuleLoader instances found by initializeModules, in discovery order; the Modules menu and
     * every lookup by menu name or module name walk this list.
     */
    private Vector availableModules = new Vector();

    /**
     * Loader whose menus, panel, algorithms and save/recall objects are currently installed; it is
     * reassigned while searching in initializeModules and loadModuleNamed.
     */
    private ModuleLoader activeModule = null;

    /**
     * Shared by all instances and created on first use by updatePreferencesFrame.
     */
    private static PreferencesFrame preferencesFrame = null;

    private ReportGeneratorPanel rgPanel = null;

    /**
     * True until initializeMenu has built the menus once; later calls only refill the menu bar
     * from the existing menus.
     */
    private boolean firstTime = true;

    /**
     * Taken from the application before initializeSDA runs, because module start-up registers
     * save/recall objects with it.
     */
    private final SdaSaveRecallDispatcher sdaSaveRecallDispatcher;

    private StandardMenuListener stdMenuListener = new StandardMenuListener();

    /**
     * Display names of recent files, shortened when long, kept in the same order and length as
     * recentFilesFullPathVector: newest first, at most four.
     */
    private Vector recentFilesVector = new Vector();
    
    /**
     * Full paths of recent setup files, newest first; indexes 0 to 3 back the four recent-file
     * menu items.
     */
    private Vector recentFilesFullPathVector = new Vector();
    
    /**
     * getRecentFiles replaces these items with new objects on each rebuild, and actionPerformed
     * compares event sources with these fields, so the comparison matches the items currently in
     * the submenu.
     */
    private TekMenuItem firstRecentFileMenuItem = new TekMenuItem();

    private TekMenuItem secondRecentFileMenuItem = new TekMenuItem();

    private TekMenuItem thirdRecentFileMenuItem = new TekMenuItem();

    private TekMenuItem fourthRecentFileMenuItem = new TekMenuItem();
    
    private FileOutputStream fos = null;
    
    /**
     * Path of a recent-files properties file under the user application directory; the recent-file
     * methods in this class read and write the active module's own file instead.
     */
    public static String rfFile = (new StringBuffer().append(
            Constants.APP_ROOT_USER_DIR).append(File.separator).append(
            "RF_Properties.txt").toString());   
    
    /**
     * Entry count read from RF.RecentFiles by loadRecentFiles, set to 4 when the key is missing or
     * not a number.
     */
    private int fileCount = 0;

    /**
     * Scratch values used by addRecentFiles to build a shortened display name.
     */
    private String recentFilePrefix = "";
    
    private static final String ELLIPSIS = "...";
    
    private String recentFileSuffix = "";

    private Properties recentFileProperties = new Properties();
    
    /**
     * Last path recalled through recallMethod.
     */
    private File fullPath = null;

    /**
     * Private so that instances come from getSDAMasterPanel; the dispatcher is assigned first
     * because initializeSDA, through initializeModules, adds save/recall objects to it.
     */
    private SDAMasterPanel() {
        super();
        this.sdaSaveRecallDispatcher = SDAApp.getApplication()
                .getSdaSaveRecallDispatcher();
        initializeSDA();

    }

    /**
     * Asks for a setup file name, forces the .ini extension and confirms any overwrite. It then
     * gives the dispatcher the chosen directory and base name, records the file as recent and
     * saves. For example, choosing setup in dir gives saveFile dir/setup.ini, save name setup and
     * directory dir; choosing setup.ini gives the same three values.
     */
    private void saveMenuAction() {  
        String fileType;
        String fileName;
        File saveFile;
        boolean save = true;
        int index;
        JFileChooser chooser = new JFileChooser();
        chooser.setCurrentDirectory(new File(SDAApp.getApplication()
                .getSdaSaveRecallDispatcher().getDirectory()));
        chooser.setFileFilter(new SRFilter());
        int option = chooser.showSaveDialog(this);
        if (option == JFileChooser.APPROVE_OPTION) {
            saveFile = chooser.getSelectedFile();
            try {
                fileName = chooser.getSelectedFile().getName().trim();
                // The extension test is case-sensitive, so Setup.INI becomes Setup.INI.ini.
                if (!fileName.endsWith(".ini")) {
                    fileName = fileName + ".ini";
                    saveFile = new File(chooser.getSelectedFile()
                            .getAbsolutePath()
                            + ".ini");
                    // The existence check uses the file that will be written, with the added
                    // extension.
                    if (saveFile.exists()) {
                        save = canOverwrite(fileName);
                    }
                } else {
                    if (chooser.getSelectedFile().getAbsoluteFile().exists()) {
                        save = canOverwrite(fileName);
                    }
                }
                // A declined overwrite leaves save false, and the method ends without touching the
                // dispatcher or the recent list.
                if (save) {
                    // At this point fileName always ends in .ini, either as typed or appended
                    // above, so the strip below always applies and the save name is the base name.
                    index = fileName.lastIndexOf(".");
                    fileType = null;
                    if (index == -1)
                        fileType = null;
                    else {
                        fileType = fileName.substring(index);
                    }
                    if (index != -1 && fileType.equals(".ini")) {
                        fileName = fileName.substring(0, index);
                    }

                    //	Use the directory of the selected file
                    SDAApp.getApplication().getSdaSaveRecallDispatcher()
                    .setDirectory(
                            chooser.getSelectedFile().getParent()
                                    .trim());

                    // The dispatcher gets the base name, while the recent list below gets the full
                    // path with .ini.
                    SDAApp.getApplication().getSdaSaveRecallDispatcher()
                            .setSaveName(fileName);

                    int x = fileName.indexOf(".ini");
                    String strFileName = "";
                    if (0 > x) {
                        strFileName = fileName + ".ini";
                    } else {
                        strFileName = fileName;
                    }
                    //  Adding recent files
                    addRecentFiles(saveFile.toString());
                    // The submenu is rebuilt before the save is attempted, so the file stays
                    // listed even if saveState then fails.
                    getRecentFiles();

                    // A save failure is reported with the base save name, not the full path.
                    try {
                        SDAApp.getApplication().getSdaSaveRecallDispatcher()
                                .saveState();
                    } catch (Exception e) {
                        JOptionPane
                                .showMessageDialog(
                                        this,
                                        "Error while saving into the file: "
                                                + SDAApp.getApplication()
                                                        .getSdaSaveRecallDispatcher()
                                                        .getSaveName(),
                                        "Error",
                                        JOptionPane.ERROR_MESSAGE);
                    }
                }
            } catch (Exception e) {
                // Other failures while resolving the selection are reported here with the chosen
                // path, for example a selected file with no parent directory, which makes trim
                // throw.
                e.printStackTrace();
                JOptionPane.showMessageDialog(this,
                        "Error in selecting the file: "
                                + chooser.getSelectedFile().toString(),
                        "Error", JOptionPane.ERROR_MESSAGE);
            }
        }
    }

    /**
     * Reports a file selection error through a MsgBoxWorker thread; 5000 matches the value that
     * recallMenuAction labels as the auto-dismiss milliseconds, and the yield lets the started
     * thread run.
     */
    public void showErrorMessage(String name) {
        MsgBoxWorker msgBox = new MsgBoxWorker(
                "Error in selecting the file: " + name, "Error",
                12, 5000);
		msgBox.start();
		Thread.yield();
    }

    /**
     * Lets the user pick a setup file, checks its extension, registers it with the dispatcher and
     * the recent list, then checks the checksum before recalling. The directory is stored before
     * the extension check, so even a rejected file changes the folder the next chooser opens in.
     */
    private void recallMenuAction() {
        String strFileName = "";
        String fileType;
		boolean error = false;
        JFileChooser chooser = new JFileChooser();
        chooser.setCurrentDirectory(new File(SDAApp.getApplication()
                .getSdaSaveRecallDispatcher().getDirectory()));
        chooser.setFileFilter(new SRFilter());
        int option = chooser.showOpenDialog(this);
        if (option == JFileChooser.CANCEL_OPTION)
            return;
        try {
            SDAApp.getApplication().getSdaSaveRecallDispatcher().setDirectory( chooser.getSelectedFile().getParent().trim());

            //	Only ".ini" files can be recalled
            strFileName = chooser.getSelectedFile().getName().trim();
            // A name with no dot makes lastIndexOf return -1 and substring throw; the catch below
            // reports that the same way as a wrong extension.
            fileType = strFileName.substring(strFileName.lastIndexOf("."));
            // The comparison is case-sensitive, so settings.INI is rejected.
            if (!fileType.equals(".ini")) {
                showErrorMessage(chooser.getSelectedFile().toString());
                error = true;
            } else {
                // Unlike saving, the recall name keeps its .ini extension.
                SDAApp.getApplication().getSdaSaveRecallDispatcher().setRecallName(
                                chooser.getSelectedFile().getName().trim());
                addRecentFiles(chooser.getSelectedFile().toString());
                getRecentFiles();
            }
        } catch (Exception e) {
            showErrorMessage(chooser.getSelectedFile().toString());
            error = true;
        }

		// The checksum is tested first, and recallState is not called for a file that fails it;
		// E109 is then shown and also sent to the Notifier.
		if (!error) {
			try {
				SdaSaveRecallDispatcher dispatcher = SDAApp.getApplication().getSdaSaveRecallDispatcher();
				if (dispatcher.isChecksumOK()) {
					dispatcher.recallState();
					// recallState can finish without throwing and still flag the setup as
					// unsuccessful; that case shows E805 rather than the error dialog below.
					if (!dispatcher.isSetupFileSuccess()) {
					    MsgBoxWorker msgBox = new MsgBoxWorker(ErrorLookupTable.getErrorString("E805"), "Error", 12, 5000);
					    msgBox.start();
						Thread.yield();
					}
				} else {
				    MsgBoxWorker msgBox =
				            new MsgBoxWorker(ErrorLookupTable.getErrorString("E109"),
				                             "RT-Eye Error",
				                             12,
				                             5000); // msec for auto dismiss
				    msgBox.start();
				    Thread.yield();
				    Notifier.getInstance().notifyError("E109");
				}
		    } catch (Exception e) {
		        e.printStackTrace();
		        JOptionPane.showMessageDialog(this,
		        			"Error while recalling the file: "
		        					+ SDAApp.getApplication()
		        							.getSdaSaveRecallDispatcher()
								.getRecallName(), "Error",
							JOptionPane.ERROR_MESSAGE);
			}
		}
	}

    /**
     * Hands the default recall to MatlabEventQueue.invokeLater as a Runnable instead of running it
     * here. The recall name is set to Default before recallDefaultState. Exceptions are shown in a
     * dialog owned by this panel, captured as localPanel because this inside the Runnable is the
     * anonymous class.
     */
    private void recallDefaultMenuAction() {
    	final SDAMasterPanel localPanel = this;
    	
		Runnable doRecallDefaultWork = new Runnable() {
				public void run() {
				    try {
				        SDAApp.getApplication().getSdaSaveRecallDispatcher().setRecallName("Default");
				        SDAApp.getApplication().getSdaSaveRecallDispatcher().recallDefaultState();
				    } catch (Exception e) {
				        e.printStackTrace();
				        JOptionPane.showMessageDialog(localPanel,
				                "Error while recalling default values",
				                "Error",
				                JOptionPane.ERROR_MESSAGE);
				    }
			}
		};
    	
		MatlabEventQueue.invokeLater(this, doRecallDefaultWork);
		Thread.yield();
    }

    /**
     * Exit and Reports are matched by action command text; every other item is matched by
     * comparing the event source with the item fields.
     */
    public void actionPerformed(ActionEvent ae) {
        if (ae.getActionCommand().equals("Exit")) {
            // The exit dialog is placed at 140,280, or at 224,364 on an XVGA display.
            ExitDialog.getExitDialog().setLocation(140, 280);
            if (ScopeInfo.getScopeInfo().isXVGADisplay())
                ExitDialog.getExitDialog().setLocation(224, 364);
            ExitDialog.getExitDialog().setVisible(true);
        } else if (ae.getSource() == recallDefaultMenuItem) {
            recallDefaultMenuAction();
            updateUI();
        } else if (ae.getSource() == recallMenuItem) {
            recallMenuAction();
            updateUI();
        } else if (ae.getSource() == saveMenuItem) {
            saveMenuAction();
        } else if (ae.getSource() == undockMenuItem) {
            undockMainWindow();
        } else if (ae.getSource() == dockMenuItem) {
            dockMainWindow();
        } else if (ae.getSource() == minimizeMenuItem) {
            try {
                // A parent that is an IconifiableWindow has its owner frame iconified, and any
                // other parent is cast to Frame. A null frame falls back to the main frame. A
                // parent that is neither throws ClassCastException, which is only printed.
                Object parent = getRootPane().getParent();
                Frame frame = parent instanceof IconifiableWindow ? ((IconifiableWindow) parent)
                        .getWindowOwner() : (Frame) parent;
                if (null != frame)
                    frame.setState(Frame.ICONIFIED);
                else
                    PhxSDAMainFrame.getSDAMainFrame().setState(Frame.ICONIFIED);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (ae.getSource() == preferencesMenuItem) {
            try {
                // A module without a preferences panel gets an information message. With no active
                // module the call throws, and the catch shows the loading error instead.
                if (activeModule.getPreferencesPanel() == null) {
                    JOptionPane.showMessageDialog(this,
                            "No configurable preferences are available for this module",
                            "Preferences", JOptionPane.INFORMATION_MESSAGE);
                } else {
                    updatePreferencesFrame();
                    preferencesFrame.pack();
                    preferencesFrame.setVisible(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
                JOptionPane.showMessageDialog(this,
                        "Error Loading Preferences", "Error",
                        JOptionPane.ERROR_MESSAGE);
            }
        } else if (ae.getActionCommand().equals("Reports")) {
            // Replaces the application panel content with the report generator panel; rgPanel is
            // null when ReportGeneratorPanel was not obtained at start-up.
            if (null != rgPanel) {
                JPanel appPanel = getApplicationSpecificJPanel();
                appPanel.removeAll();
                appPanel.add(rgPanel);
                setActiveAppComponent(rgPanel);
                rgPanel.updateMenuLabelText();
                appPanel.repaint();
            } else {
                JOptionPane.showMessageDialog(this,
                        "Report Generator is not available.", "Error",
                        JOptionPane.ERROR_MESSAGE);
            }
        } else if (ae.getSource() == firstRecentFileMenuItem) {
            // Each recent item recalls the full path at its own index; getRecentFiles creates an
            // item only for an index that holds a path.
            recallMethod((String)recentFilesFullPathVector.elementAt(0));
        } else if (ae.getSource() == secondRecentFileMenuItem) {
            recallMethod((String)recentFilesFullPathVector.elementAt(1));
        } else if (ae.getSource() == thirdRecentFileMenuItem) {
            recallMethod((String)recentFilesFullPathVector.elementAt(2));
        } else if (ae.getSource() == fourthRecentFileMenuItem) {
            recallMethod((String)recentFilesFullPathVector.elementAt(3));
        }
    }

    /**
     * Loads the active module's preferences panel into the shared frame, sized to that panel, and
     * asks the panel to refresh its values. The caller packs and shows the frame afterwards, so
     * here it is repacked only when already visible. A null panel, or one that is not a
     * PreferencesPanelInterface, ends in the catch, which logs the error.
     */
    private void updatePreferencesFrame() {
        try {
            if (null == preferencesFrame)
                initalizePreferencesPanel();

            //Replace the frame contents with the active module's preferences panel
            preferencesFrame.getContentPane().removeAll();

            preferencesFrame.setSize(activeModule.getPreferencesPanel()
                    .getSize());
            preferencesFrame.getContentPane().add(
                    activeModule.getPreferencesPanel(), null);

            ((PreferencesPanelInterface) activeModule.getPreferencesPanel())
                    .updatePreferencesPanel();
            if (preferencesFrame.isVisible())
                preferencesFrame.pack();
        } catch (Exception e) {
            System.out.println(new StringBuffer().append(
                    this.getClass().getName()).append(
                    ".updatePreferencesFrame(): ").append(
                    System.getProperty("line.separator")).append(e.getMessage())
                    .toString());
            handleException(e);
        }
    }

    /**
     * Routes the item's events to actionPerformed; items in the Modules menu are wired to
     * stdMenuListener instead.
     */
    private void addMenuItem(TekMenu menu, TekMenuItem item) {
        menu.add(item);
        item.addActionListener(this);
    }

    public void defaultSettings() {
    }

    /**
     * Synchronized lazy creation of the single panel. Any Throwable during construction, including
     * one from initializeSDA, is printed and null is returned. The field stays null, so a later
     * call retries.
     */
    public static synchronized SDAMasterPanel getSDAMasterPanel() {

        try {
            if (aSDAMasterPanel == null) {
                aSDAMasterPanel = new SDAMasterPanel();
            }
        } catch (Throwable e) {
            System.out.println(new StringBuffer().append(
                    "Unable to initialize Master Panel\n").append(e)
                    .toString());
            e.printStackTrace();
        }

        return aSDAMasterPanel;
    }

    /**
     * Caches SDAApp.getApplication() in the inherited tdsApplication field on first use; a failure
     * is logged and null is returned.
     */
    protected TDSApplication getTDSApplication() {
        if (tdsApplication == null) {
            try {
                tdsApplication = SDAApp.getApplication();
            } catch (Throwable exception) {
                handleException(exception);
            }
        }
        return tdsApplication;
    }

    /*
     * Method to handle all exceptions. This one does not show dialog
     * boxes.
     */
    private void handleException(java.lang.Throwable exception) {
        exception.printStackTrace(System.out);
    }

    /**
     * The first call creates the File, Modules and Utilities menus. Every call then refills the
     * menu bar in this order: File, Modules, the active module's own menus, Utilities and the
     * active module's help menu. It also reloads that module's recent files. It must run after
     * activeModule is set, since the help menu, the recent-files file name and the preferences
     * state all come from it.
     */
    public void initializeMenu() {

        if (firstTime) {

            fileMenu = new TekMenu("File");
            fileMenu.setMnemonic('F');
            recallDefaultMenuItem = new TekMenuItem("Recall Default");
            recallDefaultMenuItem.setMnemonic('D');
            recallMenuItem = new TekMenuItem("Recall...");
            recallMenuItem.setMnemonic('R');
            saveMenuItem = new TekMenuItem("Save...");
            saveMenuItem.setMnemonic('S');
            recentFilesMenu = new TekMenu("Recall Recent");
            recentFilesMenu.setMnemonic('C');
            preferencesMenuItem = new TekMenuItem("Preferences...");
            preferencesMenuItem.setMnemonic('P');
            minimizeMenuItem = new TekMenuItem("Minimize");
            minimizeMenuItem.setMnemonic('N');
            exitMenuItem = new TekMenuItem("Exit");
            exitMenuItem.setMnemonic('x');
            dockMenuItem.setMnemonic('K');
            undockMenuItem.setMnemonic('U');

            addMenuItem(fileMenu, recallDefaultMenuItem);
            addMenuItem(fileMenu, recallMenuItem);
            addMenuItem(fileMenu, saveMenuItem);
            fileMenu.add(recentFilesMenu);
            fileMenu.addSeparator();
            addMenuItem(fileMenu, preferencesMenuItem);
            fileMenu.addSeparator();

            addMenuItem(fileMenu, dockMenuItem);
            // Dock starts disabled; undockMainWindow and dockMainWindow swap the two items through
            // enableDockMenu.
            dockMenuItem.setEnabled(false);
            addMenuItem(fileMenu, undockMenuItem);

            addMenuItem(fileMenu, minimizeMenuItem);
            addMenuItem(fileMenu, exitMenuItem);

            standardMenu = new TekMenu("Modules");
            standardMenu.setMnemonic('d');

            utilitiesMenu = new TekMenu("Utilities");
            utilitiesMenu.setMnemonic('U');
            reportMenuItem = new TekMenuItem("Reports");
            reportMenuItem.setMnemonic('R');
            addMenuItem(utilitiesMenu, reportMenuItem);
            reportMenuItem.setEnabled(true);

            // One item per loaded module, labelled with its menu name; StandardMenuListener
            // receives that label as the action command and loads the module it names.
            TekMenuItem[] mItems = new TekMenuItem[availableModules.size()];
            for (int i = 0; i < availableModules.size(); i++) {
                mItems[i] = new TekMenuItem(((ModuleLoader) availableModules
                        .elementAt(i)).getMenuName());

                mItems[i].setMnemonic(((ModuleLoader) availableModules
                        .elementAt(i)).getMenuMnemonic());
                standardMenu.add(mItems[i]);
                mItems[i].addActionListener(stdMenuListener);
            }
            firstTime = false;
        }
        // The bar is cleared and refilled on each call, which drops the menus of a module that was
        // active before.
        getMenuBar().removeAll();

        getMenuBar().add(fileMenu);
        getMenuBar().add(standardMenu);

        if (null != activeModule) {
            Vector modMenus = activeModule.getMenus();
            if (modMenus != null) {
                for (Enumeration i = modMenus.elements(); i.hasMoreElements();)
                    getMenuBar().add((TekMenu) i.nextElement());
            }
        } else
            System.err.println(getClass().getName()
                    + ": there were no modules found.");
        getMenuBar().add(utilitiesMenu);
        getMenuBar().add(activeModule.getHelpMenu());
        
        // The recent lists are replaced before loading so entries from the previous module do not
        // carry over; each module reads its own recent-files file.
        recentFilesFullPathVector = new Vector();
        recentFilesVector = new Vector();
        loadRecentFiles();
        preferencesMenuItem.setEnabled(null != activeModule
                .getPreferencesPanel());
    }

    /**
     * Finds modules in the subdirectories of the working directory's modules folder. A directory
     * named foo must provide class tek.apps.dso.sda.foo.ui.meas.fooModuleLoader with a static
     * no-argument method getfooModuleLoader. The returned loader's module is then given its
     * directory and name. A directory whose class or method is missing is printed and skipped.
     */
    private void initializeModules() {
        Vector moduleList = new Vector();
        String baseDir = System.getProperty("user.dir");

        File dirIni = new File(new StringBuffer().append(baseDir).append(File.separator)
                .append("modules").toString());
        
        File[] subDirs;
        try {
            // listFiles returns null when the folder is missing or unreadable, which leaves the
            // module list empty.
            subDirs = dirIni.listFiles();
            if (subDirs != null) {
                for (int ii = 0; ii < subDirs.length; ii++) {
                    if (subDirs[ii].isDirectory())
                        moduleList.addElement(subDirs[ii].getName());
                }
            }
        } catch (Exception ex) {
            System.out.println(new StringBuffer().append(
                    "Exception in finding Module definitions: ").append(ex)
                    .toString());
        }

        try {
            if (moduleList != null) {
                moduleList.trimToSize();
                if (moduleList.size() > 0) {
                    for (int i = 0; i < moduleList.size(); i++) {
                        try {
                            String moduleName = moduleList.elementAt(i)
                                    .toString();
                            // Get the static method 'get<module>ModuleLoader' from the
                            // ModuleLoader class of the module
                            Method getModuleLoaderMethod = Class
                                    .forName(
                                            new StringBuffer()
                                                    .append("tek.apps.dso.sda.")
                                                    .append(moduleName)
                                                    .append(".ui.meas.")
                                                    .append(moduleName)
                                                    .append("ModuleLoader")
                                                    .toString())
                                    .getDeclaredMethod(
                                            new StringBuffer().append("get")
                                                    .append(moduleName).append(
                                                            "ModuleLoader")
                                                    .toString(), null);

                            // The method is static, so both the target and the argument array are
                            // null.
                            Object moduleLoader = getModuleLoaderMethod.invoke(
                                    null, null);
                            availableModules.add(moduleLoader);
                            ((ModuleLoader) moduleLoader).getModule()
                                    .setDirectory(
                                            new File(new StringBuffer().append(
                                                    dirIni.getAbsolutePath())
                                                    .append(File.separator)
                                                    .append(moduleName)
                                                    .toString()));
                            ((ModuleLoader) moduleLoader).getModule()
                                    .setModuleName(moduleName);
                        } catch (NoSuchMethodException e) {
                            e.printStackTrace();
                        } catch (SecurityException e) {
                            e.printStackTrace();
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        } catch (InvocationTargetException e) {
                            e.printStackTrace();
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } catch (Exception ex) {
            System.out.println(new StringBuffer().append(
                    "Exception in creating references: ").append(ex).toString());
            ex.printStackTrace();
        }

        availableModules.trimToSize();
        if (0 >= availableModules.size()) { // if we haven't found any modules
            JOptionPane.showMessageDialog(this,
                    "No modules are available, terminating program.",
                    "RT-Eye Error", JOptionPane.ERROR_MESSAGE);
            SDAApp.getApplication().terminateApplication();
        }
        // LinkedHashMap keeps the module names in discovery order for ModuleModel.
        HashMap map = new LinkedHashMap();
        int defIndex = 0;
        // The active module defaults to index 0 unless a loader's menu name is Serial Analysis; if
        // several match, the last one is chosen.
        for (int i = 0; i < availableModules.size(); i++) {
            activeModule = (ModuleLoader) availableModules.elementAt(i);
            map.put(activeModule.getModule().getModuleName(), activeModule
                    .getModule());
            if (activeModule.getMenuName().equals("Serial Analysis")) {
                defIndex = i;
            }
        }
        // Start-up order: defaults are loaded for a module not yet loaded, then the module is
        // loaded and its listener made active. Its algorithms are added to the shared
        // SdaMeasurement, and its save/recall objects are registered with the dispatcher.
        activeModule = (ModuleLoader) availableModules.elementAt(defIndex);
        ModuleModel.getInstance().setActiveModule(activeModule.getModule());
        ModuleModel.getInstance().setModuleList(map);
        modulesFromDefaultState(activeModule.getMenuName());
        activeModule.loadModule();
        activeModule.setListenerActive(true);
        activeModule.getModule().addAlgorithms(SdaMeasurement.getInstance());
        // Save the Recall Objects to the Save Recall Dispatcher
        try {
            for (Enumeration localEnumeration = activeModule.getModule()
                    .getSaveRecallList().elements(); localEnumeration
                    .hasMoreElements();) {
                SaveRecallObject saveRecallObject = (SaveRecallObject) localEnumeration
                        .nextElement();
                sdaSaveRecallDispatcher.addSaveRecallObject(saveRecallObject);
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        
    }

    /**
     * Sizes the panel for the display: 1024x309 on XVGA, 640x236 on VGA. It records in SDAApp.isRG
     * whether a report generator exists, then loads modules before building the menu, which needs
     * them. Last, it shows the active module's select-area panel.
     */
    public synchronized void initializeSDA() {
        Cursor oldCursor = getCursor();
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        try {
            setName("SDAMasterPanel");
            if (ScopeInfo.getScopeInfo().isXVGADisplay())
                setSize(1024, 309);
            else if (ScopeInfo.getScopeInfo().isVGADisplay())
                setSize(640, 236);

            rgPanel = ReportGeneratorPanel.getReportGeneratorPanel();
            if (null == rgPanel)
                SDAApp.isRG = false;

        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }

        // AccessHelper receives the sequencer control panel before any module is loaded.
        AccessHelper.getAccessHelper().setSeqPanel(
                getAppControlPanel().getSequencerControlPanel());

        initializeModules();
        initializeMenu();        
        
        JPanel appPanel = getApplicationSpecificJPanel();
        // With a null layout the module panel keeps the bounds it sets itself.
        appPanel.setLayout(null);
        appPanel.removeAll();

        try {
            JPanel tmpPanel = activeModule.getSelectAreaPanel();
            getAppControlPanel().getSequencerControlPanel().setStandardLabelText(activeModule.getMenuName());
            appPanel.add(tmpPanel);
            setActiveAppComponent(tmpPanel);
            activeModule.setListenerActive(true);
            appPanel.repaint();
        } catch (Exception e) {
            e.printStackTrace();

            MsgBoxWorker msgBox = new MsgBoxWorker(
                    "No Modules found.", "Error", 12,
                    3000);
            msgBox.start();
            try {
                // The 4000 ms wait is longer than the 3000 ms message box, which shows before the
                // application is terminated.
                Thread.sleep(4000);
            } catch (InterruptedException e1) {
            }
            SDAApp.getApplication().terminateApplication();
        }
        setCursor(oldCursor);
    }

    /**
     * Finds a loader by menu name and calls loadDefaults only for a module whose initial load is
     * still pending; an unknown name is logged and nothing else happens. The found flag is needed
     * because moduleLoader still holds the last element after a loop with no match.
     */
    private void modulesFromDefaultState(String activeModuleName) {
        boolean found = false;
        ModuleLoader moduleLoader = null;

        for (int i = 0; i < availableModules.size(); i++) {
            moduleLoader = (ModuleLoader) availableModules.elementAt(i);
            if (moduleLoader.getMenuName().equals(activeModuleName)) {
                found = true;
                break;
            }
        }

        if (!found) {
            System.out.println(new StringBuffer().append(
                    this.getClass().getName()).append(
                    ".modulesFromDefaultState: unable to find module ").append(
                    activeModuleName).toString());
            return;
        }

        if (moduleLoader.getModule().isInitialLoad()) { // if we haven't loaded this
                                                  // module before
            moduleLoader.getModule().loadDefaults();
        }
    }

    /**
     * Switches the active module to the one whose menu name is mName. The outgoing module's state
     * is saved under its module name, and its save/recall objects, algorithms and listener are
     * removed before the incoming module is looked up. The incoming module is then loaded, the
     * menu and panel rebuilt and its objects registered. Its own .ini file is recalled if present,
     * otherwise the default state.
     */
    public void loadModuleNamed(String mName) {
        Cursor oldCursor = getCursor();
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        Thread.yield();
        sdaSaveRecallDispatcher.resetDefaultProperties();
        
        /* Remember whether the scope settings should be loaded when
         * updating this start-up value after the old module is unloaded.
         */
        boolean oldValue = sdaSaveRecallDispatcher.getIncludeScopeSettings();
        
        /* Prevent loading of scope settings when updating the start
         * up properties for the save/recall dispatcher. 
         */
        if (oldValue) {
            sdaSaveRecallDispatcher.setIncludeScopeSettings(false);
        }
        
        //First unload the current module
        String activeModuleName = activeModule.getModuleName();

        // Save the settings for this module in the save recall dispatcher
        try {
            // An existing file at currentDirectory/moduleName is deleted first. The parent of that
            // path is the current directory; only if it is missing is the module-named directory
            // created and used instead.
            File fullFile = new File(new StringBuffer().append(
                    sdaSaveRecallDispatcher.getCurrentDirectory()).append(
                    Constants.SEPARATOR).append(activeModuleName).toString());
            if (fullFile.exists()) {
                if (!fullFile.delete()) {
                    System.out.println("deletion failed");
                }
            }
            File checkDirectory = new File(new StringBuffer().append(
                    sdaSaveRecallDispatcher.getCurrentDirectory()).append(
                    Constants.SEPARATOR).append(activeModuleName).toString())
                    .getParentFile();
            if (!checkDirectory.exists()) {
                checkDirectory = new File(new StringBuffer().append(
                        sdaSaveRecallDispatcher.getCurrentDirectory()).append(
                        Constants.SEPARATOR).append(activeModuleName)
                        .toString());
                checkDirectory.mkdirs();
            }
            sdaSaveRecallDispatcher.setDirectory(checkDirectory
                    .getAbsolutePath());
            
            try {
                sdaSaveRecallDispatcher.setDirectory(checkDirectory
                    .getAbsolutePath());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The outgoing module is saved with its module name as the save name; any failure in
            // this block is only printed and the switch goes on.
            sdaSaveRecallDispatcher.setSaveName(activeModuleName);
            sdaSaveRecallDispatcher.saveState();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Remove the Recall Objects for this module from the Save Recall
        // Dispatcher
        try {
            for (Enumeration localEnumeration = activeModule.getModule()
                    .getSaveRecallList().elements(); localEnumeration
                    .hasMoreElements();) {
                SaveRecallObject saveRecallObject = (SaveRecallObject) localEnumeration
                        .nextElement();
                sdaSaveRecallDispatcher.removeSaveRecallObject(saveRecallObject);
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        // Mirrors what initializeModules and the found branch below attach: the algorithms come
        // off the shared SdaMeasurement and the listener is switched off.
        activeModule.getModule().removeAlgorithms(SdaMeasurement.getInstance());
        activeModule.setListenerActive(false);

        // enable the components
        getAppControlPanel().getSequencerControlPanel()
                .setClearButtonEnabled(true);
        getAppControlPanel().getSequencerControlPanel().setModeComboEnabled(
                true);
        getAppControlPanel().getSequencerControlPanel()
                .setStopToggleButtonEnabled(true);

        // Defaults for the new module are loaded only on its first load, and before its loadModule
        // call.
        modulesFromDefaultState(mName);

        //Now we need to load the new module
        boolean found = false;
        // Reassigns activeModule while searching; after a match it holds the new module's loader.
        for (int i = 0; i < availableModules.size(); i++) {
            activeModule = (ModuleLoader) availableModules.elementAt(i);
            if (activeModule.getMenuName().equals(mName)) {
                found = true;
                break;
            }
        }

        if (found) {
            activeModule.loadModule();
            activeModule.setListenerActive(true);
            ModuleModel.getInstance().setActiveModule(activeModule.getModule());
            // initializeMenu also reloads the recent list from the new module's recent-files file.
            initializeMenu();
            getMenuBar().updateUI();
            JPanel appPanel = getApplicationSpecificJPanel();
            appPanel.removeAll();
            JPanel tmpPanel = activeModule.getSelectAreaPanel();
            getAppControlPanel().getSequencerControlPanel().setStandardLabelText(activeModule.getMenuName());
            appPanel.add(tmpPanel);
            setActiveAppComponent(tmpPanel);
            appPanel.repaint();

            activeModule.getModule().addAlgorithms(SdaMeasurement.getInstance());

            // Add the Recall Objects to the Save Recall Dispatcher
            try {
                Enumeration localEnumeration = activeModule.getModule()
                        .getSaveRecallList().elements();
                if (localEnumeration == null)
                    return;
                while (localEnumeration.hasMoreElements()) {
                    SaveRecallObject saveRecallObject = (SaveRecallObject) localEnumeration
                            .nextElement();
                    sdaSaveRecallDispatcher
                            .addSaveRecallObject(saveRecallObject);
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }

            // Check if there is a default INI file for the new module.
            // If there is, then load it.
            // Otherwise recall the default state
            String moduleIniName = new StringBuffer().append(
                    activeModule.getModuleName()).append(".ini").toString();
            // Looked for as moduleName.ini in the dispatcher's current directory, for example
            // currentDir + SEPARATOR + foo.ini for a module named foo.
            File defaultFile = new File(new StringBuffer().append(
                    sdaSaveRecallDispatcher.getCurrentDirectory()).append(
                    Constants.SEPARATOR).append(moduleIniName).toString());

            String originalDirectory = null;
            originalDirectory = SDAApp.getApplication()
                    .getSdaSaveRecallDispatcher().getCurrentDirectory();
            try {
                SDAApp.getApplication().getSdaSaveRecallDispatcher()
                        .setDirectory(originalDirectory);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Without a module file, the directory is created if missing and the default state is
            // recalled; otherwise the file is recalled by name. Errors on either path are only
            // printed.
            if (!defaultFile.exists()) {
                File defaultDir = new File(new StringBuffer().append(
                        sdaSaveRecallDispatcher.getCurrentDirectory()).append(
                        Constants.SEPARATOR).append(moduleIniName).toString())
                        .getParentFile();
                if (!defaultDir.exists()) {
                    defaultDir = new File(sdaSaveRecallDispatcher
                            .getCurrentDirectory());
                    defaultDir.mkdirs();
                }
                sdaSaveRecallDispatcher.setDirectory(defaultDir
                        .getAbsolutePath());
                try {
                    sdaSaveRecallDispatcher.setDirectory(defaultDir
                            .getAbsolutePath());
                    sdaSaveRecallDispatcher.recallDefaultState();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // load the module's INI file
                try {
                    sdaSaveRecallDispatcher.setRecallName(moduleIniName);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    sdaSaveRecallDispatcher.recallState();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            System.out.println(new StringBuffer().append(this.getClass()
                    .getName()).append(".loadModuleNamed: unable to find module ")
                    .append(mName).toString());
        }

        /* Restore the previous value so that it is not 
         * taken into user preference settings.
         */
        sdaSaveRecallDispatcher.setIncludeScopeSettings(oldValue);
        
        System.gc();

        // Send the active module name to the report generator
        if (true == SDAApp.isRG) {
            // When a report generator exists it is told the new active module name; an IOException
            // is reported on the console only.
            try {
                ReportGeneratorPanel.getReportGeneratorPanel()
                        .sendModuleNameToRG();
            } catch (IOException e1) {
                System.out
                        .println("Error in sending Active Module name to RG");
            }
        }
        setCursor(oldCursor);
	}
    
    /* Sets the active module from a module name. The ModuleLoader
     * whose module has the given name is searched for, then
     * loadModuleNamed() is called with its menu name, within the
     * AWT event dispatch thread.
     */
    public void loadModule(final String name) {
        try{
            ModuleLoader moduleLoader = null;
            for (Enumeration i = availableModules.elements();
                    i.hasMoreElements(); ) {
                moduleLoader = (ModuleLoader) i.nextElement();
                if (moduleLoader.getModule().getModuleName().equals(name)) {
                    break;
                }
                // Reset after each loader that does not match, so a search with no match leaves
                // null and nothing is loaded.
                moduleLoader = null;
            }
            
            if (moduleLoader != null) {
                
                final String menuName = moduleLoader.getMenuName();
                
                // Already on the event dispatch thread, so the module is loaded directly.
                if (SwingUtilities.isEventDispatchThread()) {
                    loadModuleNamed(menuName);
                    return;
                }
                
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        // Off the event thread the load is queued. When it runs it holds the GPIB
                        // device object's lock, so other code synchronizing on that object waits
                        // for the whole module switch.
                        synchronized (ScopeProxyRegistry.getRegistry().getGpibDevice()){
                            loadModuleNamed(menuName);
                        }
                    }
                });
                Thread.yield();
            }
        }catch (Exception fe) {
            fe.printStackTrace();
        }
    }

    /**
     * Every event first clears the application panel and passes the current active component back
     * to setActiveAppComponent. saveSucceeds then adds the save name to the dispatcher's recent
     * list and confirms, and recallSucceeds confirms. Other names do nothing more, and a null name
     * throws inside the try and is only printed.
     */
    public void propertyChange(PropertyChangeEvent ev) {
        try {
            JPanel appPanel = getApplicationSpecificJPanel();
            appPanel.removeAll();
            setActiveAppComponent(getActiveAppComponent());
            String propertyName = ev.getPropertyName();           
            if(propertyName.equals( "saveSucceeds"))
            {
            	try{
            	
            		SDAApp.getApplication()
					.getSdaSaveRecallDispatcher()
					.addToRecentFileList(
							SDAApp.getApplication()
									.getSdaSaveRecallDispatcher()
									.getSaveName());
            	JOptionPane.showMessageDialog(this,
					"File Saved successfully",
					"Information", JOptionPane.INFORMATION_MESSAGE);
            	}
            	catch (Exception e) {
            		JOptionPane.showMessageDialog(this,
				"Adding to recent files failed.",
				"Error", JOptionPane.ERROR_MESSAGE);
				}
            }
            else if(propertyName.equals("recallSucceeds"))
            {
            	JOptionPane.showMessageDialog(this, "File Recalled successfully",
				"Information", JOptionPane.INFORMATION_MESSAGE);
            }            
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Leaves the application panel empty and moves focus to the menu bar; repaint and revalidate
     * make the emptied panel show.
     */
    public void selectMeasurementsSelectPanel() {
        JPanel appPanel = getApplicationSpecificJPanel();
        appPanel.removeAll();
        appPanel.repaint();
        appPanel.revalidate();
        getMenuBar().requestFocus();
    }

    public String getActivemoduleName() {
        return activeModule.getModuleName();
    }

    /**
     * Rebuilds the Recall Recent submenu from recentFilesFullPathVector: one numbered item per
     * entry, with mnemonic 1 to 4 and the full path as tooltip. The label is the text after the
     * last Constants.SEPARATOR with its last extension removed, so dir/setup.ini shows as 1.
     * setup. Entries past the fourth get no item. The menu is enabled when entries exist and is
     * not disabled here; loadRecentFiles does that.
     */
    private void getRecentFiles(){
        String fName; 
        recentFilesMenu.removeAll();       
        for (int i = 0; i < recentFilesVector.size(); i++) {
            fName = recentFilesFullPathVector.elementAt(i).toString();
            fName = fName.substring(fName.lastIndexOf(Constants.SEPARATOR) + 1);

            /* Strip the extension from the file name shown in the menu
             */
            if (-1 < fName.lastIndexOf("."))
                fName = fName.substring(0, fName.lastIndexOf("."));
            if (i == 0) {
                firstRecentFileMenuItem = new TekMenuItem((new StringBuffer()
                        .append(1).append(". ").append(fName)).toString());
                addMenuItem(recentFilesMenu, firstRecentFileMenuItem);
                firstRecentFileMenuItem.setMnemonic('1');
                firstRecentFileMenuItem.setToolTipText((String)(recentFilesFullPathVector.elementAt(0)));
            } else if (i == 1) {
                secondRecentFileMenuItem = new TekMenuItem((new StringBuffer()
                        .append(2).append(". ").append(fName)).toString());
                addMenuItem(recentFilesMenu, secondRecentFileMenuItem);
                secondRecentFileMenuItem.setMnemonic('2');
                secondRecentFileMenuItem.setToolTipText((String)(recentFilesFullPathVector.elementAt(1)));
            } else if (i == 2) {
                thirdRecentFileMenuItem = new TekMenuItem((new StringBuffer()
                        .append(3).append(". ").append(fName)).toString());
                addMenuItem(recentFilesMenu, thirdRecentFileMenuItem);
                thirdRecentFileMenuItem.setMnemonic('3');
                thirdRecentFileMenuItem.setToolTipText((String)(recentFilesFullPathVector.elementAt(2)));
            } else if (i == 3) {
                fourthRecentFileMenuItem = new TekMenuItem((new StringBuffer()
                        .append(4).append(". ").append(fName)).toString());
                addMenuItem(recentFilesMenu, fourthRecentFileMenuItem);
                fourthRecentFileMenuItem.setMnemonic('4');
                fourthRecentFileMenuItem.setToolTipText((String)(recentFilesFullPathVector.elementAt(3)));
            }
        }                  
        if (recentFilesVector.size() > 0) 
            recentFilesMenu.setEnabled(true);
    }
    
    /**
     * Writes the recent list as properties to the active module's recent-files file:
     * RF.RecentFiles=n, then RF.s1 to RF.sn, newest first. For two entries that gives
     * RF.RecentFiles=2, RF.s1=newest and RF.s2=older, each on its own line. An empty list writes
     * an empty file.
     */
    private void saveRecentFiles() throws Exception {
        int count = recentFilesFullPathVector.size();
        StringBuffer strVec = new StringBuffer();
        if (count > 0) {
            if (count > 4)
                count = fileCount;
            strVec.append("RF.RecentFiles=").append(Integer.toString(count)).append(
                    Constants.LINE_SEPARATOR);
            for (int i = 0; i < count; i++) {        
                // Paths pass through fileCheck so their backslashes survive Properties.load, which
                // reads a single backslash as an escape.
                strVec.append("RF.s").append(Integer.toString(i + 1)).append("=").append(
                        fileCheck((String)recentFilesFullPathVector.elementAt(i))).append("\r\n");
            }
        }
        
        try {
            fos = new FileOutputStream(
                    activeModule.getModule().getRecentFilesFilename());
            String str = strVec.toString();
            fos.write(str.getBytes());
            fos.flush();
            fos.close();
        } finally {
            fos.close();
        }
    }
    
    /**
     * Puts a path at the front of both lists and rewrites the recent-files file. A new path gets a
     * display name cut to its first 8 and last 8 characters around ... when it is longer than 20,
     * giving 19 characters. After that the lists are trimmed back to four. A path already present
     * is moved from its old index to index 0 in both lists.
     */
    private void addRecentFiles(String strFileName){
    	int maxFiles = 4;
		// contains uses equals, so the same file spelled differently, such as in other letter
		// case, counts as a new entry.
		if (!recentFilesFullPathVector.contains(strFileName)) {
			recentFilesFullPathVector.insertElementAt(strFileName, 0);
			if(strFileName.length() > 20){
				recentFilePrefix = strFileName.substring(0,8);
				recentFileSuffix = strFileName.substring(strFileName.length() - 8, strFileName.length());
				strFileName = recentFilePrefix + ELLIPSIS + recentFileSuffix;
		    }

			recentFilesVector.insertElementAt(strFileName, 0);                      
			if (recentFilesVector.size() > maxFiles) {
				recentFilesVector.remove(maxFiles);
				recentFilesFullPathVector.remove(maxFiles);
			}
		}
		else if(recentFilesFullPathVector.elementAt(0) != strFileName) {
	        // For example, with [a, b, c] and b chosen, index 1 is removed from both lists and b
	        // is inserted first, giving [b, a, c].
	        int position = recentFilesFullPathVector.indexOf(strFileName);
	        recentFilesFullPathVector.remove(position);
	        recentFilesFullPathVector.insertElementAt(strFileName, 0);            
	        recentFilesVector.remove(position);
	        if(strFileName.length() > 20){
			    recentFilePrefix = strFileName.substring(0,8);
			    recentFileSuffix = strFileName.substring(strFileName.length() - 8, strFileName.length());
			    strFileName = recentFilePrefix + ELLIPSIS + recentFileSuffix;
			}
	        recentFilesVector.insertElementAt(strFileName, 0);
		}        
		try {
			// The file is rewritten on every call, so each entry replayed by loadRecentFiles also
			// causes a rewrite.
			saveRecentFiles();
		} catch (Exception e) {
			e.printStackTrace();
		}
    }

    /**
     * Reads the active module's recent-files properties and replays entries from RF.s<count> down
     * to RF.s1 through addRecentFiles. Each add goes to the front, so RF.s1 ends up first and the
     * stored order is kept: for count 3 the adds are s3, s2, s1, giving [s1, s2, s3]. Missing or
     * empty entries are skipped, and a missing file is created empty.
     */
    private void loadRecentFiles() {
		FileInputStream fis = null;
       
		try {
			fis = new FileInputStream(activeModule.getModule()
				.getRecentFilesFilename());
			recentFileProperties = new Properties();
			recentFileProperties.load(fis);

			try {
				// parseInt throws on a missing key, so a file without RF.RecentFiles falls back to
				// 4 and probes RF.s4 down to RF.s1.
				fileCount = Integer.parseInt(recentFileProperties
					.getProperty("RF.RecentFiles"));
			} catch (Exception ex) {
				fileCount = 4;
			}
			
			for (int idx = fileCount; idx > 0; idx--) {
				if ((recentFileProperties.getProperty(new StringBuffer().append(
						"RF.s").append(Integer.toString(idx)).toString()) != null)
						&& (recentFileProperties.getProperty(
								new StringBuffer().append("RF.s").append(
										Integer.toString(idx)).toString()).length() != 0))
					addRecentFiles(recentFileProperties.getProperty(
							new StringBuffer().append("RF.s").
								append(Integer.toString(idx)).
									toString()));

			}
			getRecentFiles();
		} catch (FileNotFoundException e) {
			try {
				new File(activeModule.getModule()
						.getRecentFilesFilename()).createNewFile();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			try {
				if (fis != null) {
					fis.close();
				} }catch (IOException ex) {
					ex.printStackTrace();
				}
		    }
		if (recentFilesVector.size() == 0) {
			recentFilesMenu.setEnabled(false);
		} else {
			recentFilesMenu.setEnabled(true);
		}			
	}
    
    /**
     * Doubles every backslash so the path reads back unchanged through Properties.load, for
     * example C:\dir\a.ini becomes C:\\dir\\a.ini. Each pass copies the text before the next
     * backslash plus two backslashes, then drops that prefix; forward slashes are left as they
     * are.
     */
    private String fileCheck(String fileName) {
        String strNow = "";
        int slashIndex = 0;
        while (slashIndex != -1) {
            slashIndex = fileName.indexOf("\\");
            if (slashIndex != -1) {
                String tmpString = fileName.substring(0, slashIndex);
                strNow = strNow + tmpString + "\\\\";
                fileName = fileName.substring(tmpString.length() + 1,
                        fileName.length());
            }
        }
        strNow = strNow + fileName;
        return strNow;
    }

	/**
	 * Recalls the setup file at a full path from the recent list. The dispatcher gets the parent
	 * directory and the file name, with .ini appended when the name lacks it, and the checksum is
	 * checked before recallState. A checksum failure shows E109 and returns without touching the
	 * recent list. A recall exception shows E109 and a dialog, but the path is still moved to the
	 * front of the list.
	 */
	private void recallMethod(String path) {
		// ** recall the ini file at the given path
        
    	try {
    	    SdaSaveRecallDispatcher dispatcher = sdaSaveRecallDispatcher;
    	    fullPath = new File(path);
    	    String iniFileName = fullPath.getName();
    	    
	    	// indexOf finds .ini anywhere in the name, so a.ini.bak is used unchanged.
	    	if (0 > iniFileName.indexOf(".ini")) {
	    	    System.out.println(new StringBuffer().append(
	    	            this.getClass().getName()).append(
	    	    ".recallMethod: filename without \".ini\", ").append(
	    	            iniFileName).toString());
	    	    iniFileName = new StringBuffer().append(iniFileName).append(".ini").toString();
	    	}
	    	
	    	dispatcher.setDirectory(fullPath.getParent());
	    	dispatcher.setRecallName(iniFileName.trim());    		
	    	
			try {
				SdaSaveRecallDispatcher dispatcher1 = SDAApp
						.getApplication().getSdaSaveRecallDispatcher();
				if (!dispatcher1.isChecksumOK()) {
					MsgBoxWorker msgBox = new MsgBoxWorker(ErrorLookupTable
							.getErrorString("E109"), "RT-Eye Error",
							12, 5000);
					msgBox.start();
					Thread.yield();
					Notifier.getInstance().notifyError("E109");
					return;
				} else {
					dispatcher1.recallState();
					if (!dispatcher1.isSetupFileSuccess()) {
						MsgBoxWorker msgBox = new MsgBoxWorker(ErrorLookupTable
								.getErrorString("E805"), "Error",
								12, 5000);
						msgBox.start();
						Thread.yield();
					}
				}
			} catch (Exception e) {
				Notifier.getInstance().notifyError("E109");
				
				JOptionPane.showMessageDialog(this, "Error while recalling the file: "
								+ SDAApp.getApplication().getSdaSaveRecallDispatcher()
										.getRecallName(), "Error", JOptionPane.ERROR_MESSAGE);
			}            
			addRecentFiles(path);
			getRecentFiles();
			updateUI();
    	} catch(Exception e){
    		JOptionPane.showMessageDialog(this, "Error while recalling the file: "
							+ SDAApp.getApplication().getSdaSaveRecallDispatcher()
									.getRecallName(), "Error", JOptionPane.ERROR_MESSAGE);
    	}
	}

    /*
     * Check whether an existing file can be overwritten
     */
    public boolean canOverwrite(String file) {
        boolean status = false;
        // The message names the file by the text after its last backslash, in lower case:
        // C:\dir\Setup.ini shows as setup.ini.
        String fileName = file.substring(file.lastIndexOf("\\") + 1, file
                .length()).toLowerCase();

        // JOptionPane.YES_NO_OPTION has the value 0, the same as YES_OPTION, so the test below is
        // true only when Yes is chosen; No or closing the dialog gives false.
        int option = JOptionPane.showConfirmDialog(null, new StringBuffer()
                .append("File ").append(fileName).append(
                        " already exists - overwrite settings ?").toString(),
                "Save", JOptionPane.YES_NO_OPTION);

        if (option == JOptionPane.YES_NO_OPTION) {
            status = true;
        } else
            status = false;
        return status;
    }
    
    /**
     * Forwards to the active module; does nothing while no module is active.
     */
    public void disableComponentsForSequencing()
    {
        if (activeModule != null)
            activeModule.getModule().disableComponentsForSequencing();
    }
    
    public void enableComponentsAfterSequencing()
    {
        if (activeModule != null)
            activeModule.getModule().enableComponentsAfterSequencing();
    }

    /**
     * Fetches the PreferencesFrame singleton into the static field; called from
     * updatePreferencesFrame on first use.
     */
    private void initalizePreferencesPanel() {
        preferencesFrame = PreferencesFrame.getInstance();
        preferencesFrame.setName("PreferencesFrame");
    }
    
    /**
     * Handles Modules menu items, whose action command is the item label, a module's menu name.
     * Free run is enabled on the sequencer panel if it is not already, then loadModuleNamed
     * switches modules on the calling thread.
     */
    private class StandardMenuListener implements ActionListener {
        public void actionPerformed(ActionEvent ae) {
            String loadThisModule = ae.getActionCommand();
            if(!getAppControlPanel().getSequencerControlPanel().isFreeRunEnabled())
            {
                getAppControlPanel().getSequencerControlPanel().enableFreeRun();
            }

            loadModuleNamed(loadThisModule);
        }
    }
    
    /**
     * Lists directories and files whose names end in ini; the test includes no dot and is
     * case-sensitive, so fooini is listed and foo.INI is not.
     */
    private class SRFilter extends FileFilter {
        public boolean accept(File f) {
            if (f.isDirectory()) {
                return true;
            }
            
            if (f.getName().endsWith("ini"))
                return true;

            return false;
        }
        
        public String getDescription() {
            return "Setup Files (*.ini)";
        }
    }
    /**
     * Enables the "Dock" menu item and disables "Undock", or the reverse.
     */
    private void enableDockMenu (boolean flag) {
        // True is passed after undocking and false after docking.
        dockMenuItem.setEnabled(flag);
        undockMenuItem.setEnabled(!flag);
    }
    
    /**
     * Moves the panel out of the docked window into its owner frame.
     * Called by "Undock" menu item.
     */
    protected void undockMainWindow () {
        PhxSDAMain mainPanel = PhxSDACreator.getPhxSDAMain();
        // Acts only when the main window exists and this panel's root pane is held by a JWindow;
        // otherwise the call does nothing.
        if (null != mainPanel
                && getRootPane().getParent() instanceof JWindow) {
            enableDockMenu(true);
            JFrame bottomFrame = (JFrame) mainPanel.getWindowOwner();
            Point topPanelLocation = mainPanel.getLocation();
            // The owner frame is placed 30 pixels above the docked window's position, sized
            // 1024x335 on XVGA or 647x265 otherwise, and then given this panel.
            bottomFrame.setLocation(new Point(topPanelLocation.x,
                    topPanelLocation.y - 30));
            mainPanel.getContentPane().removeAll();
            mainPanel.setVisible(false);
            if (ScopeInfo.getScopeInfo().isXVGADisplay())
                bottomFrame.setSize(new Dimension(1024, 335));
            else
                bottomFrame.setSize(new Dimension(647, 265));
            bottomFrame.getContentPane().add(this);
            getMenuBar().setCupVisible(false);
            bottomFrame.setVisible(true);
            bottomFrame.repaint();
            if (ScopeInfo.getScopeInfo().isXVGADisplay())
                bottomFrame.pack();
            bottomFrame.addWindowListener(getFrameWindowAdapter());

            // The separator's drag listeners are removed and the separator hidden while undocked;
            // dockMainWindow adds them back.
            getMoveWindowJSeparator().removeMouseListener(moveWindowMouseListener);
            getMoveWindowJSeparator().removeMouseMotionListener(moveWindowMouseListener);
            getMoveWindowJSeparator().setVisible(false);
            // After the scope application is hidden, a 200 ms pause comes before the frame is
            // brought to the front.
            SDAApp.getApplication().hideApplication();
            try{
                Thread.sleep(200);
            } catch (InterruptedException e) {
            }
            bottomFrame.toFront();
        }
    }
    
    /**
     * Puts the panel back into the docked window and sets the scope
     * application window to half screen.
     * Called by "Dock" menu item.
     */
    protected void dockMainWindow () {
        enableDockMenu(false);
        PhxSDAMain mainPanel = PhxSDACreator.getPhxSDAMain();
        JFrame bottomFrame = (JFrame) mainPanel.getWindowOwner();
        bottomFrame.getContentPane().removeAll();
        // The owner frame shrinks to 100x40 and sits just below the docked window's top edge: y
        // 463 against 459 on XVGA, 250 against 244 otherwise.
        bottomFrame.setSize(new Dimension(100, 40));
        if (ScopeInfo.getScopeInfo().isXVGADisplay()) {
            mainPanel.setLocation(0, 459);
            mainPanel.setSize(1024, 309);
            bottomFrame.setLocation(0, 463);
        } else {
            mainPanel.setLocation(0, 244);
            mainPanel.setSize(640, 240);
            bottomFrame.setLocation(0, 250);
        }
        // While docked, the owner frame ignores close requests and loses the window adapter added
        // on undock.
        bottomFrame
                .setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        bottomFrame.removeWindowListener(getFrameWindowAdapter());
        mainPanel.setVisible(true);
        // Adds the singleton instance back into the main window, then tells the scope application
        // to use half the screen.
        mainPanel.getContentPane().add(SDAMasterPanel.getSDAMasterPanel());
        mainPanel.setVisible(true);
        SDAMasterPanel.getSDAMasterPanel().setVisible(true);
        getApplicationSpecificJPanel().setVisible(true);
        mainPanel.repaint();
        ScopeProxyRegistry.getRegistry().getApplicationBridgeProxy()
                .setScopeAppWindow("HALFSCREEN");
        getMoveWindowJSeparator().addMouseListener(moveWindowMouseListener);
        getMoveWindowJSeparator()
                .addMouseMotionListener(moveWindowMouseListener);
        getMoveWindowJSeparator().setVisible(true);
    }
    
    
    /**
     * Standalone launcher that shows a new panel in a JWindow at 0,244 with the Phoenix look and
     * feel. The local variable shadows the static singleton field, so this panel is not the one
     * getSDAMasterPanel returns.
     */
    public static void main (String[] args) {
        try {
            JWindow frame = new JWindow();
            UIManager.setLookAndFeel(new PhoenixLookAndFeel());
            SDAMasterPanel aSDAMasterPanel;
            aSDAMasterPanel = new SDAMasterPanel();
            frame.setContentPane(aSDAMasterPanel);
            frame.setSize(aSDAMasterPanel.getSize());
            frame.setLocation(0, 244);
            frame.show();
        } catch (Throwable exception) {
            System.err
                    .println("Exception occurred in main() of javax.swing.JPanel");
            exception.printStackTrace(System.out);
        }
    }

    /**
     * True when the active module's menu name is Serial Analysis, the name initializeModules
     * prefers at start-up; with no active module the caught exception gives false.
     */
    public boolean isAnalysisModule() {
        try {
            return activeModule.getMenuName().equals("Serial Analysis");
        } catch (Exception ex) {
            return false;
        }
    }
    
    /**
     * Creates an empty help menu on the first call and returns the same one afterwards;
     * initializeMenu puts the active module's help menu on the bar instead.
     */
    public TekMenu getHelpMenu () {
        if (null == helpMenu) {
            try {
                helpMenu = new TekMenu();
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
       return helpMenu;
    }
}
