package tek.apps.dso.sda;

import java.awt.EventQueue;
import java.awt.Frame;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.InvalidKeyException;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import tek.apps.dso.TDSApplication;
import tek.apps.dso.proxies.ScopeProxyRegistry;
import tek.apps.dso.sda.control.SdaEventDispatcherProxy;
import tek.apps.dso.sda.control.SdaSaveRecallDispatcher;
import tek.apps.dso.sda.control.SdaSequencer;
import tek.apps.dso.sda.interfaces.Constants;
import tek.apps.dso.sda.interfaces.WelcomeDialogInterface;
import tek.apps.dso.sda.meas.CompositeAlgorithm;
import tek.apps.dso.sda.meas.SdaMeasurement;
import tek.apps.dso.sda.model.AutoRefLevelModel;
import tek.apps.dso.sda.model.ModuleInterface;
import tek.apps.dso.sda.model.ModuleModel;
import tek.apps.dso.sda.rg.ReportGeneratorPanel;
import tek.apps.dso.sda.rg.ReportModel;
import tek.apps.dso.sda.ui.master.PhxSDACreator;
import tek.apps.dso.sda.ui.master.PhxSDAMainFrame;
import tek.apps.dso.sda.ui.master.SDAMasterPanel;
import tek.apps.dso.sda.util.CursorGate;
import tek.apps.dso.sda.util.MatlabEventQueue;
import tek.apps.dso.sda.util.RemoteResultCommunicator;
import tek.apps.dso.sda.util.RemoteVariableAccessor;
import tek.apps.dso.sda.util.WdmAccessor;
import tek.swing.plaf.PhoenixLookAndFeel;
import tek.swing.support.ScopeInfo;
import tek.tds.proxies.ApplicationBridgeProxy;
import tek.util.SysOutRedirect;
import tek.util.TekISDMgr;
import tek.util.swing.IconifiableWindow;

import tekjava2matlab.TekJava2MATLAB;

/**
 * <p>Description: Main class to the Serial Data Analysis Application.</p>
 */
public class SDAApp extends TDSApplication implements PropertyChangeListener
{

    //  Declare models and controllers
    private static SDAApp currentApp = null;
    private SdaSequencer sdaSequencer = null;

    /** a handle to handle save recall stuff */
    private SdaSaveRecallDispatcher saveRecallDispatcher = null;

    /** the remote result communicator */
    private RemoteResultCommunicator remoteResultCommunicator = null;

    private static boolean matlabDev = false;
    private static boolean isInTestingMode = false;
    public static boolean isChecksumOff = false;
    public static boolean isDebugOn = false;
    public static boolean isRG = true;

   private CursorGate positionGate = new CursorGate();
    public static final String APP_ROOT_USER_PROP = "tekApplicationFileRoot";

    private String activeModuleName = null;
    private ReportModel aReportModel = null;
    private static Frame ownerFrame = null;
    public static final String APP_ROOT_USER_DIR = Constants.APP_ROOT_USER_DIR;
    private static long expirationTime = -1L;

    private static boolean nobeta = false;

    /** name of file the external app looks for to know we crashed or closed */
    public static final String SIGHUP_FILENAME = APP_ROOT_USER_DIR
        + Constants.SEPARATOR + "sighup";

    /** this app's number for licensing */
    public static final int APP_NUMBER = 55;

    /** a handle to the variable dispatcher */
    private RemoteVariableAccessor theDispatcher = null;

    public static final String RAMDIR_NAME = "R:" + Constants.SEPARATOR + "temp";

    private static String switchableAcqDataDir = Constants.ACQ_DATA_DIRECTORY;

    static
    {
        try
        {
            if(new File(RAMDIR_NAME).exists())
            {
                switchableAcqDataDir = RAMDIR_NAME;
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    private boolean isRGPIBMode = false;

    /** a switch to enable turning off the new save recall format */
    private static boolean newSaveRecallFormat = true;

    private JDialog welcomeDialog = null;

    public void initializeProxies()
    {
        super.initializeProxies();
        ScopeProxyRegistry.getRegistry().getApplicationBridgeProxy().setExtAppState(true);
    }

    public void initializeAndRun()
    {

        try
        {
            // delete the sighup file since apparently we're starting up
            (new File(SIGHUP_FILENAME)).delete();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

        //  Initialize the proxies
        initializeProxies();

        try
        {
            validateApplication();
        }
        catch (InvalidKeyException e)
        {
            terminateApplication();
        }
        ScopeProxyRegistry.getRegistry().setEventDispatcherProxy(
            new SdaEventDispatcherProxy(ScopeProxyRegistry.getRegistry().getGpibDevice()));
        ScopeProxyRegistry.getRegistry()
            .getEventDispatcherProxy().setApplication(this);
        ScopeProxyRegistry.getRegistry()
            .getEventDispatcherProxy().startDispatching();
        initializeModelObjects();
        initializeGUI();
        finalizeSetup();
        finalizeGUI();

        // sleep to let the welcome screen come up
        try
        {
            Thread.sleep(2000);
        }
        catch (Exception ex)
        {
        }

        // activate the programmables
        RemoteVariableAccessor.getDispatcher().activateProgrammables();

        // start listening to external events since the GUI has pretty much
        // finished initializing
        ScopeProxyRegistry.getRegistry()
            .getEventDispatcherProxy().setInitialState(false);

        // set the name of this application out to the world
        ScopeProxyRegistry.getRegistry()
            .getApplicationBridgeProxy().setVariableToValue("application", this
            .getName());

        // register us to deal with the app button thing
        ((ApplicationBridgeProxy) ScopeProxyRegistry.getRegistry()
            .getApplicationBridgeProxy()).addPropertyChangeListener(this);
    }

    public void terminateApplication() {
    	try { 
	        // create a file in the sighup directory so that the external app knows the
	        // GPIB app has quit
	        try {
	            (new File(SIGHUP_FILENAME)).createNewFile();
	        } catch (IOException ex) {
	            ex.printStackTrace();
	        }
	
	        MatlabEventQueue.invokeLater(this, new Runnable() {
				public void run() {
                    TekJava2MATLAB.engClose();
				}
			});
	        // yield - let the Java2MATLAB code in the event queue close matlab
	        // hopefully that at least gets matlab started
	        Thread.yield();
	        
	        // close the wdmgr
	        // synchronize on the gpib device in case other threads are still
	        // using it
	        synchronized (ScopeProxyRegistry.getRegistry().getGpibDevice()) {
	            WdmAccessor.getInstance().terminate();
	        }
	
	        if(isRG){
	        // close the report from ARZii
	            try {
	                ReportGeneratorPanel.getReportGeneratorPanel().sendCloseMessage();
	            }
	            catch (Throwable t) {
	                t.printStackTrace();
	            }
	        }
	        super.terminateApplication();
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    }

    protected void finalizeGUI()
    {

    }

    protected void finalizeSetup()
    {
        // make sure we have a save recall dispatcher going so it can listen for
        // serial config things from matlab
        getSdaSaveRecallDispatcher();
    }

    public static SDAApp getApplication()
    {
        return currentApp;
    }

    public String getAppName()
    {
        return "RT-Eye";
    }

    /**
	 * @return the version of the application
     */
    public String getVersion()
    {
        StringBuffer sb = new StringBuffer();
        try {
        Iterator iter = ModuleModel.getInstance().getModuleList().values().iterator();
            TekISDMgr isd = new TekISDMgr();
            boolean isd_loaded = (null != isd.getDocument() ? true : false);
            while(iter.hasNext()) {
                ModuleInterface module = (ModuleInterface) iter.next();
                if(isd_loaded) {
                    sb.append(module.getModuleName()).append(" ")
                      .append(isd.getVersion("RT-EYE Serial Analysis",
                                             module.getModuleName()))
                      .append(Constants.LINE_SEPARATOR);
                } else {
                    sb.append(module.getModuleName()).append(" ")
                      .append(module.getVersion()).append(Constants.LINE_SEPARATOR);
                }
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }

        return sb.toString();
    }

    protected void initializeGUI()
    {
        try
        {
            SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    try
                    {
                        PhxSDACreator c = new PhxSDACreator();

                        // from here, if anything else becomes necessary, throw it into
                        // some other method below
                        // and then add that method where it needs to be called during
                        // the startup process.
                        boolean showWelcomeAtStartup = true; //flag whether to show welcome dialog on startup
                        FileInputStream fin = null;
                        try {

                            Properties startupProps = new Properties();
                            File PropFile = new File (Constants.APP_ROOT_DATA_DIR
                                    + File.separator + "WelcomeAtStartup.ini");
                            if (PropFile.exists()) {
                                fin = new FileInputStream(PropFile);
                                startupProps.load(fin);
                                showWelcomeAtStartup = "true".equalsIgnoreCase(startupProps.getProperty("welcomeAtStartup", "true"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                if (null != fin) {
                                    try{
                                        fin.close();
                                    } catch (java.io.IOException ex) {}
                                }
                            }
                        if (showWelcomeAtStartup) {
                            welcomeDialog = ((WelcomeDialogInterface)getActiveModule())
                                .getWelcomeDialog();
                            welcomeDialog
                                .setLocationRelativeTo(PhxSDACreator.getPhxSDAMain());
                            welcomeDialog.show();
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            });
            Thread.yield();
        }
        catch (NullPointerException e)
        {
            e.printStackTrace();
            try
            {
                terminateApplication();
            }
            catch (Exception exF)
            {
                System.exit( -1);
            }
        }
    }

    protected void initializeModelObjects()
    {
        try
        {
            ScopeProxyRegistry registry = ScopeProxyRegistry.getRegistry();

            // set up the variable dispatcher that deals with communication between the
            // scope application and this application over the gpib port
            getRemoteVariableDispatcher();

            // output the model information so we can validate we're hitting the
            // right scopes.
            // we must make this happen up front to let people know what model
            // we're running on, so that support questions can be matched
            // to the scope they came from
            System.out.println();
            System.out.println("scope model/firmware = " + registry
                .getGpibDevice()
                .getReplyForQuery("ID?"));
            System.out.println();

            // add in our composite algorithm and make it chosen
            // make sure the overall SdaMeasurement sub system knows about it
            SdaMeasurement.getInstance()
                .addAlgorithm(CompositeAlgorithm.getInstance());
            SdaMeasurement.getInstance()
                .selectAlgorithmNamed(CompositeAlgorithm.getInstance()
                                      .getName());

            // get the sda sequencer parked in memory
            getSdaSequencer();

            // so we can try to send the result out using the remote result
            // communicator
            getRemoteResultCommunicator();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    public boolean isInTestingMode()
    {
        return isInTestingMode;
    }

    public static boolean isMatlabDev()
    {
        return matlabDev;
    }

    public static void main(String[] args)
    {
        try
        {
            // set look and feel before anything else
            UIManager.getLookAndFeel();
            UIManager.setLookAndFeel(new PhoenixLookAndFeel());

            final JWindow splashWindow = new JWindow();
            EventQueue.invokeLater(new Runnable()
            {
                public void run()
                {
                    try
                    {
                        JLabel label = null;
                        ImageIcon img = null;

                        // code used to load splash screen

                        // check to see if we're on a VGA or XGA
                        ScopeInfo scopeInfo = ScopeInfo.getScopeInfo();
                        if(scopeInfo.isXVGADisplay())
                        {
                            // xga splash screen
                            splashWindow.setSize(1024, 310);
                            splashWindow.setLocation(0, 459);
                            img = new ImageIcon(SDAApp.class.getResource(
                                "/splash_xga.gif"));
                        }
                        else
                        {
                            // vga splash screen
                           splashWindow.setSize(640, 240);
                            splashWindow.setLocation(0, 244);
                            img = new ImageIcon(SDAApp.class.getResource(
                                "/splash_vga.gif"));
                        }

                        label = new JLabel();
                        label.setIcon(img);
                        splashWindow.setContentPane(label);
                        splashWindow.setVisible(true);

                        // do this in case we're really slow getting texts
                        splashWindow.pack();
                        splashWindow.validate();
                    }
                    catch (Exception e)
                    {
                    }
                }
            });

            // yield to let the splash screen appear
            Thread.yield();

            // start the system out redirect stuff
            SysOutRedirect.start("TDSRT-EyeLog.txt");

            currentApp = new SDAApp();
            System.out.println(new Date().toString());
            System.getProperties().put(APP_ROOT_USER_PROP, APP_ROOT_USER_DIR);
            System.getProperties().put("tekProgrammable", "true");

            // put out some properties so we can figure out what the scope is
            // thinking
            Properties properties = System.getProperties();
            String temp = "";
            Enumeration e = properties.keys();
            while (e.hasMoreElements())
            {
                temp = (String) e.nextElement();
                System.out.println(temp + " = " + properties.getProperty(temp));
            }

            // check for command line arguments
            if (args.length > 0)
            {
                List argList = Arrays.asList(args);
                if (argList.contains("window-mode"))
                {
                    isInTestingMode = true;
                }
                if (argList.contains("matlab-dev"))
                {
                    matlabDev = true;
                }
                if (argList.contains("noproxies"))
                {
                    System.out.println(
                        "SDAApp.main: disabling of proxies is no longer supported.");
                    JOptionPane.showMessageDialog(null,
                        "Disabling of proxies is no longer supported.");
                }
                if (argList.contains("nobeta"))
                {
                    // no beta expiration
                    nobeta = true;
                }
                if (argList.contains("checksum-off"))
                {
                    // no checksums are run for the firmware
                    isChecksumOff = true;
                }
                if (argList.contains("debug"))
                {
                    // debugging information output
                    isDebugOn = true;
                }
                if (argList.contains("no-arzii"))
                {
                    // ARZii reports are not generated
                    isRG = false;
                }
                if (argList.contains("oldSaveRecall"))
                {
                	newSaveRecallFormat = false;
                }
            }

            currentApp.initializeAndRun();

            // replace the line separators with spaces
            String version = currentApp.getVersion().replaceAll(Constants.LINE_SEPARATOR,
                " ");
            currentApp.getRemoteResultCommunicator().firePropertyChange("version", null,
                version);
            String name = currentApp.getRemoteResultCommunicator().getName();
            currentApp.getRemoteResultCommunicator().firePropertyChange("application",
                null, name);
            System.out.println("RT-Eye Version = " + Constants.LINE_SEPARATOR
                + currentApp.getVersion());

            // get rid of the splash window
            splashWindow.dispose();
        }
        catch (Exception ex)
        {
            System.out.println("Initialization Error. Terminating the app.");
            ex.printStackTrace();
            System.exit( -1);
        }
    }

    protected void validateApplication() throws InvalidKeyException
    {
    }

    protected boolean isAppPermanent()
    {
        boolean isPermanent = false;
        try
        {
            isPermanent = ScopeProxyRegistry.getRegistry().
                getHardwareAccountantSystemProxy().isPermanent(APP_NUMBER);
        }
        catch (Throwable t)
        {
            System.out.println(getClass().getName() + ".isAppPermanent:");
            t.printStackTrace();
        }
        try
        {
            // check for the existance of the all.tds package
            if(isPermanent)
            {
                TekISDMgr isd = new TekISDMgr();
                // if getDocument returns null, all.tds doesnt exist
                if(null != isd.getDocument())
                {
                    // the app must be allowed by the package as well
                    if(!isd.isAllowed(APP_NUMBER))
                    {
                        isPermanent = false;
                    }
                }
            }
        }
        catch (Exception ex)
        {
            System.out.println(ex.getMessage());
        }
        return isPermanent;
    }

    public synchronized static long getExpirationTime()
    {
        if (nobeta == true)
        {
            // if no-beta, app expiration time is 0
            expirationTime = 0L;
        }
        else if (0L > expirationTime)
        {
            // set the beta expiration date (Calendar months are zero-based)
            Calendar ed = Calendar.getInstance();
            ed.set(2003, 8, 30);
            expirationTime = ed.getTimeInMillis();
        }
        return expirationTime;
    }

    public SdaSequencer getSdaSequencer()
    {
        if (null == sdaSequencer)
        {
            try
            {
                sdaSequencer = new SdaSequencer();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        return sdaSequencer;
    }

    public ReportModel getReportInterface()
    {
        try
        {
            if (null == aReportModel)
            {
                aReportModel = ReportModel.getReportModel();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return aReportModel;
    }

    public ScopeInfo getScopeInfo()
    {
        return ScopeInfo.getScopeInfo();
    }

    /**
	 * @return the sdaSaveRecallDispatcher
     */
    public SdaSaveRecallDispatcher getSdaSaveRecallDispatcher()
    {
        if (null == saveRecallDispatcher)
        {
            try
            {
                saveRecallDispatcher = new SdaSaveRecallDispatcher();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        return saveRecallDispatcher;
    }

    /**
	 * @return the RemoteResultCommunicator
     */
    public RemoteResultCommunicator getRemoteResultCommunicator()
    {
        if (null == remoteResultCommunicator)
        {
            try
            {
                remoteResultCommunicator = new RemoteResultCommunicator();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        return remoteResultCommunicator;
    }

    /**
	 * @return the name of the active module
     */
    public String getActiveModuleName()
    {
        String name = activeModuleName;
        try
        {
            name = ModuleModel.getInstance().getActiveModuleName();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return name;
    }

    public ModuleInterface getActiveModule()
    {
        return ModuleModel.getInstance().getActiveModule();
    }

    /**
	 * @param moduleName
     */
    public void setActiveModuleName(String moduleName)
    {
        activeModuleName = moduleName;
    }

    /**
	 * @return the masterPositionGate
     */
    public final CursorGate getPositionGate()
    {
        return positionGate;
    }

    /**
	 * see the property change events caused by the app button being pushed on
     * the front panel and restore the window from its iconic state.
	 * @param e
     */
    public void propertyChange(PropertyChangeEvent e)
    {
        try
        {
            if(null != e && e.getPropertyName().equals("AppButtonPressed"))
            {
                try
                {
                    Frame frm = ((IconifiableWindow)SDAMasterPanel.getSDAMasterPanel().
                        getRootPane().getParent()).getWindowOwner();
                    if(null != frm)
                    {
                        frm.setState(Frame.NORMAL);
                    }
                    else
                    {
                        PhxSDAMainFrame.getSDAMainFrame().setState(Frame.NORMAL);
                    }
                }
                catch (Exception ex)
                {
                    // this may go boom a lot
                }
            }
        }
        catch (Exception ex)
        {
            System.out.println(getClass().getName() + ".PropertyChangeEvent " +
                               ex.getMessage());
            ex.printStackTrace();
        }
    }

    /**
	 * @return the singleton instance of the AutoRefLevelModel
     */
    public AutoRefLevelModel getAutoRefLevelModel()
    {
        return AutoRefLevelModel.getAutoRefLevelModel();
    }

    /**
     * this thing gets used all over the place, so we need to hand it out quite
     * often ;)
     */
    private RemoteVariableAccessor getRemoteVariableDispatcher()
    {
        if(null == theDispatcher)
        {
            theDispatcher = new RemoteVariableAccessor();
        }
        return theDispatcher;
    }

    public static Frame getOwnerFrame()
    {
        try
        {
            if(null == ownerFrame)
            {
                if(SDAApp.getApplication().isInTestingMode())
                {
                    ownerFrame = PhxSDAMainFrame.getSDAMainFrame();
                }
                else
                {
                    ownerFrame = PhxSDACreator.getWindowOwner();
                }
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

        return ownerFrame;
    }

    /**
	 * @return the isRGPIBMode
     */
    public boolean isRGPIBMode()
    {
        return isRGPIBMode;
    }

    /**
	 * @param isRGPIBMode the isRGPIBMode to set
     */
    public void setRGPIBMode(boolean isRGPIBMode)
    {
        this.isRGPIBMode = isRGPIBMode;
    }

    public String getName()
    {
        return "TDSRT-EYE";
    }

    private boolean isValidModel() {
        // get the model number using an id? query, take the 7 characters
        // starting at "TDS" or "CSA", then check the character at index 5
        // and verify that the model ends with 04

        String idQueryResult =
            (String) ScopeProxyRegistry.getRegistry().getGpibDevice()
            .getReplyForQuery("id?");
        boolean validModel = false;
        int tdsIndex = 0;
        String model = "";
        if(-1 != idQueryResult.indexOf("TDS")) {
            tdsIndex = idQueryResult.indexOf("TDS");
            model = idQueryResult.substring(tdsIndex, tdsIndex + 7);
        }
        if(-1 != idQueryResult.indexOf("CSA")) {
            tdsIndex = idQueryResult.indexOf("CSA");
            model = idQueryResult.substring(tdsIndex, tdsIndex + 7);
        }
        model.trim();
        char modelFamily = model.charAt(5);
        boolean valid_suffix = model.endsWith("04");

        if(modelFamily >= '\u0004' && valid_suffix)
            validModel = true;
        return validModel;
    }

    public static void printlnDEBUG(String dbgStr) {
        if(isDebugOn)
            System.out.println(dbgStr);
    }

    public static String getSwitchableAcqDataDir() {

        return switchableAcqDataDir;
    }

    public static boolean isNewSaveRecallFormat() {
        return newSaveRecallFormat;
    }

    public JDialog getWelcomeDialog() {
        return welcomeDialog;
    }

}
