/*
 * Swing panel whose actions send binary command packets to the native method sendDataToRG; the
 * static block loads the RGIntrf library only when SDAApp.isRG is true. Each action fills a
 * ByteArrayOutputStream, overwrites its first two bytes with the packet length, sends it and
 * passes any nonzero result to checkReturnValue, which can end the application. Three file
 * choosers and the application's report interface keep template, layout and report paths in step
 * through property change events handled on the event dispatch thread. Per-module paths are
 * remembered on each chooser edit and restored when the active module changes. A remote
 * "reportGen" value of "Now" starts report generation.
 */
package tek.apps.dso.sda.rg;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import tek.apps.dso.sda.SDAApp;
import tek.apps.dso.sda.model.ModuleModel;
import tek.apps.dso.sda.ui.master.SDAMasterPanel;
import tek.apps.dso.sda.ui.util.StatusPanel;
import tek.apps.dso.sda.util.RemoteVariableAccessor;
import tek.swing.support.ScopeInfo;
import tek.util.Programmable;
import tek.util.TekCommonFileValidation;
import tek.apps.dso.sda.ui.util.DisplaySizeMapper;

/**
 * Usually reached through getReportGeneratorPanel. As a PropertyChangeListener it receives
 * chooser, report-interface and module events. As a Programmable it offers the single remote
 * property "reportGen". Only the no-argument constructor builds the components, registers the
 * listeners and sends the connection packet.
 */
public class ReportGeneratorPanel extends JPanel implements PropertyChangeListener, Programmable {
    /**
     * Each child component stays null until its lazy getter first runs. After that the getter
     * returns the same instance, so code that reads these fields directly, such as mapToXGA, must
     * run after initialize has called the getters.
     */
    private javax.swing.JPanel ivjDefineLayoutPage = null;
    private javax.swing.JPanel ivjDefineReportPage = null;
    private javax.swing.JPanel ivjDesignTemplatePage = null;
    private tek.swing.support.TekBlueWindowControlPushButton ivjEditLayoutButton = null;
    private tek.swing.support.TekLabelledPanel ivjEditReportPanel = null;
    private tek.swing.support.TekBlueWindowControlPushButton ivjEditTemplateButton = null;
    private tek.swing.support.TekLabelledPanel ivjEditTemplatePanel = null;
    private tek.swing.support.TekBlueWindowControlPushButton ivjGenerateButton = null;
    private tek.swing.support.TekFileChooserNoLabel ivjLayoutChooser = null;
    private tek.swing.support.TekBlueWindowControlPushButton ivjNewLayoutButton = null;
    private tek.swing.support.TekBlueWindowControlPushButton ivjNewTemplateButton = null;
    private tek.swing.support.TekPushButton ivjPrintButton = null;
    private tek.swing.support.TekFileChooserNoLabel ivjReportChooser = null;
    private tek.swing.support.TekLabel ivjRGLabel = null;
    private javax.swing.JTabbedPane ivjRGTabbedPane = null;
    private tek.swing.support.TekFileChooserNoLabel ivjTemplateChooser = null;
    private tek.swing.support.TekBlueWindowControlPushButton ivjViewButton = null;

    /**
     * Shared instance, created on the first call to getReportGeneratorPanel. Instances made with
     * new are separate objects and never replace it.
     */
    private static ReportGeneratorPanel fieldReportGeneratorPanel;
    /**
     * Code returned by the most recent sendDataToRG call. checkReturnValue reads this field
     * instead of taking a parameter, so the field must be assigned before checkReturnValue is
     * called.
     */
    private int rgMessage;

    /**
     * Helper called with the target file path just before each chooser is pointed at that path.
     */
    private TekCommonFileValidation tekFileValidation = TekCommonFileValidation.getTekCommonFileValidation();

    /**
     * Module names compared against the active module's getModuleName() in adjustFileChosers and
     * updateRecentFiles. SA is also the name sent by establishRGConnection, whatever module is
     * active.
     */
    private static final String SA = "SerialAnalysis";
    private static final String IBA = "InfiniBand";
    private static final String PXP = "PCIExpress";
    private static final String SATA = "SATA";
    private static final String SAS = "SAS";
    private static final String FBDIMM = "FBDIMM";
    /**
     * Picks the option byte in generateReport: true gives 5 and false gives 4. The remote
     * "reportGen" path sets it to true and the Generate button sets it to false before each run,
     * so it always reflects the most recent trigger.
     */
    private boolean reportThruGPIB = false;

    /**
     * Extensions accepted by the layout chooser's filter.
     */
    private final String layout_filter[] = {
    "rpl","rpt"
    };
    /**
     * Extensions accepted by the report chooser's filter. Unlike the layout list, it also accepts
     * rgt files.
     */
    private final String report_filter[] = {
    "rgt","rpl","rpt"
    };

    /**
     * One FileChooser shared by all three chooser getters. Each getter sets the filter details and
     * reads aFilter on the very next line, so those two steps must stay together.
     */
    private FileChooser aFileChooser = FileChooser.getFileChooser();

    /**
     * Remembered template, layout and report paths for each module, starting at the defaults
     * shown. updateRecentFiles overwrites them when the user edits a chooser, and
     * adjustFileChosers reads them back when the active module changes. This way a module gets
     * back the last paths chosen while it was active. Each REPORT default equals the matching
     * LAYOUT default.
     */
    private String SA_RECENT_TEMPLATE = "C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\modules\\SerialAnalysis\\Templates\\SA_Page1.rgt";
    private String SA_RECENT_LAYOUT = "C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\modules\\SerialAnalysis\\Layouts\\Sa.rpl";
    private String SA_RECENT_REPORT = "C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\modules\\SerialAnalysis\\Layouts\\Sa.rpl";
    private String IBA_RECENT_TEMPLATE = "C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\modules\\InfiniBand\\Templates\\IBA_Page1.rgt";
    private String IBA_RECENT_LAYOUT = "C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\modules\\InfiniBand\\Layouts\\IBA_Driver.rpl";
    private String IBA_RECENT_REPORT = "C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\modules\\InfiniBand\\Layouts\\IBA_Driver.rpl";
    private String PXP_RECENT_TEMPLATE = "C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\modules\\PCIExpress\\Templates\\PCE_Page1.rgt";
    private String PXP_RECENT_LAYOUT = "C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\modules\\PCIExpress\\Layouts\\PCE_Others_Summary.rpl";
    private String PXP_RECENT_REPORT = "C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\modules\\PCIExpress\\Layouts\\PCE_Others_Summary.rpl";
    private String SATA_RECENT_TEMPLATE = "C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\modules\\SATA\\Templates\\SATA_Timing_Page2.rgt";
    private String SATA_RECENT_LAYOUT = "C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\modules\\SATA\\Layouts\\SATA_Timing_Meas.rpl";
    private String SATA_RECENT_REPORT = "C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\modules\\SATA\\Layouts\\SATA_Timing_Meas.rpl";
    private String SAS_RECENT_TEMPLATE = "C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\modules\\SAS\\Templates\\SAS_Timing_Page2.rgt";
    private String SAS_RECENT_LAYOUT = "C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\modules\\SAS\\Layouts\\SAS_Timing_Meas.rpl";
    private String SAS_RECENT_REPORT = "C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\modules\\SAS\\Layouts\\SAS_Timing_Meas.rpl";

    /**
     * FBDIMM's remembered paths, used the same way as the other modules' groups above.
     */
    private String FBDIMM_RECENT_TEMPLATE = "C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\modules\\FBDIMM\\Templates\\FBDIMM_Page_1.rgt";
    private String FBDIMM_RECENT_LAYOUT = "C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\modules\\FBDIMM\\Layouts\\FBDIMM_Receiver_Summary.rpl";
    private String FBDIMM_RECENT_REPORT = "C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\modules\\FBDIMM\\Layouts\\FBDIMM_Receiver_Summary.rpl";
    
    static {
		// Runs once, when the class is initialised, so the value of SDAApp.isRG at that moment
		// decides whether RGIntrf is loaded. initialize checks the same flag before it sends the
		// connection packet.
		if(true == SDAApp.isRG)
			System.loadLibrary("RGIntrf");
	}

	/**
	 * The only constructor that builds the components, registers the listeners and, when
	 * SDAApp.isRG is true, sends the connection packet.
	 */
	public ReportGeneratorPanel() {
		initialize();
	}
    
    /**
     * Sends command byte 11 followed by the active module's name, as ByteBreaker writes it. The
     * packet layout matches the other senders: two length bytes, the bytes 1 and 2, the command
     * byte, then the payload.
     */
    public void sendModuleNameToRG ()throws IOException {
		int sLen;
		int startPacket2 = 1;
		int startPacket3 = 2;
		int header1 = 1;
		int header2 = 2;
		int command = 11;
		// The packet is built in memory first so that its total size is known before the length
		// bytes are filled in.
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte bFile[];
		// header1 and header2 only reserve the first two positions. Both are replaced by the
		// length once the packet is complete.
		out.write(header1);
		out.write(header2);
		// Bytes 2 and 3 hold 1 and 2 in every packet this class sends.
		out.write(startPacket2);
		out.write(startPacket3);
		out.write(command);
		// If getActiveModule returns null, the exception is printed and the packet goes out with
		// only its five header bytes, so the length becomes 5.
		try {
			ByteBreaker.getByteBreaker().writeStringToByteStream(SDAApp.getApplication().getActiveModule().getModuleName(),out);
		}catch (NullPointerException aNullPointerException)
		{
			aNullPointerException.printStackTrace();

		}
		// the first two bytes carry the packet length, low byte first
		sLen = (short)out.size();
		bFile = out.toByteArray();
		// Integer.byteValue keeps the low 8 bits. For a 300-byte packet, 300 becomes 44 here, and
		// 300 >>> 8 = 1 goes into the next byte.
		bFile[0] = (Integer.valueOf(sLen)).byteValue();
		// Because sLen went through a short cast, these two bytes always hold the low 16 bits of
		// the size, so the field can express sizes up to 65535.
		bFile[1] = (new Integer(sLen >>> 8)).byteValue();
		// Closing a ByteArrayOutputStream has no effect. bFile already holds its own copy from
		// toByteArray.
		out.close();

		// Runs synchronously on the calling thread. The result goes into rgMessage because
		// checkReturnValue reads it from there.
		rgMessage = sendDataToRG(bFile);
		if (!(rgMessage ==0))
			checkReturnValue();

	}
    /**
     * Takes a complete packet, including its length prefix. Every caller treats 0 as success and
     * any other value as a code to act on.
     */
    public native int sendDataToRG(byte[] fileArr);

	/**
	 * Layout-only constructor: it calls the JPanel constructor and skips initialize. No tabs,
	 * choosers, listeners or connection packet are set up.
	 */
	public ReportGeneratorPanel(java.awt.LayoutManager layout) {
		super(layout);
	}

	/**
	 * Like the constructor above, it leaves the panel empty and unconnected.
	 */
	public ReportGeneratorPanel(java.awt.LayoutManager layout, boolean isDoubleBuffered) {
		super(layout, isDoubleBuffered);
	}

	/**
	 * Also skips initialize, so the panel has no components or listeners.
	 */
	public ReportGeneratorPanel(boolean isDoubleBuffered) {
		super(isDoubleBuffered);
	}
	private static void getBuilderData() {

	}
	/**
	 * Return the DefineLayoutPage property value.
	 * 
	 * @return javax.swing.JPanel
	 */
	private javax.swing.JPanel getDefineLayoutPage() {
		// Lazy getter pattern shared by every get method here: build on the first call, then
		// return the stored instance. The nested getDefineLayoutPage() calls inside the try find
		// the field already assigned, so they do not create it again.
		if (ivjDefineLayoutPage == null) {
			try {
				ivjDefineLayoutPage = new javax.swing.JPanel();
				ivjDefineLayoutPage.setName("DefineLayoutPage");
				// A null layout means children are placed only by their own setBounds or
				// setLocation calls. Any size change means editing those coordinates, which
				// mapToXGA later rescales.
				ivjDefineLayoutPage.setLayout(null);
				// Building the Edit Layout panel here also creates its Edit button and the layout
				// chooser through their getters.
				getDefineLayoutPage().add(getEditReportPanel(), getEditReportPanel().getName());
				getDefineLayoutPage().add(getNewLayoutButton(), getNewLayoutButton().getName());
			} catch (java.lang.Throwable ivjExc) {
				// Any Throwable during construction is printed. The possibly half-built page stays
				// in the field and is returned, so later calls do not retry the build.
				handleException(ivjExc);
			}
		}
		return ivjDefineLayoutPage;
	}
	/**
	 * Return the DefineReportPage property value.
	 * 
	 * @return javax.swing.JPanel
	 */
	private javax.swing.JPanel getDefineReportPage() {
		if (ivjDefineReportPage == null) {
			try {
				ivjDefineReportPage = new javax.swing.JPanel();
				ivjDefineReportPage.setName("DefineReportPage");
				ivjDefineReportPage.setLayout(null);
				// The report page holds the report chooser and the Print, Generate and View
				// buttons. All three buttons act on the report interface's report file name.
				getDefineReportPage().add(getReportChooser(), getReportChooser().getName());
				getDefineReportPage().add(getPrintButton(), getPrintButton().getName());
				getDefineReportPage().add(getGenerateButton(), getGenerateButton().getName());
				getDefineReportPage().add(getViewButton(), getViewButton().getName());
				
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjDefineReportPage;
	}
	/**
	 * Return the DesignTemplatePage property value.
	 * 
	 * @return javax.swing.JPanel
	 */
	private javax.swing.JPanel getDesignTemplatePage() {
		if (ivjDesignTemplatePage == null) {
			try {
				ivjDesignTemplatePage = new javax.swing.JPanel();
				ivjDesignTemplatePage.setName("DesignTemplatePage");
				ivjDesignTemplatePage.setLayout(null);
				// The template page uses the same geometry as the layout page: its labelled panel
				// sits at 19,56 and its New button at 181,15.
				getDesignTemplatePage().add(getEditTemplatePanel(), getEditTemplatePanel().getName());
				getDesignTemplatePage().add(getNewTemplateButton(), getNewTemplateButton().getName());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjDesignTemplatePage;
	}
	/**
	 * Return the EditLayoutButton property value.
	 * 
	 * @return tek.swing.support.TekBlueWindowControlPushButton
	 */
	private tek.swing.support.TekBlueWindowControlPushButton getEditLayoutButton() {
		if (ivjEditLayoutButton == null) {
			try {
				ivjEditLayoutButton = new tek.swing.support.TekBlueWindowControlPushButton();
				ivjEditLayoutButton.setName("EditLayoutButton");
				ivjEditLayoutButton.setText("Edit");
				// The wrapper catches the IOException the handler declares and drops it, so an I/O
				// failure while building the edit-layout packet ends without a message.
				ivjEditLayoutButton.addActionListener(new java.awt.event.ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent e) {
						try
						{
							ivjEditLayoutButton_actionPerformed(e);
						}catch(IOException ioE){}
					};
				});
				// These coordinates are relative to EditReportPanel, which has a null layout.
				ivjEditLayoutButton.setBounds(314, 30, 60, 30);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjEditLayoutButton;
	}
	/**
	 * Return the EditReportPanel property value.
	 * 
	 * @return tek.swing.support.TekLabelledPanel
	 */
	private tek.swing.support.TekLabelledPanel getEditReportPanel() {
		if (ivjEditReportPanel == null) {
			try {
				ivjEditReportPanel = new tek.swing.support.TekLabelledPanel();
				ivjEditReportPanel.setName("EditReportPanel");
				ivjEditReportPanel.setLayout(null);
				// Same bounds as EditTemplatePanel, since each sits alone on its own tab page.
				ivjEditReportPanel.setBounds(19, 56, 400, 83);
				ivjEditReportPanel.setTitle(" Edit Layout");
				// The nested getEditReportPanel() calls return the field assigned above, while the
				// Edit button and layout chooser are created on first use.
				getEditReportPanel().add(getEditLayoutButton(), getEditLayoutButton().getName());
				getEditReportPanel().add(getLayoutChooser(), getLayoutChooser().getName());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjEditReportPanel;
	}
	/**
	 * Return the EditTemplateButton property value.
	 * 
	 * @return tek.swing.support.TekBlueWindowControlPushButton
	 */
	private tek.swing.support.TekBlueWindowControlPushButton getEditTemplateButton() {
		if (ivjEditTemplateButton == null) {
			try {
				ivjEditTemplateButton = new tek.swing.support.TekBlueWindowControlPushButton();
				ivjEditTemplateButton.setName("EditTemplateButton");
				ivjEditTemplateButton.setText("Edit");
				// The handler's IOException from writing the template name is swallowed here, as
				// in the other button wrappers.
				ivjEditTemplateButton.addActionListener(new java.awt.event.ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent e) {
						try
						{
							ivjEditTemplateButton_actionPerformed(e);
						}catch (IOException ioE)
						{}
					};
				});
				// Same position inside EditTemplatePanel as the Edit button has inside
				// EditReportPanel.
				ivjEditTemplateButton.setBounds(314, 30, 60, 30);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjEditTemplateButton;
	}
	/**
	 * Return the EditTemplatePanel property value.
	 * 
	 * @return tek.swing.support.TekLabelledPanel
	 */
	private tek.swing.support.TekLabelledPanel getEditTemplatePanel() {
		if (ivjEditTemplatePanel == null) {
			try {
				ivjEditTemplatePanel = new tek.swing.support.TekLabelledPanel();
				ivjEditTemplatePanel.setName("EditTemplatePanel");
				ivjEditTemplatePanel.setLayout(null);
				ivjEditTemplatePanel.setBounds(19, 56, 400, 83);
				ivjEditTemplatePanel.setTitle(" Edit Template ");
				getEditTemplatePanel().add(getEditTemplateButton(), getEditTemplateButton().getName());
				getEditTemplatePanel().add(getTemplateChooser(), getTemplateChooser().getName());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjEditTemplatePanel;
	}
	/**
	 * Return the NewTemplateButton property value.
	 * 
	 * @return tek.swing.support.TekBlueWindowControlPushButton
	 */
	private tek.swing.support.TekBlueWindowControlPushButton getNewTemplateButton() {
		if (ivjNewTemplateButton == null) {
			try {
				ivjNewTemplateButton = new tek.swing.support.TekBlueWindowControlPushButton();
				ivjNewTemplateButton.setName("NewTemplateButton");
				ivjNewTemplateButton.setText("New");
				// No try block is needed here: ivjNewTemplateButton_actionPerformed handles its
				// own IOException from closing the stream and declares none.
				ivjNewTemplateButton.addActionListener(new java.awt.event.ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent e) {
						ivjNewTemplateButton_actionPerformed(e);
					};
				});
				ivjNewTemplateButton.setBounds(181, 15, 60, 30);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjNewTemplateButton;
	}
	/**
	 * Return the GenerateButton property value.
	 * 
	 * @return tek.swing.support.TekBlueWindowControlPushButton
	 */
	private tek.swing.support.TekBlueWindowControlPushButton getGenerateButton() {
		if (ivjGenerateButton == null) {
			try {
				ivjGenerateButton = new tek.swing.support.TekBlueWindowControlPushButton();
				ivjGenerateButton.setName("GenerateButton");
				ivjGenerateButton.setText("Generate");
				ivjGenerateButton.addActionListener(new java.awt.event.ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent e) {
						try
						{
							ivjGenerateButton_actionPerformed(e);
						}catch (IOException ioE)
						{}
					};
				});
				// Generate, View and Print share y = 68 and width 60. They are spaced across the
				// report page at x = 62, 185 and 308.
				ivjGenerateButton.setBounds(new java.awt.Rectangle(62, 68, 60, 30));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjGenerateButton;
	}
	/**
	 * Return the LayoutChooser property value.
	 * 
	 * @return tek.swing.support.TekFileChooserNoLabel
	 */
	private tek.swing.support.TekFileChooserNoLabel getLayoutChooser() {
		if (ivjLayoutChooser == null) {
			try {
				// The layout chooser starts on the SerialAnalysis default layout.
				// adjustFileChosers replaces this path when an activeModule event arrives.
				ivjLayoutChooser = new tek.swing.support.TekFileChooserNoLabel();
				ivjLayoutChooser.setName("LayoutChooser");				
				ivjLayoutChooser.setLocation(13, 20);
				ivjLayoutChooser.setType(0);
				// Fills the text field directly. initialize registers this panel as a listener on
				// the chooser only after the chooser has been built.
				ivjLayoutChooser.textFieldSetText("C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\modules\\SerialAnalysis\\Layouts\\Sa.rpl");
				File newFile1 = new File("C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\modules\\SerialAnalysis\\Layouts\\Sa.rpl");
				tekFileValidation.createDirectory(newFile1);			
				File newFile = new File("C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\modules\\SerialAnalysis\\Layouts\\Sa.rpl");				
				// When JFileChooser.setCurrentDirectory is given a file rather than a directory,
				// it uses that file's parent (walking further up if needed), so the dialog opens
				// in the Layouts folder.
				ivjLayoutChooser.getJFileChooser().setCurrentDirectory( newFile );
				ivjLayoutChooser.setInitialDirPath("C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\modules\\SerialAnalysis\\Layouts\\Sa.rpl");				
				// Sets the filter details on the shared FileChooser. The next line reads its
				// aFilter. The report and template getters repeat this pair with their own
				// extension lists.
				aFileChooser.setFilterDetails(layout_filter,"");
				ivjLayoutChooser.getJFileChooser().setFileFilter(aFileChooser.aFilter);
				
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLayoutChooser;
	}
	/**
	 * Return the NewLayoutButton property value.
	 * 
	 * @return tek.swing.support.TekBlueWindowControlPushButton
	 */
	private tek.swing.support.TekBlueWindowControlPushButton getNewLayoutButton() {
		if (ivjNewLayoutButton == null) {
			try {
				ivjNewLayoutButton = new tek.swing.support.TekBlueWindowControlPushButton();
				ivjNewLayoutButton.setName("NewLayoutButton");
				ivjNewLayoutButton.setText("New");
				ivjNewLayoutButton.addActionListener(new java.awt.event.ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent e) {
						ivjNewLayoutButton_actionPerformed(e);
					};
				});
				// Sits above the Edit Layout panel, in the same place as the New Template button
				// on the template tab.
				ivjNewLayoutButton.setBounds(181, 15, 60, 30);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjNewLayoutButton;
	}
	/**
	 * Return the PrintButton property value.
	 * 
	 * @return tek.swing.support.TekPushButton
	 */
	private tek.swing.support.TekPushButton getPrintButton() {
		if (ivjPrintButton == null) {
			try {
				// Built as a plain push button, unlike the other action buttons, but wired the
				// same way through a wrapper that drops IOException.
				ivjPrintButton = new tek.swing.support.TekPushButton();
				ivjPrintButton.setName("PrintButton");
				ivjPrintButton.setText("Print");
				ivjPrintButton.addActionListener(new java.awt.event.ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent e) {
						try
						{
							ivjPrintButton_actionPerformed(e);
						}catch(IOException ioE)
						{}
					};
				});
				
				ivjPrintButton.setBounds(new java.awt.Rectangle(308, 68, 60, 30));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPrintButton;
	}
	/**
	 * Return the ReportChooser property value.
	 * 
	 * @return tek.swing.support.TekFileChooserNoLabel
	 */
	private tek.swing.support.TekFileChooserNoLabel getReportChooser() {
		if (ivjReportChooser == null) {
			try {
				ivjReportChooser = new tek.swing.support.TekFileChooserNoLabel();
				ivjReportChooser.setName("ReportChooser");				
				ivjReportChooser.setLocation(77, 13);
				ivjReportChooser.setType(0);
				// The report chooser starts on the same SerialAnalysis layout file as the layout
				// chooser, because the report default equals the layout default.
				ivjReportChooser.textFieldSetText("C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\modules\\SerialAnalysis\\Layouts\\Sa.rpl");
				File newFile1 = new File("C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\modules\\SerialAnalysis\\Layouts\\Sa.rpl");
				tekFileValidation.createDirectory(newFile1);
				File newFile = new File("C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\modules\\SerialAnalysis\\Layouts\\Sa.rpl");
				ivjReportChooser.getJFileChooser().setCurrentDirectory( newFile );
				ivjReportChooser.setInitialDirPath("C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\modules\\SerialAnalysis\\Layouts\\Sa.rpl");				
				// Uses report_filter, so this chooser lists rgt, rpl and rpt files.
				aFileChooser.setFilterDetails(report_filter,"");
				ivjReportChooser.getJFileChooser().setFileFilter(aFileChooser.aFilter);
				
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjReportChooser;
	}
	/**
	 * @return the shared ReportGeneratorPanel, created on first use
	 */
	public static ReportGeneratorPanel getReportGeneratorPanel() {
		// Creation is lazy. The first caller runs the full constructor, which includes initialize
		// and, when SDAApp.isRG is true, the connection packet.
		if (fieldReportGeneratorPanel == null) {
			fieldReportGeneratorPanel = new ReportGeneratorPanel();
		}
		return fieldReportGeneratorPanel;
	}
	/**
	 * Return the RGLabel property value.
	 * 
	 * @return tek.swing.support.TekLabel
	 */
	private tek.swing.support.TekLabel getRGLabel() {
		if (ivjRGLabel == null) {
			try {
				ivjRGLabel = new tek.swing.support.TekLabel();
				ivjRGLabel.setName("RGLabel");
				// Style 1 is Font.BOLD.
				ivjRGLabel.setFont(new java.awt.Font("Arial", 1, 12));
				ivjRGLabel.setText(" Report Generator ");
				ivjRGLabel.setBounds(new java.awt.Rectangle(171, 0, 120, 14));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjRGLabel;
	}
	/**
	 * Return the RGTabbedPane property value.
	 * 
	 * @return javax.swing.JTabbedPane
	 */
	private javax.swing.JTabbedPane getRGTabbedPane() {
		if (ivjRGTabbedPane == null) {
			try {
				ivjRGTabbedPane = new javax.swing.JTabbedPane();
				ivjRGTabbedPane.setName("RGTabbedPane");
				// The tab order sets the indices used below: 0 is the template page, 1 the layout
				// page and 2 the generate page.
				ivjRGTabbedPane.setBounds(new java.awt.Rectangle(40, 17, 440, 171));
				ivjRGTabbedPane.insertTab("Define Test Template", null, getDesignTemplatePage(), null, 0);
				ivjRGTabbedPane.insertTab("Define Report Layout", null, getDefineLayoutPage(), null, 1);
				ivjRGTabbedPane.insertTab("Generate Report", null, getDefineReportPage(), null, 2);
				ivjRGTabbedPane.addChangeListener(new ChangeListener()
				{
					public void stateChanged(ChangeEvent ce)
					{
						// The message order follows the tab indices 0 to 2 inserted above.
						String message[] = {
								"Define a new template or edit an existing template","Define a new layout or edit an existing Layout","Generate/View or Print a Report" };
						int index = ivjRGTabbedPane.getSelectedIndex();
					}
				});
				// The Generate Report tab is the one shown first.
				ivjRGTabbedPane.setSelectedIndex(2);
				
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjRGTabbedPane;
	}
	/**
	 * Return the TemplateChooser property value.
	 * 
	 * @return tek.swing.support.TekFileChooserNoLabel
	 */
	private tek.swing.support.TekFileChooserNoLabel getTemplateChooser() {
		if (ivjTemplateChooser == null) {
			try {
				ivjTemplateChooser = new tek.swing.support.TekFileChooserNoLabel();
				ivjTemplateChooser.setName("TemplateChooser");				
				ivjTemplateChooser.setLocation(13, 20);
				ivjTemplateChooser.setType(0);
				// The template chooser defaults to SA_Page1.rgt. Its starting directory comes from
				// the file path, so the dialog opens in the Templates folder.
				File newFile = new File("C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\modules\\SerialAnalysis\\Templates\\SA_Page1.rgt");
				tekFileValidation.createDirectory(newFile);
				File initialDir = new File("C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\modules\\SerialAnalysis\\Templates\\SA_Page1.rgt");
				// Passing a file path to setCurrentDirectory makes the dialog open in that file's
				// parent folder.
				ivjTemplateChooser.getJFileChooser().setCurrentDirectory(initialDir);
				ivjTemplateChooser.textFieldSetText("C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\modules\\SerialAnalysis\\Templates\\SA_Page1.rgt");				
				ivjTemplateChooser.setInitialDirPath("C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\modules\\SerialAnalysis\\Templates\\SA_Page1.rgt");				
				// Uses the single-extension overload with a description, so only rgt files are
				// listed. The other two choosers use extension arrays.
				aFileChooser.setFilterDetails("rgt","rgt files");
				ivjTemplateChooser.getJFileChooser().setFileFilter(aFileChooser.aFilter);
				
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjTemplateChooser;
	}
	/**
	 * Sends command byte 1 with the name in SA, whatever module is active. initialize calls this
	 * as its last step, after all listeners are registered, and only when SDAApp.isRG is true.
	 */
	public void establishRGConnection()throws IOException
	{
		int sLen;
		int startPacket2 = 1;
		int startPacket3 = 2;
		int header1 = 1;
		int header2 = 2;
		int command = 1;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte bFile[];
		out.write(header1);
		out.write(header2);
		out.write(startPacket2);
		out.write(startPacket3);
		out.write(command);
		try {
			// If writing the name throws a NullPointerException, it is printed and the header-only
			// packet is still sent.
			ByteBreaker.getByteBreaker().writeStringToByteStream(SA, out);
		}catch (NullPointerException aNullPointerException)
		{
			aNullPointerException.printStackTrace();

		}
		// the first two bytes carry the packet length, low byte first
		sLen = (short)out.size();
		bFile = out.toByteArray();
		bFile[0] = (Integer.valueOf(sLen)).byteValue();
		bFile[1] = (new Integer(sLen >>> 8)).byteValue();
		out.close();

		rgMessage = sendDataToRG(bFile);
		if (!(rgMessage ==0))
			checkReturnValue();
	}
	/**
	 * Sends a header-only packet with command byte 8. It handles two specific return codes with
	 * dialogs instead of calling checkReturnValue, so no code returned here ends the application.
	 */
	public void sendCloseMessage()throws IOException
	{
		int sLen;
		int startPacket2 = 1;
		int startPacket3 = 2;
		int header1 = 1;
		int header2 = 2;
		int command = 8;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte bFile[];
		out.write(header1);
		out.write(header2);
		out.write(startPacket2);
		out.write(startPacket3);
		out.write(command);
		// the first two bytes carry the packet length, low byte first
		sLen = (short)out.size();
		// Five bytes were written, so sLen is 5 and the packet sent is {5, 0, 1, 2, 8}.
		bFile = out.toByteArray();
		bFile[0] = (Integer.valueOf(sLen)).byteValue();
		bFile[1] = (new Integer(sLen >>> 8)).byteValue();
		out.close();
		rgMessage = sendDataToRG(bFile);
		// 0 returns quietly, 1000 and 1001 show the warnings below, and any other value is
		// ignored.
		if (rgMessage == 0)
		{
			return;
		}else if (rgMessage ==1000)
		{
			JOptionPane.showMessageDialog(SDAMasterPanel.getSDAMasterPanel(),"Some installation files are missing or corrupted. Oscilloscope data cannot be fetched","Report Generator",JOptionPane.WARNING_MESSAGE);
		}else if (rgMessage ==1001)
		{
			JOptionPane.showMessageDialog(SDAMasterPanel.getSDAMasterPanel(),"Invalid file path or no file specified.","Report Generator",JOptionPane.WARNING_MESSAGE);
		}
	}
	/**
	 * Ends the application for any stored code from 741 to 749 inclusive; every other value,
	 * including 0, returns without action. For example, 742 matches the first test, while 750
	 * matches neither. It reads whatever rgMessage last held, so call it only right after storing
	 * a result.
	 */
	public void checkReturnValue()
	{
		
			// The first group covers 741 to 744 and the second covers 745 to 749, with the same
			// outcome.
			if ( rgMessage == 741 || rgMessage == 742 || rgMessage == 743 ||
				 rgMessage == 744 )
			  SDAApp.getApplication().terminateApplication();

		if (rgMessage == 745 || rgMessage == 746 || rgMessage == 747 ||
					rgMessage == 748 || rgMessage == 749 )
			 SDAApp.getApplication().terminateApplication();
	}
	/**
	 * Return the ViewButton property value.
	 * 
	 * @return tek.swing.support.TekBlueWindowControlPushButton
	 */
	private tek.swing.support.TekBlueWindowControlPushButton getViewButton() {
		if (ivjViewButton == null) {
			try {
				ivjViewButton = new tek.swing.support.TekBlueWindowControlPushButton();
				ivjViewButton.setName("ViewButton");
				ivjViewButton.setText("View");
				ivjViewButton.addActionListener(new java.awt.event.ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent e) {
						try
						{
							ivjViewButton_actionPerformed(e);
						}catch(IOException ioE)
						{}
					};
				});
				// View sits between Generate and Print on the report page.
				ivjViewButton.setBounds(new java.awt.Rectangle(185, 68, 60, 30));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjViewButton;
	}
	/**
	 * Called whenever the part throws an exception.
	 * 
	 * @param exception
	 *            java.lang.Throwable
	 */
	private void handleException(java.lang.Throwable exception) {

		// Writes a marker line and the stack trace to standard output. Nothing is shown to the
		// user and no state is reset.
		System.out.println("--------- UNCAUGHT EXCEPTION ---------");
		exception.printStackTrace(System.out);
	}

	/**
	 * Synchronized on this panel. Sets the status bar's menu text to the menu path of this screen.
	 */
	public synchronized void updateMenuLabelText ( ) {
		StatusPanel.getInstance().setMenuLabelText("Menu: Util->Reports");
	}


	/**
	 * Initializes connections
	 */
	private void initialize() {
	
		// The order of steps matters. The add calls build the components. The listeners then
		// attach to the choosers those getters created. mapToXGA reads the fields those getters
		// filled. The connection packet goes last. Any Throwable stops the remaining steps and is
		// only printed.
		try {
			setComponentOrientation(null);
			setName("ReportGeneratorPanel"); 
			setLayout(null);
			// The setBounds call on the next line overrides this size, leaving the panel 523 by
			// 216.
			setSize(512, 216);
			setBounds(new java.awt.Rectangle(1, 1, 523, 216));
			// Building the tabbed pane creates every page, button and chooser through the lazy
			// getters.
			add(getRGTabbedPane(), getRGTabbedPane().getName());
			add(getRGLabel(), getRGLabel().getName());
			// Chooser edits arrive as "textChanged" events. processPropertyEvent copies them into
			// the report interface and the remembered paths.
			getTemplateChooser().addPropertyChangeListener(this);
			getReportChooser().addPropertyChangeListener(this);			
			getLayoutChooser().addPropertyChangeListener(this);
			
			
			// File-name changes made elsewhere arrive from the report interface and are copied
			// back into the choosers.
			SDAApp.getApplication().getReportInterface().addPropertyChangeListener(this);
			// Registers for remote access only when the tekProgrammable system property is set.
			// submitPropertyNames lists what this panel offers.
			if(System.getProperties().getProperty("tekProgrammable")!= null)
				(RemoteVariableAccessor.getDispatcher()).addProgrammable(this);
			// Only the activeModule property is observed here. Its events lead to
			// adjustFileChosers.
			ModuleModel.getInstance().addPropertyChangeListener("activeModule", this);		
			// Publishes the initial Ready value of reportGen. The same value is published after
			// each successful remote generation.
			firePropertyChange("reportGen","","Ready"); 
			// Runs after all components exist, because mapToXGA reads the fields directly rather
			// than through the getters.
			if ( ScopeInfo.getScopeInfo().isXVGADisplay() ) {
				mapToXGA();			
			}
			// Sends the connection packet only when the native library was loaded under this same
			// flag.
			if(true == SDAApp.isRG)			
				establishRGConnection();
			
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Standalone harness that shows the panel in a frame; closing the frame exits the JVM. The
	 * full constructor still runs, including the isRG-dependent connection step.
	 */
	public static void main(java.lang.String[] args) {
		try {
			javax.swing.JFrame frame = new javax.swing.JFrame();
			ReportGeneratorPanel aReportGeneratorPanel;
			aReportGeneratorPanel = new ReportGeneratorPanel();
			frame.setContentPane(aReportGeneratorPanel);
			frame.setSize(aReportGeneratorPanel.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				};
			});
			frame.show();
			java.awt.Insets insets = frame.getInsets();
			// Grows the frame by its insets so that the content area matches the panel. For a
			// 523x216 panel with insets of 4 left, 4 right, 23 top and 4 bottom, the frame becomes
			// 531x243.
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of javax.swing.JPanel");
			exception.printStackTrace(System.out);
		}
	}

	/**
	 * New Layout sends command byte 10 with option 1 and no file name. That is six bytes, so the
	 * packet is {6, 0, 1, 2, 10, 1}.
	 */
	void ivjNewLayoutButton_actionPerformed(java.awt.event.ActionEvent actionEvent) {
		int sLen;
		int startPacket2 = 1;
		int startPacket3 = 2;
		int header1 = 1;
		int header2 = 2;
		int command = 10;
		int option = 1;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte bFile[];
		out.write(header1);
		out.write(header2);
		out.write(startPacket2);
		out.write(startPacket3);
		out.write(command);
		out.write(option);		
		// the first two bytes carry the packet length, low byte first
		sLen = (short)out.size();
		bFile = out.toByteArray();
		bFile[0] = (Integer.valueOf(sLen)).byteValue();
		bFile[1] = (new Integer(sLen >>> 8)).byteValue();		
		rgMessage = sendDataToRG(bFile);
		if (!(rgMessage ==0))
			checkReturnValue();
	}

	/**
	 * Print sends command byte 4 with option 3, followed by the report interface's report file
	 * name. The name is written before the existence check, but the packet is sent only when that
	 * file exists.
	 */
	void ivjPrintButton_actionPerformed(java.awt.event.ActionEvent actionEvent)throws IOException {
		int sLen;
		int startPacket2 = 1;
		int startPacket3 = 2;
		int header1 = 1;
		int header2 = 2;
		int command = 4;
		int option = 3;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte bFile[];
		out.write(header1);
		out.write(header2);
		out.write(startPacket2);
		out.write(startPacket3);
		out.write(command);
		out.write(option);
		// The name is taken from the report interface, which processPropertyEvent keeps in step
		// with the report chooser's text.
		ByteBreaker.getByteBreaker().writeStringToByteStream(
							SDAApp.getApplication().getReportInterface().getReportFileName(), out);
		// If the file is missing, an error dialog appears and the method returns before anything
		// is sent.
		File reportPath = new File(SDAApp.getApplication().getReportInterface().getReportFileName());
		if( !reportPath.exists()) {
		JOptionPane.showMessageDialog(SDAMasterPanel.getSDAMasterPanel(),
		"Invalid File path or no file specified", "Report Generator", JOptionPane.ERROR_MESSAGE);
			return;
		}

		// the first two bytes carry the packet length, low byte first
		sLen = (short)out.size();
		bFile = out.toByteArray();
		bFile[0] = (Integer.valueOf(sLen)).byteValue();
		bFile[1] = (new Integer(sLen >>> 8)).byteValue();
		out.close();

		rgMessage = sendDataToRG(bFile);
		if (!(rgMessage ==0))
			checkReturnValue();
		}

	/**
	 * View builds the same packet as Print, but with option 2 instead of 3.
	 */
	void ivjViewButton_actionPerformed(java.awt.event.ActionEvent actionEvent)throws IOException{
		int sLen;
		int startPacket2 = 1;
		int startPacket3 = 2;
		int header1 = 1;
		int header2 = 2;
		int command = 4;
		int option = 2;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte bFile[];
		out.write(header1);
		out.write(header2);
		out.write(startPacket2);
		out.write(startPacket3);
		out.write(command);
		out.write(option);
		ByteBreaker.getByteBreaker().writeStringToByteStream(
							SDAApp.getApplication().getReportInterface().getReportFileName(), out);
		File reportPath = new File(SDAApp.getApplication().getReportInterface().getReportFileName());
		// Same missing-file rule as Print: show the dialog and send nothing.
		if( !reportPath.exists()) {
		JOptionPane.showMessageDialog(SDAMasterPanel.getSDAMasterPanel(),
		"Invalid File path or no file specified", "Report Generator", JOptionPane.ERROR_MESSAGE);
			return;
		}

		// the first two bytes carry the packet length, low byte first
		sLen = (short)out.size();
		bFile = out.toByteArray();
		bFile[0] = (Integer.valueOf(sLen)).byteValue();
		bFile[1] = (new Integer(sLen >>> 8)).byteValue();
		out.close();

		rgMessage = sendDataToRG(bFile);
		if (!(rgMessage ==0))
			checkReturnValue();

		}
	/**
	 * Builds the generate packet: command 4, then option 5 when the GPIB flag is set or 4
	 * otherwise, then the report file name and the active module's data. Called from the Generate
	 * button and from the remote reportGen path.
	 */
	private void generateReport() throws IOException {
		int sLen;
		int startPacket2 = 1;
		int startPacket3 = 2;
		int header1 = 1;
		int header2 = 2;
		int command = 4;
		int option1 = 4;
		int option2 = 5;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte bFile[];
		out.write(header1);
		out.write(header2);		
		out.write(startPacket2);
		out.write(startPacket3);
		out.write(command);		
		// The option byte comes from reportThruGPIB, which each caller sets just before calling
		// this method.
		if(isReportThruGPIB())
			out.write(option2);
		else
		out.write(option1);		
						
		// Unlike Print and View, this existence check runs before the file name is written. A
		// missing file therefore ends the method with only the header bytes in a stream that is
		// never sent.
		File reportPath = new File(SDAApp.getApplication().getReportInterface().getReportFileName());
		if( !reportPath.exists()) {
			JOptionPane.showMessageDialog(SDAMasterPanel.getSDAMasterPanel(),
			"Invalid File path or no file specified", "Report Generator", JOptionPane.ERROR_MESSAGE);
			return;
			}

		// The file name goes first, so the receiving side finds it right after the option byte.
		ByteBreaker.getByteBreaker().writeStringToByteStream(
					SDAApp.getApplication().getReportInterface().getReportFileName(), out);
		// The module appends its own data after the file name. The length is computed after this
		// call, so it covers the module data too.
		SDAApp.getApplication().getActiveModule().fillModuleDataToByteStream(out);
		// the first two bytes carry the packet length, low byte first
		sLen = (short)out.size();
		bFile = out.toByteArray();
		bFile[0] = (Integer.valueOf(sLen)).byteValue();
		bFile[1] = (new Integer(sLen >>> 8)).byteValue();
		out.close();

		rgMessage = sendDataToRG(bFile);
		if (!(rgMessage ==0))
			checkReturnValue();
		}

	/**
	 * Clears the GPIB flag so a button press always uses option 4, even after a remote run has
	 * left the flag set.
	 */
	void ivjGenerateButton_actionPerformed(java.awt.event.ActionEvent actionEvent)throws IOException{
		reportThruGPIB = false;
				generateReport();
		}

	/**
	 * Edit Layout sends command 10 with option 2, followed by the report interface's layout file
	 * name. New Layout uses the same command with option 1 and no name.
	 */
	void ivjEditLayoutButton_actionPerformed(java.awt.event.ActionEvent actionEvent)throws IOException{
		int sLen;
		int startPacket2 = 1;
		int startPacket3 = 2;
		int header1 = 1;
		int header2 = 2;
		int command = 10;
		int option = 2;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte bFile[];
		out.write(header1);
		out.write(header2);
		out.write(startPacket2);
		out.write(startPacket3);
		out.write(command);
		out.write(option);		
		ByteBreaker.getByteBreaker().writeStringToByteStream(
					SDAApp.getApplication().getReportInterface().getLayoutFileName(), out);
		// If the layout file is missing, an error dialog appears and no packet is sent.
		File reportPath = new File(SDAApp.getApplication().getReportInterface().getLayoutFileName());
		if( !reportPath.exists()) {
			JOptionPane.showMessageDialog(SDAMasterPanel.getSDAMasterPanel(),
			"Invalid File path or no file specified", "Report Generator", JOptionPane.ERROR_MESSAGE);
			return;
		}

		// the first two bytes carry the packet length, low byte first
		sLen = (short)out.size();
		bFile = out.toByteArray();
		bFile[0] = (Integer.valueOf(sLen)).byteValue();
		bFile[1] = (new Integer(sLen >>> 8)).byteValue();
		out.close();

		rgMessage = sendDataToRG(bFile);
		if (!(rgMessage ==0))
			checkReturnValue();
		}
	/**
	 * Entry point for every observed property event. The work runs on the event dispatch thread:
	 * directly when already on it, otherwise queued with invokeLater, so Swing components are
	 * touched only from that thread.
	 */
	public void propertyChange(final PropertyChangeEvent evt) {
		try {
			if (null != evt) {
				// A final copy lets the anonymous Runnable capture the event.
				final PropertyChangeEvent thisEvt = evt;
				if (SwingUtilities.isEventDispatchThread()) {
					processPropertyEvent(thisEvt);
				} else {
					// When queued, the event is handled after this method returns, not during it.
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							processPropertyEvent(thisEvt);
						}
					});
					// Yields to other threads after queuing. It does not wait for the queued work
					// to finish.
					Thread.yield();
				}
			}
		} catch (Exception e) {
			System.out.println(this.getClass().getName() + ".propertyChange:");
			handleException(e);
		}
	}

	/**
	 * Dispatches on the property name. The new value is cast to String before the name is checked,
	 * so every event that reaches this method must carry a String or null.
	 */
	private void processPropertyEvent(java.beans.PropertyChangeEvent evt) {
		java.lang.String propertyName = evt.getPropertyName();
		String newValue = (String)(evt.getNewValue());
		// Chooser edits: the source decides the target. updateRecentFiles receives 1 for the
		// template, 2 for the layout and 3 for the report.
		if(propertyName.equals("textChanged")){
			if(evt.getSource() == getTemplateChooser()){
				SDAApp.getApplication().getReportInterface().setTemplateFileName(newValue);
				updateRecentFiles(newValue,1);
			}else if( evt.getSource() == getLayoutChooser() ){
			SDAApp.getApplication().getReportInterface().setLayoutFileName(newValue);
			updateRecentFiles(newValue,2);
			}else if (evt.getSource() == getReportChooser()){
				SDAApp.getApplication().getReportInterface().setReportFileName(newValue);
				updateRecentFiles(newValue,3);
				}
			}else if (propertyName.equals("Template File Name")){
					// Report-interface events update the chooser text and its starting path only.
					// They do not change the remembered per-module paths.
					getTemplateChooser().textFieldSetText(newValue);
					getTemplateChooser().setInitialDirPath(newValue);
			}else if (propertyName.equals("Layout File Name")){
				// Layout-name changes from the report interface refresh the layout chooser in the
				// same way.
				getLayoutChooser().textFieldSetText(newValue);
				getLayoutChooser().setInitialDirPath(newValue);
			}else if( propertyName.equals("Report File Name")) {
				getReportChooser().textFieldSetText(newValue);
				getReportChooser().setInitialDirPath(newValue);
			}else if( propertyName.equals("activeModule")){
				// A module switch reloads all three choosers from that module's remembered paths.
				adjustFileChosers();
			}else if( propertyName.equals("reportGen") && newValue.equals("Now")){
				reportThruGPIB = true;
				try{
					generateReport();
				}catch (IOException e){
					System.out.println("Error in generating Report");
					// An IOException while building the packet publishes E74x and returns without
					// the Ready update.
					firePropertyChange("reportGen","Now","E74x");
					return;
				}
				// Published whenever generateReport returns normally. That includes its early
				// return after the missing-file dialog and runs where the native call returned a
				// nonzero code.
				firePropertyChange("reportGen","Now","Ready");
		}
	}

	/**
	 * New Template sends command 5 with option 1 and no file name, giving {6, 0, 1, 2, 5, 1}. The
	 * stream close is handled here, so this method declares no IOException.
	 */
	void ivjNewTemplateButton_actionPerformed(java.awt.event.ActionEvent actionEvent) {
		int sLen;
		int startPacket2 = 1;
		int startPacket3 = 2;
		int header1 = 1;
		int header2 = 2;
		int command = 5;
		int option = 1;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte bFile[];
		out.write(header1);
		out.write(header2);
		out.write(startPacket2);
		out.write(startPacket3);
		out.write(command);
		out.write(option);
		// the first two bytes carry the packet length, low byte first
		sLen = (short)out.size();
		bFile = out.toByteArray();
		bFile[0] = (Integer.valueOf(sLen)).byteValue();
		bFile[1] = (new Integer(sLen >>> 8)).byteValue();
		// Any IOException from close is only printed, and the packet is still sent.
		try {
			out.close();
		} catch (IOException e) {
			System.out.println("Exception while closing the stream");
		}

		rgMessage = sendDataToRG(bFile);
		if (!(rgMessage ==0))
			checkReturnValue();
		}

	/**
	 * Edit Template sends command 5 with option 2, followed by the report interface's template
	 * file name. The packet is sent only when that file exists.
	 */
	void ivjEditTemplateButton_actionPerformed(java.awt.event.ActionEvent actionEvent)throws IOException{
		int sLen;
		int startPacket2 = 1;
		int startPacket3 = 2;
		int header1 = 1;
		int header2 = 2;
		int command = 5;
		int option = 2;		
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte bFile[];
		out.write(header1);
		out.write(header2);
		out.write(startPacket2);
		out.write(startPacket3);
		out.write(command);
		out.write(option);
		ByteBreaker.getByteBreaker().writeStringToByteStream(
					SDAApp.getApplication().getReportInterface().getTemplateFileName(), out);		
		
		// If the template file is missing, an error dialog appears and nothing is sent.
		File reportPath = new File(SDAApp.getApplication().getReportInterface().getTemplateFileName());
		if( !reportPath.exists()) {
			JOptionPane.showMessageDialog(SDAMasterPanel.getSDAMasterPanel(),
			"Invalid File path or no file specified", "Report Generator", JOptionPane.ERROR_MESSAGE);
			return;
		}
	
		// the first two bytes carry the packet length, low byte first
		sLen = (short)out.size();
		bFile = out.toByteArray();
		bFile[0] = (Integer.valueOf(sLen)).byteValue();
		bFile[1] = (new Integer(sLen >>> 8)).byteValue();
		out.close();
		
		rgMessage = sendDataToRG(bFile);
		if (!(rgMessage ==0))
			checkReturnValue();
		}
		
	/**
	 * Restores the three choosers and the report interface to the remembered paths of the active
	 * module, matched by name against the six module constants. Any other name leaves everything
	 * unchanged. For each chooser it sets the text, the starting directory and the initial path,
	 * then gives the report interface the same path.
	 */
	private void adjustFileChosers() {
		// getActiveModule() must return a module here. The name is fetched again in each else-if
		// test.
		if (SDAApp.getApplication().getActiveModule().getModuleName().equals(SA)) {		
			getTemplateChooser().textFieldSetText(SA_RECENT_TEMPLATE);		
			File newFile1 = new File(SA_RECENT_TEMPLATE);
			// Called with the file path before the chooser's directory is set from it, in the same
			// order as the chooser getters.
			tekFileValidation.createDirectory(newFile1);
			File myfile = new File(SA_RECENT_TEMPLATE);
			// setCurrentDirectory with a file path opens the dialog in that file's folder.
			getTemplateChooser().getJFileChooser().setCurrentDirectory(newFile1);
			getTemplateChooser().setInitialDirPath(SA_RECENT_TEMPLATE);
			// Giving the path to the report interface keeps the generate, view, print and edit
			// actions on the same file the chooser shows.
			SDAApp.getApplication().getReportInterface().setTemplateFileName(SA_RECENT_TEMPLATE);
			
			getLayoutChooser().textFieldSetText(SA_RECENT_LAYOUT);
			File newFile2 = new File(SA_RECENT_LAYOUT);
			tekFileValidation.createDirectory(newFile2);
			File mylayoutfile = new File(SA_RECENT_LAYOUT);
			getLayoutChooser().getJFileChooser().setCurrentDirectory(mylayoutfile);
			getLayoutChooser().setInitialDirPath(SA_RECENT_LAYOUT);
			SDAApp.getApplication().getReportInterface().setLayoutFileName(SA_RECENT_LAYOUT);
			
			// The report chooser is restored from the separate REPORT field. That field can differ
			// from LAYOUT once the user has picked a report file.
			getReportChooser().textFieldSetText(SA_RECENT_REPORT);
			File newFile3 = new File(SA_RECENT_REPORT);
			tekFileValidation.createDirectory(newFile3);
			File myreportfile = new File(SA_RECENT_REPORT);
			getReportChooser().getJFileChooser().setCurrentDirectory(myreportfile);
			getReportChooser().setInitialDirPath(SA_RECENT_REPORT);
			SDAApp.getApplication().getReportInterface().setReportFileName(SA_RECENT_REPORT);
		}else if(	SDAApp.getApplication().getActiveModule().getModuleName().equals(PXP)) {	
			getTemplateChooser().textFieldSetText(PXP_RECENT_TEMPLATE);		
			File newFile1 = new File(PXP_RECENT_TEMPLATE);
			tekFileValidation.createDirectory(newFile1);
			File myfile = new File(PXP_RECENT_TEMPLATE);
			getTemplateChooser().getJFileChooser().setCurrentDirectory(newFile1);
			getTemplateChooser().setInitialDirPath(PXP_RECENT_TEMPLATE);
			SDAApp.getApplication().getReportInterface().setTemplateFileName(PXP_RECENT_TEMPLATE);
			
			getLayoutChooser().textFieldSetText(PXP_RECENT_LAYOUT);
			File newFile2 = new File(PXP_RECENT_LAYOUT);
			tekFileValidation.createDirectory(newFile2);
			File mylayoutfile = new File(PXP_RECENT_LAYOUT);
			getLayoutChooser().getJFileChooser().setCurrentDirectory(mylayoutfile);
			getLayoutChooser().setInitialDirPath(PXP_RECENT_LAYOUT);
			SDAApp.getApplication().getReportInterface().setLayoutFileName(PXP_RECENT_LAYOUT);
			
			getReportChooser().textFieldSetText(PXP_RECENT_REPORT);
			File newFile3 = new File(PXP_RECENT_REPORT);
			tekFileValidation.createDirectory(newFile3);
			File myreportfile = new File(PXP_RECENT_REPORT);
			getReportChooser().getJFileChooser().setCurrentDirectory(myreportfile);
			getReportChooser().setInitialDirPath(PXP_RECENT_REPORT);
			SDAApp.getApplication().getReportInterface().setReportFileName(PXP_RECENT_REPORT);
		}else if(	SDAApp.getApplication().getActiveModule().getModuleName().equals(FBDIMM)) {	
			getTemplateChooser().textFieldSetText(FBDIMM_RECENT_TEMPLATE);		
			File newFile1 = new File(FBDIMM_RECENT_TEMPLATE);
			tekFileValidation.createDirectory(newFile1);
			File myfile = new File(FBDIMM_RECENT_TEMPLATE);
			getTemplateChooser().getJFileChooser().setCurrentDirectory(newFile1);
			getTemplateChooser().setInitialDirPath(FBDIMM_RECENT_TEMPLATE);
			SDAApp.getApplication().getReportInterface().setTemplateFileName(FBDIMM_RECENT_TEMPLATE);
			
			getLayoutChooser().textFieldSetText(FBDIMM_RECENT_LAYOUT);
			File newFile2 = new File(FBDIMM_RECENT_LAYOUT);
			tekFileValidation.createDirectory(newFile2);
			File mylayoutfile = new File(FBDIMM_RECENT_LAYOUT);
			getLayoutChooser().getJFileChooser().setCurrentDirectory(mylayoutfile);
			getLayoutChooser().setInitialDirPath(FBDIMM_RECENT_LAYOUT);
			SDAApp.getApplication().getReportInterface().setLayoutFileName(FBDIMM_RECENT_LAYOUT);
			
			getReportChooser().textFieldSetText(FBDIMM_RECENT_REPORT);
			File newFile3 = new File(FBDIMM_RECENT_REPORT);
			tekFileValidation.createDirectory(newFile3);
			File myreportfile = new File(FBDIMM_RECENT_REPORT);
			getReportChooser().getJFileChooser().setCurrentDirectory(myreportfile);
			getReportChooser().setInitialDirPath(FBDIMM_RECENT_REPORT);
			SDAApp.getApplication().getReportInterface().setReportFileName(FBDIMM_RECENT_REPORT);
		}else if(	SDAApp.getApplication().getActiveModule().getModuleName().equals(IBA)) {	
			getTemplateChooser().textFieldSetText(IBA_RECENT_TEMPLATE);		
			File newFile1 = new File(IBA_RECENT_TEMPLATE);
			tekFileValidation.createDirectory(newFile1);
			File myfile = new File(IBA_RECENT_TEMPLATE);
			getTemplateChooser().getJFileChooser().setCurrentDirectory(newFile1);
			getTemplateChooser().setInitialDirPath(IBA_RECENT_TEMPLATE);
			SDAApp.getApplication().getReportInterface().setTemplateFileName(IBA_RECENT_TEMPLATE);
			
			getLayoutChooser().textFieldSetText(IBA_RECENT_LAYOUT);
			File newFile2 = new File(IBA_RECENT_LAYOUT);
			tekFileValidation.createDirectory(newFile2);
			File mylayoutfile = new File(IBA_RECENT_LAYOUT);
			getLayoutChooser().getJFileChooser().setCurrentDirectory(mylayoutfile);
			getLayoutChooser().setInitialDirPath(IBA_RECENT_LAYOUT);
			SDAApp.getApplication().getReportInterface().setLayoutFileName(IBA_RECENT_LAYOUT);
			
			getReportChooser().textFieldSetText(IBA_RECENT_REPORT);
			File newFile3 = new File(IBA_RECENT_REPORT);
			tekFileValidation.createDirectory(newFile3);
			File myreportfile = new File(IBA_RECENT_REPORT);
			getReportChooser().getJFileChooser().setCurrentDirectory(myreportfile);
			getReportChooser().setInitialDirPath(IBA_RECENT_REPORT);
			SDAApp.getApplication().getReportInterface().setReportFileName(IBA_RECENT_REPORT);
		}else if(	SDAApp.getApplication().getActiveModule().getModuleName().equals(SATA)) {	
			getTemplateChooser().textFieldSetText(SATA_RECENT_TEMPLATE);		
			File newFile1 = new File(SATA_RECENT_TEMPLATE);
			tekFileValidation.createDirectory(newFile1);
			File myfile = new File(SATA_RECENT_TEMPLATE);
			getTemplateChooser().getJFileChooser().setCurrentDirectory(newFile1);
			getTemplateChooser().setInitialDirPath(SATA_RECENT_TEMPLATE);
			SDAApp.getApplication().getReportInterface().setTemplateFileName(SATA_RECENT_TEMPLATE);
			
			getLayoutChooser().textFieldSetText(SATA_RECENT_LAYOUT);
			File newFile2 = new File(SATA_RECENT_LAYOUT);
			tekFileValidation.createDirectory(newFile2);
			File mylayoutfile = new File(SATA_RECENT_LAYOUT);
			getLayoutChooser().getJFileChooser().setCurrentDirectory(mylayoutfile);
			getLayoutChooser().setInitialDirPath(SATA_RECENT_LAYOUT);
			SDAApp.getApplication().getReportInterface().setLayoutFileName(SATA_RECENT_LAYOUT);
			
			getReportChooser().textFieldSetText(SATA_RECENT_REPORT);
			File newFile3 = new File(SATA_RECENT_REPORT);
			tekFileValidation.createDirectory(newFile3);
			File myreportfile = new File(SATA_RECENT_REPORT);
			getReportChooser().getJFileChooser().setCurrentDirectory(myreportfile);
			getReportChooser().setInitialDirPath(SATA_RECENT_REPORT);
			SDAApp.getApplication().getReportInterface().setReportFileName(SATA_RECENT_REPORT);
		}else if (	SDAApp.getApplication().getActiveModule().getModuleName().equals(SAS)) {	
			getTemplateChooser().textFieldSetText(SAS_RECENT_TEMPLATE);		
			File newFile1 = new File(SAS_RECENT_TEMPLATE);
			tekFileValidation.createDirectory(newFile1);
			File myfile = new File(SAS_RECENT_TEMPLATE);
			getTemplateChooser().getJFileChooser().setCurrentDirectory(newFile1);
			getTemplateChooser().setInitialDirPath(SAS_RECENT_TEMPLATE);
			SDAApp.getApplication().getReportInterface().setTemplateFileName(SAS_RECENT_TEMPLATE);
			
			getLayoutChooser().textFieldSetText(SAS_RECENT_LAYOUT);
			File newFile2 = new File(SAS_RECENT_LAYOUT);
			tekFileValidation.createDirectory(newFile2);
			File mylayoutfile = new File(SAS_RECENT_LAYOUT);
			getLayoutChooser().getJFileChooser().setCurrentDirectory(mylayoutfile);
			getLayoutChooser().setInitialDirPath(SAS_RECENT_LAYOUT);
			SDAApp.getApplication().getReportInterface().setLayoutFileName(SAS_RECENT_LAYOUT);
			
			getReportChooser().textFieldSetText(SAS_RECENT_REPORT);
			File newFile3 = new File(SAS_RECENT_REPORT);
			tekFileValidation.createDirectory(newFile3);
			File myreportfile = new File(SAS_RECENT_REPORT);
			getReportChooser().getJFileChooser().setCurrentDirectory(myreportfile);
			getReportChooser().setInitialDirPath(SAS_RECENT_REPORT);
			SDAApp.getApplication().getReportInterface().setReportFileName(SAS_RECENT_REPORT);
		}
		
	}
	/**
	 * Points both the layout and report choosers, and the report interface's layout and report
	 * names, at SATA_AC_CM_Vtg.rpl in the SATA Layouts folder. The template chooser and the
	 * remembered per-module fields are not written by this method. Every pointSATA, pointSAS,
	 * pointIBA, pointPXP and pointFBDIMM method below follows this same sequence with its own
	 * file.
	 */
	public void pointSATAFileChooserForCM() {
		
		// Layout side first: text, then directory setup, then initial path, then the report
		// interface.
		getLayoutChooser().textFieldSetText(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SATA\\"+
		"Layouts\\SATA_AC_CM_Vtg.rpl");
						
		File newFile2 = new File(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SATA\\"+
		"Layouts\\SATA_AC_CM_Vtg.rpl");
		// The helper is called before the chooser's directory is set from the same path, in the
		// same order as the getters.
		tekFileValidation.createDirectory(newFile2);
		File mylayoutfile = new File(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SATA\\"+
		"Layouts\\SATA_AC_CM_Vtg.rpl");
		// Given the .rpl path, the dialog opens in the SATA Layouts folder.
		getLayoutChooser().getJFileChooser().setCurrentDirectory(mylayoutfile);
		// The initial path is set separately from the JFileChooser directory. Both point at the
		// same file.
		getLayoutChooser().setInitialDirPath(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SATA\\"+
		"Layouts\\SATA_AC_CM_Vtg.rpl");
		// The report interface receives the same path as the layout chooser text, so an Edit
		// Layout action opens this file.
		SDAApp.getApplication().getReportInterface().setLayoutFileName(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SATA\\"+
		"Layouts\\SATA_AC_CM_Vtg.rpl");
		
		// Report side: the same file is used as the report, because these layout files are also
		// accepted by report_filter.
		getReportChooser().textFieldSetText(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SATA\\"+
		"Layouts\\SATA_AC_CM_Vtg.rpl");
		File newFile3 = new File(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SATA\\"+
		"Layouts\\SATA_AC_CM_Vtg.rpl");
		tekFileValidation.createDirectory(newFile3);
		File myreportfile = new File(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SATA\\"+
		"Layouts\\SATA_AC_CM_Vtg.rpl");
		getReportChooser().getJFileChooser().setCurrentDirectory(myreportfile);
		getReportChooser().setInitialDirPath(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SATA\\"+
		"Layouts\\SATA_AC_CM_Vtg.rpl");
		// Last step. This method has no try block, so an exception from any step leaves the
		// earlier steps applied and reaches the caller.
		SDAApp.getApplication().getReportInterface().setReportFileName(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SATA\\"+
		"Layouts\\SATA_AC_CM_Vtg.rpl");
	}
	

	/**
	 * Same sequence with SATA_NPeriod.rpl for both the layout and report sides.
	 */
	public void pointSATAFileChooserForNPeriod() {
		
		getLayoutChooser().textFieldSetText(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SATA\\"+
		"Layouts\\SATA_NPeriod.rpl");
						
		File newFile2 = new File(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SATA\\"+
		"Layouts\\SATA_NPeriod.rpl");
		tekFileValidation.createDirectory(newFile2);
		File mylayoutfile = new File(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SATA\\"+
		"Layouts\\SATA_NPeriod.rpl");
		getLayoutChooser().getJFileChooser().setCurrentDirectory(mylayoutfile);
		getLayoutChooser().setInitialDirPath(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SATA\\"+
		"Layouts\\SATA_NPeriod.rpl");
		SDAApp.getApplication().getReportInterface().setLayoutFileName(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SATA\\"+
		"Layouts\\SATA_NPeriod.rpl");
		
		getReportChooser().textFieldSetText(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SATA\\"+
		"Layouts\\SATA_NPeriod.rpl");
		File newFile3 = new File(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SATA\\"+
		"Layouts\\SATA_NPeriod.rpl");
		tekFileValidation.createDirectory(newFile3);
		File myreportfile = new File(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SATA\\"+
		"Layouts\\SATA_NPeriod.rpl");
		getReportChooser().getJFileChooser().setCurrentDirectory(myreportfile);
		getReportChooser().setInitialDirPath(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SATA\\"+
		"Layouts\\SATA_NPeriod.rpl");
		SDAApp.getApplication().getReportInterface().setReportFileName(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SATA\\"+
		"Layouts\\SATA_NPeriod.rpl");
	}

	/**
	 * Targets SATA_Diff_Vtg_Option1.rpl. Unlike most of these methods, it wraps the steps in a
	 * try, so an exception is printed and the remaining steps are skipped. That can leave the
	 * layout side updated and the report side unchanged.
	 */
	public void pointSATAFileChooserForDiffVoltOpt1() {
		try{
		getLayoutChooser().textFieldSetText(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SATA\\"+
		"Layouts\\SATA_Diff_Vtg_Option1.rpl");
						
		File newFile2 = new File(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SATA\\"+
		"Layouts\\SATA_Diff_Vtg_Option1.rpl");
		tekFileValidation.createDirectory(newFile2);
		File mylayoutfile = new File(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SATA\\"+
		"Layouts\\SATA_Diff_Vtg_Option1.rpl");
		getLayoutChooser().getJFileChooser().setCurrentDirectory(mylayoutfile);
		getLayoutChooser().setInitialDirPath(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SATA\\"+
		"Layouts\\SATA_Diff_Vtg_Option1.rpl");
		SDAApp.getApplication().getReportInterface().setLayoutFileName(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SATA\\"+
		"Layouts\\SATA_Diff_Vtg_Option1.rpl");
		
		getReportChooser().textFieldSetText(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SATA\\"+
		"Layouts\\SATA_Diff_Vtg_Option1.rpl");
		File newFile3 = new File(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SATA\\"+
		"Layouts\\SATA_Diff_Vtg_Option1.rpl");
		tekFileValidation.createDirectory(newFile3);
		File myreportfile = new File(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SATA\\"+
		"Layouts\\SATA_Diff_Vtg_Option1.rpl");
		getReportChooser().getJFileChooser().setCurrentDirectory(myreportfile);
		getReportChooser().setInitialDirPath(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SATA\\"+
		"Layouts\\SATA_Diff_Vtg_Option1.rpl");
		SDAApp.getApplication().getReportInterface().setReportFileName(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SATA\\"+
		"Layouts\\SATA_Diff_Vtg_Option1.rpl");
		}catch(Exception e)
		{e.printStackTrace();}
	}

	/**
	 * Option2 counterpart of the method above, targeting SATA_Diff_Vtg_Option2.rpl. It has no try
	 * block, so exceptions reach the caller.
	 */
	public void pointSATAFileChooserForDiffVoltOpt2() {
		
		getLayoutChooser().textFieldSetText(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SATA\\"+
		"Layouts\\SATA_Diff_Vtg_Option2.rpl");
						
		File newFile2 = new File(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SATA\\"+
		"Layouts\\SATA_Diff_Vtg_Option2.rpl");
		tekFileValidation.createDirectory(newFile2);
		File mylayoutfile = new File(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SATA\\"+
		"Layouts\\SATA_Diff_Vtg_Option2.rpl");
		getLayoutChooser().getJFileChooser().setCurrentDirectory(mylayoutfile);
		getLayoutChooser().setInitialDirPath(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SATA\\"+
		"Layouts\\SATA_Diff_Vtg_Option2.rpl");
		SDAApp.getApplication().getReportInterface().setLayoutFileName(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SATA\\"+
		"Layouts\\SATA_Diff_Vtg_Option2.rpl");
		
		getReportChooser().textFieldSetText(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SATA\\"+
		"Layouts\\SATA_Diff_Vtg_Option2.rpl");
		File newFile3 = new File(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SATA\\"+
		"Layouts\\SATA_Diff_Vtg_Option2.rpl");
		tekFileValidation.createDirectory(newFile3);
		File myreportfile = new File(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SATA\\"+
		"Layouts\\SATA_Diff_Vtg_Option2.rpl");
		getReportChooser().getJFileChooser().setCurrentDirectory(myreportfile);
		getReportChooser().setInitialDirPath(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SATA\\"+
		"Layouts\\SATA_Diff_Vtg_Option2.rpl");
		SDAApp.getApplication().getReportInterface().setReportFileName(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SATA\\"+
		"Layouts\\SATA_Diff_Vtg_Option2.rpl");
	}

	/**
	 * Targets SATA_Timing_Meas.rpl, the same file as the SATA module's default remembered layout
	 * and report paths.
	 */
	public void pointSATAFileChooserForTiming() {
		
		getLayoutChooser().textFieldSetText(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SATA\\"+
		"Layouts\\SATA_Timing_Meas.rpl");
						
		File newFile2 = new File(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SATA\\"+
		"Layouts\\SATA_Timing_Meas.rpl");
		tekFileValidation.createDirectory(newFile2);
		File mylayoutfile = new File(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SATA\\"+
		"Layouts\\SATA_Timing_Meas.rpl");
		getLayoutChooser().getJFileChooser().setCurrentDirectory(mylayoutfile);
		getLayoutChooser().setInitialDirPath(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SATA\\"+
		"Layouts\\SATA_Timing_Meas.rpl");
		SDAApp.getApplication().getReportInterface().setLayoutFileName(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SATA\\"+
		"Layouts\\SATA_Timing_Meas.rpl");
		
		getReportChooser().textFieldSetText(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SATA\\"+
		"Layouts\\SATA_Timing_Meas.rpl");
		File newFile3 = new File(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SATA\\"+
		"Layouts\\SATA_Timing_Meas.rpl");
		tekFileValidation.createDirectory(newFile3);
		File myreportfile = new File(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SATA\\"+
		"Layouts\\SATA_Timing_Meas.rpl");
		getReportChooser().getJFileChooser().setCurrentDirectory(myreportfile);
		getReportChooser().setInitialDirPath(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SATA\\"+
		"Layouts\\SATA_Timing_Meas.rpl");
		SDAApp.getApplication().getReportInterface().setReportFileName(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SATA\\"+
		"Layouts\\SATA_Timing_Meas.rpl");
	}
	/**
	 * SAS counterpart, targeting SAS_Timing_Meas.rpl. That file is also the SAS default remembered
	 * layout and report path.
	 */
	public void pointSASFileChooserForTiming() {
		
		getLayoutChooser().textFieldSetText(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SAS\\"+
		"Layouts\\SAS_Timing_Meas.rpl");
						
		File newFile2 = new File(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SAS\\"+
		"Layouts\\SAS_Timing_Meas.rpl");
		tekFileValidation.createDirectory(newFile2);
		File mylayoutfile = new File(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SAS\\"+
		"Layouts\\SAS_Timing_Meas.rpl");
		getLayoutChooser().getJFileChooser().setCurrentDirectory(mylayoutfile);
		getLayoutChooser().setInitialDirPath(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SAS\\"+
		"Layouts\\SAS_Timing_Meas.rpl");
		SDAApp.getApplication().getReportInterface().setLayoutFileName(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SAS\\"+
		"Layouts\\SAS_Timing_Meas.rpl");
		
		getReportChooser().textFieldSetText(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SAS\\"+
		"Layouts\\SAS_Timing_Meas.rpl");
		File newFile3 = new File(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SAS\\"+
		"Layouts\\SAS_Timing_Meas.rpl");
		tekFileValidation.createDirectory(newFile3);
		File myreportfile = new File(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SAS\\"+
		"Layouts\\SAS_Timing_Meas.rpl");
		getReportChooser().getJFileChooser().setCurrentDirectory(myreportfile);
		getReportChooser().setInitialDirPath(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SAS\\"+
		"Layouts\\SAS_Timing_Meas.rpl");
		SDAApp.getApplication().getReportInterface().setReportFileName(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SAS\\"+
		"Layouts\\SAS_Timing_Meas.rpl");
	}
	
	/**
	 * The nine SATA methods from here through ComWakeOutSpec cover COMINIT, COMRESET and COMWAKE,
	 * each with InSpec, InterBurst and OutSpec files. This one targets SATA_COMINIT_InSpec.rpl.
	 */
	public void pointSATAFileChooserForComInitInspec() {
		
		getLayoutChooser().textFieldSetText(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SATA\\"+
		"Layouts\\SATA_COMINIT_InSpec.rpl");
						
		File newFile2 = new File(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SATA\\"+
		"Layouts\\SATA_COMINIT_InSpec.rpl");
		tekFileValidation.createDirectory(newFile2);
		File mylayoutfile = new File(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SATA\\"+
		"Layouts\\SATA_COMINIT_InSpec.rpl");
		getLayoutChooser().getJFileChooser().setCurrentDirectory(mylayoutfile);
		getLayoutChooser().setInitialDirPath(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SATA\\"+
		"Layouts\\SATA_COMINIT_InSpec.rpl");
		SDAApp.getApplication().getReportInterface().setLayoutFileName(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SATA\\"+
		"Layouts\\SATA_COMINIT_InSpec.rpl");
		
		getReportChooser().textFieldSetText(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SATA\\"+
		"Layouts\\SATA_COMINIT_InSpec.rpl");
		File newFile3 = new File(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SATA\\"+
		"Layouts\\SATA_COMINIT_InSpec.rpl");
		tekFileValidation.createDirectory(newFile3);
		File myreportfile = new File(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SATA\\"+
		"Layouts\\SATA_COMINIT_InSpec.rpl");
		getReportChooser().getJFileChooser().setCurrentDirectory(myreportfile);
		getReportChooser().setInitialDirPath(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SATA\\"+
		"Layouts\\SATA_COMINIT_InSpec.rpl");
		SDAApp.getApplication().getReportInterface().setReportFileName(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SATA\\"+
		"Layouts\\SATA_COMINIT_InSpec.rpl");
	}

	/**
	 * Targets SATA_COMINIT_InterBurst.rpl for both choosers and both report-interface names.
	 */
	public void pointSATAFileChooserForComInitInterBurst() {
		
		getLayoutChooser().textFieldSetText(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SATA\\"+
		"Layouts\\SATA_COMINIT_InterBurst.rpl");
						
		File newFile2 = new File(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SATA\\"+
		"Layouts\\SATA_COMINIT_InterBurst.rpl");
		tekFileValidation.createDirectory(newFile2);
		File mylayoutfile = new File(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SATA\\"+
		"Layouts\\SATA_COMINIT_InterBurst.rpl");
		getLayoutChooser().getJFileChooser().setCurrentDirectory(mylayoutfile);
		getLayoutChooser().setInitialDirPath(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SATA\\"+
		"Layouts\\SATA_COMINIT_InterBurst.rpl");
		SDAApp.getApplication().getReportInterface().setLayoutFileName(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SATA\\"+
		"Layouts\\SATA_COMINIT_InterBurst.rpl");
		
		getReportChooser().textFieldSetText(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SATA\\"+
		"Layouts\\SATA_COMINIT_InterBurst.rpl");
		File newFile3 = new File(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SATA\\"+
		"Layouts\\SATA_COMINIT_InterBurst.rpl");
		tekFileValidation.createDirectory(newFile3);
		File myreportfile = new File(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SATA\\"+
		"Layouts\\SATA_COMINIT_InterBurst.rpl");
		getReportChooser().getJFileChooser().setCurrentDirectory(myreportfile);
		getReportChooser().setInitialDirPath(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SATA\\"+
		"Layouts\\SATA_COMINIT_InterBurst.rpl");
		SDAApp.getApplication().getReportInterface().setReportFileName(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SATA\\"+
		"Layouts\\SATA_COMINIT_InterBurst.rpl");
	}

	/**
	 * Targets SATA_COMINIT_OutSpec.rpl. It has no try block, unlike the COMRESET OutSpec method.
	 */
	public void pointSATAFileChooserForComInitOutSpec() {
		
		getLayoutChooser().textFieldSetText(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SATA\\"+
		"Layouts\\SATA_COMINIT_OutSpec.rpl");
						
		File newFile2 = new File(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SATA\\"+
		"Layouts\\SATA_COMINIT_OutSpec.rpl");
		tekFileValidation.createDirectory(newFile2);
		File mylayoutfile = new File(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SATA\\"+
		"Layouts\\SATA_COMINIT_OutSpec.rpl");
		getLayoutChooser().getJFileChooser().setCurrentDirectory(mylayoutfile);
		getLayoutChooser().setInitialDirPath(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SATA\\"+
		"Layouts\\SATA_COMINIT_OutSpec.rpl");
		SDAApp.getApplication().getReportInterface().setLayoutFileName(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SATA\\"+
		"Layouts\\SATA_COMINIT_OutSpec.rpl");
		
		getReportChooser().textFieldSetText(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SATA\\"+
		"Layouts\\SATA_COMINIT_OutSpec.rpl");
		File newFile3 = new File(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SATA\\"+
		"Layouts\\SATA_COMINIT_OutSpec.rpl");
		tekFileValidation.createDirectory(newFile3);
		File myreportfile = new File(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SATA\\"+
		"Layouts\\SATA_COMINIT_OutSpec.rpl");
		getReportChooser().getJFileChooser().setCurrentDirectory(myreportfile);
		getReportChooser().setInitialDirPath(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SATA\\"+
		"Layouts\\SATA_COMINIT_OutSpec.rpl");
		SDAApp.getApplication().getReportInterface().setReportFileName(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SATA\\"+
		"Layouts\\SATA_COMINIT_OutSpec.rpl");
	}

	/**
	 * Targets SATA_COMRESET_InSpec.rpl, following the shared layout-then-report sequence.
	 */
	public void pointSATAFileChooserForComResetInspec() {
		
		getLayoutChooser().textFieldSetText(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SATA\\"+
		"Layouts\\SATA_COMRESET_InSpec.rpl");
						
		File newFile2 = new File(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SATA\\"+
		"Layouts\\SATA_COMRESET_InSpec.rpl");
		tekFileValidation.createDirectory(newFile2);
		File mylayoutfile = new File(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SATA\\"+
		"Layouts\\SATA_COMRESET_InSpec.rpl");
		getLayoutChooser().getJFileChooser().setCurrentDirectory(mylayoutfile);
		getLayoutChooser().setInitialDirPath(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SATA\\"+
		"Layouts\\SATA_COMRESET_InSpec.rpl");
		SDAApp.getApplication().getReportInterface().setLayoutFileName(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SATA\\"+
		"Layouts\\SATA_COMRESET_InSpec.rpl");
		
		getReportChooser().textFieldSetText(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SATA\\"+
		"Layouts\\SATA_COMRESET_InSpec.rpl");
		File newFile3 = new File(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SATA\\"+
		"Layouts\\SATA_COMRESET_InSpec.rpl");
		tekFileValidation.createDirectory(newFile3);
		File myreportfile = new File(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SATA\\"+
		"Layouts\\SATA_COMRESET_InSpec.rpl");
		getReportChooser().getJFileChooser().setCurrentDirectory(myreportfile);
		getReportChooser().setInitialDirPath(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SATA\\"+
		"Layouts\\SATA_COMRESET_InSpec.rpl");
		SDAApp.getApplication().getReportInterface().setReportFileName(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SATA\\"+
		"Layouts\\SATA_COMRESET_InSpec.rpl");
	}

	/**
	 * Targets SATA_COMRESET_InterBurst.rpl.
	 */
	public void pointSATAFileChooserForComResetInterBurst() {
		
		getLayoutChooser().textFieldSetText(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SATA\\"+
		"Layouts\\SATA_COMRESET_InterBurst.rpl");
						
		File newFile2 = new File(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SATA\\"+
		"Layouts\\SATA_COMRESET_InterBurst.rpl");
		tekFileValidation.createDirectory(newFile2);
		File mylayoutfile = new File(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SATA\\"+
		"Layouts\\SATA_COMRESET_InterBurst.rpl");
		getLayoutChooser().getJFileChooser().setCurrentDirectory(mylayoutfile);
		getLayoutChooser().setInitialDirPath(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SATA\\"+
		"Layouts\\SATA_COMRESET_InterBurst.rpl");
		SDAApp.getApplication().getReportInterface().setLayoutFileName(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SATA\\"+
		"Layouts\\SATA_COMRESET_InterBurst.rpl");
		
		getReportChooser().textFieldSetText(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SATA\\"+
		"Layouts\\SATA_COMRESET_InterBurst.rpl");
		File newFile3 = new File(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SATA\\"+
		"Layouts\\SATA_COMRESET_InterBurst.rpl");
		tekFileValidation.createDirectory(newFile3);
		File myreportfile = new File(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SATA\\"+
		"Layouts\\SATA_COMRESET_InterBurst.rpl");
		getReportChooser().getJFileChooser().setCurrentDirectory(myreportfile);
		getReportChooser().setInitialDirPath(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SATA\\"+
		"Layouts\\SATA_COMRESET_InterBurst.rpl");
		SDAApp.getApplication().getReportInterface().setReportFileName(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SATA\\"+
		"Layouts\\SATA_COMRESET_InterBurst.rpl");
	}

	/**
	 * Targets SATA_COMRESET_OutSpec.rpl. It wraps its steps in a try, so any exception is printed
	 * and the remaining steps are skipped.
	 */
	public void pointSATAFileChooserForComResetOutSpec() {
		try{
		getLayoutChooser().textFieldSetText(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SATA\\"+
		"Layouts\\SATA_COMRESET_OutSpec.rpl");
						
		File newFile2 = new File(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SATA\\"+
		"Layouts\\SATA_COMRESET_OutSpec.rpl");
		tekFileValidation.createDirectory(newFile2);
		File mylayoutfile = new File(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SATA\\"+
		"Layouts\\SATA_COMRESET_OutSpec.rpl");
		getLayoutChooser().getJFileChooser().setCurrentDirectory(mylayoutfile);
		getLayoutChooser().setInitialDirPath(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SATA\\"+
		"Layouts\\SATA_COMRESET_OutSpec.rpl");
		SDAApp.getApplication().getReportInterface().setLayoutFileName(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SATA\\"+
		"Layouts\\SATA_COMRESET_OutSpec.rpl");
		
		getReportChooser().textFieldSetText(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SATA\\"+
		"Layouts\\SATA_COMRESET_OutSpec.rpl");
		File newFile3 = new File(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SATA\\"+
		"Layouts\\SATA_COMRESET_OutSpec.rpl");
		tekFileValidation.createDirectory(newFile3);
		File myreportfile = new File(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SATA\\"+
		"Layouts\\SATA_COMRESET_OutSpec.rpl");
		getReportChooser().getJFileChooser().setCurrentDirectory(myreportfile);
		getReportChooser().setInitialDirPath(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SATA\\"+
		"Layouts\\SATA_COMRESET_OutSpec.rpl");
		SDAApp.getApplication().getReportInterface().setReportFileName(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SATA\\"+
		"Layouts\\SATA_COMRESET_OutSpec.rpl");
		}catch(Exception e)
		{e.printStackTrace();}
	}

	/**
	 * Targets SATA_COMWAKE_InSpec.rpl.
	 */
	public void pointSATAFileChooserForComWakeInspec() {
		
		getLayoutChooser().textFieldSetText(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SATA\\"+
		"Layouts\\SATA_COMWAKE_InSpec.rpl");
						
		File newFile2 = new File(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SATA\\"+
		"Layouts\\SATA_COMWAKE_InSpec.rpl");
		tekFileValidation.createDirectory(newFile2);
		File mylayoutfile = new File(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SATA\\"+
		"Layouts\\SATA_COMWAKE_InSpec.rpl");
		getLayoutChooser().getJFileChooser().setCurrentDirectory(mylayoutfile);
		getLayoutChooser().setInitialDirPath(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SATA\\"+
		"Layouts\\SATA_COMWAKE_InSpec.rpl");
		SDAApp.getApplication().getReportInterface().setLayoutFileName(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SATA\\"+
		"Layouts\\SATA_COMWAKE_InSpec.rpl");
		
		getReportChooser().textFieldSetText(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SATA\\"+
		"Layouts\\SATA_COMWAKE_InSpec.rpl");
		File newFile3 = new File(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SATA\\"+
		"Layouts\\SATA_COMWAKE_InSpec.rpl");
		tekFileValidation.createDirectory(newFile3);
		File myreportfile = new File(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SATA\\"+
		"Layouts\\SATA_COMWAKE_InSpec.rpl");
		getReportChooser().getJFileChooser().setCurrentDirectory(myreportfile);
		getReportChooser().setInitialDirPath(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SATA\\"+
		"Layouts\\SATA_COMWAKE_InSpec.rpl");
		SDAApp.getApplication().getReportInterface().setReportFileName(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SATA\\"+
		"Layouts\\SATA_COMWAKE_InSpec.rpl");
	}

	/**
	 * Targets SATA_COMWAKE_InterBurst.rpl.
	 */
	public void pointSATAFileChooserForComWakeInterBurst() {
		
		getLayoutChooser().textFieldSetText(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SATA\\"+
		"Layouts\\SATA_COMWAKE_InterBurst.rpl");
						
		File newFile2 = new File(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SATA\\"+
		"Layouts\\SATA_COMWAKE_InterBurst.rpl");
		tekFileValidation.createDirectory(newFile2);
		File mylayoutfile = new File(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SATA\\"+
		"Layouts\\SATA_COMWAKE_InterBurst.rpl");
		getLayoutChooser().getJFileChooser().setCurrentDirectory(mylayoutfile);
		getLayoutChooser().setInitialDirPath(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SATA\\"+
		"Layouts\\SATA_COMWAKE_InterBurst.rpl");
		SDAApp.getApplication().getReportInterface().setLayoutFileName(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SATA\\"+
		"Layouts\\SATA_COMWAKE_InterBurst.rpl");
		
		getReportChooser().textFieldSetText(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SATA\\"+
		"Layouts\\SATA_COMWAKE_InterBurst.rpl");
		File newFile3 = new File(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SATA\\"+
		"Layouts\\SATA_COMWAKE_InterBurst.rpl");
		tekFileValidation.createDirectory(newFile3);
		File myreportfile = new File(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SATA\\"+
		"Layouts\\SATA_COMWAKE_InterBurst.rpl");
		getReportChooser().getJFileChooser().setCurrentDirectory(myreportfile);
		getReportChooser().setInitialDirPath(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SATA\\"+
		"Layouts\\SATA_COMWAKE_InterBurst.rpl");
		SDAApp.getApplication().getReportInterface().setReportFileName(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SATA\\"+
		"Layouts\\SATA_COMWAKE_InterBurst.rpl");
	}

	/**
	 * Targets SATA_COMWAKE_OutSpec.rpl, the last of the nine SATA COM variants. It has no try
	 * block.
	 */
	public void pointSATAFileChooserForComWakeOutSpec() {
		
		getLayoutChooser().textFieldSetText(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SATA\\"+
		"Layouts\\SATA_COMWAKE_OutSpec.rpl");
						
		File newFile2 = new File(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SATA\\"+
		"Layouts\\SATA_COMWAKE_OutSpec.rpl");
		tekFileValidation.createDirectory(newFile2);
		File mylayoutfile = new File(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SATA\\"+
		"Layouts\\SATA_COMWAKE_OutSpec.rpl");
		getLayoutChooser().getJFileChooser().setCurrentDirectory(mylayoutfile);
		getLayoutChooser().setInitialDirPath(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SATA\\"+
		"Layouts\\SATA_COMWAKE_OutSpec.rpl");
		SDAApp.getApplication().getReportInterface().setLayoutFileName(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SATA\\"+
		"Layouts\\SATA_COMWAKE_OutSpec.rpl");
		
		getReportChooser().textFieldSetText(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SATA\\"+
		"Layouts\\SATA_COMWAKE_OutSpec.rpl");
		File newFile3 = new File(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SATA\\"+
		"Layouts\\SATA_COMWAKE_OutSpec.rpl");
		tekFileValidation.createDirectory(newFile3);
		File myreportfile = new File(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SATA\\"+
		"Layouts\\SATA_COMWAKE_OutSpec.rpl");
		getReportChooser().getJFileChooser().setCurrentDirectory(myreportfile);
		getReportChooser().setInitialDirPath(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SATA\\"+
		"Layouts\\SATA_COMWAKE_OutSpec.rpl");
		SDAApp.getApplication().getReportInterface().setReportFileName(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SATA\\"+
		"Layouts\\SATA_COMWAKE_OutSpec.rpl");
	}

	/**
	 * The SAS methods from here mirror the nine SATA COM methods, using the SAS Layouts folder.
	 * This one targets SAS_COMINIT_InSpec.rpl.
	 */
	public void pointSASFileChooserForComInitInspec() {
		
		getLayoutChooser().textFieldSetText(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SAS\\"+
		"Layouts\\SAS_COMINIT_InSpec.rpl");
						
		File newFile2 = new File(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SAS\\"+
		"Layouts\\SAS_COMINIT_InSpec.rpl");
		tekFileValidation.createDirectory(newFile2);
		File mylayoutfile = new File(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SAS\\"+
		"Layouts\\SAS_COMINIT_InSpec.rpl");
		getLayoutChooser().getJFileChooser().setCurrentDirectory(mylayoutfile);
		getLayoutChooser().setInitialDirPath(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SAS\\"+
		"Layouts\\SAS_COMINIT_InSpec.rpl");
		SDAApp.getApplication().getReportInterface().setLayoutFileName(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SAS\\"+
		"Layouts\\SAS_COMINIT_InSpec.rpl");
		
		getReportChooser().textFieldSetText(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SAS\\"+
		"Layouts\\SAS_COMINIT_InSpec.rpl");
		File newFile3 = new File(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SAS\\"+
		"Layouts\\SAS_COMINIT_InSpec.rpl");
		tekFileValidation.createDirectory(newFile3);
		File myreportfile = new File(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SAS\\"+
		"Layouts\\SAS_COMINIT_InSpec.rpl");
		getReportChooser().getJFileChooser().setCurrentDirectory(myreportfile);
		getReportChooser().setInitialDirPath(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SAS\\"+
		"Layouts\\SAS_COMINIT_InSpec.rpl");
		SDAApp.getApplication().getReportInterface().setReportFileName(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SAS\\"+
		"Layouts\\SAS_COMINIT_InSpec.rpl");
	}

	/**
	 * Targets SAS_COMINIT_InterBurst.rpl.
	 */
	public void pointSASFileChooserForComInitInterBurst() {
		
		getLayoutChooser().textFieldSetText(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SAS\\"+
		"Layouts\\SAS_COMINIT_InterBurst.rpl");
						
		File newFile2 = new File(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SAS\\"+
		"Layouts\\SAS_COMINIT_InterBurst.rpl");
		tekFileValidation.createDirectory(newFile2);
		File mylayoutfile = new File(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SAS\\"+
		"Layouts\\SAS_COMINIT_InterBurst.rpl");
		getLayoutChooser().getJFileChooser().setCurrentDirectory(mylayoutfile);
		getLayoutChooser().setInitialDirPath(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SAS\\"+
		"Layouts\\SAS_COMINIT_InterBurst.rpl");
		SDAApp.getApplication().getReportInterface().setLayoutFileName(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SAS\\"+
		"Layouts\\SAS_COMINIT_InterBurst.rpl");
		
		getReportChooser().textFieldSetText(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SAS\\"+
		"Layouts\\SAS_COMINIT_InterBurst.rpl");
		File newFile3 = new File(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SAS\\"+
		"Layouts\\SAS_COMINIT_InterBurst.rpl");
		tekFileValidation.createDirectory(newFile3);
		File myreportfile = new File(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SAS\\"+
		"Layouts\\SAS_COMINIT_InterBurst.rpl");
		getReportChooser().getJFileChooser().setCurrentDirectory(myreportfile);
		getReportChooser().setInitialDirPath(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SAS\\"+
		"Layouts\\SAS_COMINIT_InterBurst.rpl");
		SDAApp.getApplication().getReportInterface().setReportFileName(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SAS\\"+
		"Layouts\\SAS_COMINIT_InterBurst.rpl");
	}

	/**
	 * Targets SAS_COMINIT_OutSpec.rpl.
	 */
	public void pointSASFileChooserForComInitOutSpec() {
		
		getLayoutChooser().textFieldSetText(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SAS\\"+
		"Layouts\\SAS_COMINIT_OutSpec.rpl");
						
		File newFile2 = new File(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SAS\\"+
		"Layouts\\SAS_COMINIT_OutSpec.rpl");
		tekFileValidation.createDirectory(newFile2);
		File mylayoutfile = new File(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SAS\\"+
		"Layouts\\SAS_COMINIT_OutSpec.rpl");
		getLayoutChooser().getJFileChooser().setCurrentDirectory(mylayoutfile);
		getLayoutChooser().setInitialDirPath(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SAS\\"+
		"Layouts\\SAS_COMINIT_OutSpec.rpl");
		SDAApp.getApplication().getReportInterface().setLayoutFileName(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SAS\\"+
		"Layouts\\SAS_COMINIT_OutSpec.rpl");
		
		getReportChooser().textFieldSetText(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SAS\\"+
		"Layouts\\SAS_COMINIT_OutSpec.rpl");
		File newFile3 = new File(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SAS\\"+
		"Layouts\\SAS_COMINIT_OutSpec.rpl");
		tekFileValidation.createDirectory(newFile3);
		File myreportfile = new File(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SAS\\"+
		"Layouts\\SAS_COMINIT_OutSpec.rpl");
		getReportChooser().getJFileChooser().setCurrentDirectory(myreportfile);
		getReportChooser().setInitialDirPath(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SAS\\"+
		"Layouts\\SAS_COMINIT_OutSpec.rpl");
		SDAApp.getApplication().getReportInterface().setReportFileName(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SAS\\"+
		"Layouts\\SAS_COMINIT_OutSpec.rpl");
	}

	/**
	 * Targets SAS_COMRESET_InSpec.rpl.
	 */
	public void pointSASFileChooserForComResetInspec() {
		
		getLayoutChooser().textFieldSetText(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SAS\\"+
		"Layouts\\SAS_COMRESET_InSpec.rpl");
						
		File newFile2 = new File(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SAS\\"+
		"Layouts\\SAS_COMRESET_InSpec.rpl");
		tekFileValidation.createDirectory(newFile2);
		File mylayoutfile = new File(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SAS\\"+
		"Layouts\\SAS_COMRESET_InSpec.rpl");
		getLayoutChooser().getJFileChooser().setCurrentDirectory(mylayoutfile);
		getLayoutChooser().setInitialDirPath(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SAS\\"+
		"Layouts\\SAS_COMRESET_InSpec.rpl");
		SDAApp.getApplication().getReportInterface().setLayoutFileName(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SAS\\"+
		"Layouts\\SAS_COMRESET_InSpec.rpl");
		
		getReportChooser().textFieldSetText(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SAS\\"+
		"Layouts\\SAS_COMRESET_InSpec.rpl");
		File newFile3 = new File(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SAS\\"+
		"Layouts\\SAS_COMRESET_InSpec.rpl");
		tekFileValidation.createDirectory(newFile3);
		File myreportfile = new File(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SAS\\"+
		"Layouts\\SAS_COMRESET_InSpec.rpl");
		getReportChooser().getJFileChooser().setCurrentDirectory(myreportfile);
		getReportChooser().setInitialDirPath(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SAS\\"+
		"Layouts\\SAS_COMRESET_InSpec.rpl");
		SDAApp.getApplication().getReportInterface().setReportFileName(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SAS\\"+
		"Layouts\\SAS_COMRESET_InSpec.rpl");
	}

	/**
	 * Targets SAS_COMRESET_InterBurst.rpl.
	 */
	public void pointSASFileChooserForComResetInterBurst() {
		
		getLayoutChooser().textFieldSetText(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SAS\\"+
		"Layouts\\SAS_COMRESET_InterBurst.rpl");
						
		File newFile2 = new File(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SAS\\"+
		"Layouts\\SAS_COMRESET_InterBurst.rpl");
		tekFileValidation.createDirectory(newFile2);
		File mylayoutfile = new File(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SAS\\"+
		"Layouts\\SAS_COMRESET_InterBurst.rpl");
		getLayoutChooser().getJFileChooser().setCurrentDirectory(mylayoutfile);
		getLayoutChooser().setInitialDirPath(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SAS\\"+
		"Layouts\\SAS_COMRESET_InterBurst.rpl");
		SDAApp.getApplication().getReportInterface().setLayoutFileName(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SAS\\"+
		"Layouts\\SAS_COMRESET_InterBurst.rpl");
		
		getReportChooser().textFieldSetText(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SAS\\"+
		"Layouts\\SAS_COMRESET_InterBurst.rpl");
		File newFile3 = new File(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SAS\\"+
		"Layouts\\SAS_COMRESET_InterBurst.rpl");
		tekFileValidation.createDirectory(newFile3);
		File myreportfile = new File(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SAS\\"+
		"Layouts\\SAS_COMRESET_InterBurst.rpl");
		getReportChooser().getJFileChooser().setCurrentDirectory(myreportfile);
		getReportChooser().setInitialDirPath(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SAS\\"+
		"Layouts\\SAS_COMRESET_InterBurst.rpl");
		SDAApp.getApplication().getReportInterface().setReportFileName(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SAS\\"+
		"Layouts\\SAS_COMRESET_InterBurst.rpl");
	}

	/**
	 * Targets SAS_COMRESET_OutSpec.rpl. Like its SATA counterpart, it catches and prints any
	 * exception, skipping the remaining steps.
	 */
	public void pointSASFileChooserForComResetOutSpec() {
		try{
		getLayoutChooser().textFieldSetText(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SAS\\"+
		"Layouts\\SAS_COMRESET_OutSpec.rpl");
						
		File newFile2 = new File(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SAS\\"+
		"Layouts\\SAS_COMRESET_OutSpec.rpl");
		tekFileValidation.createDirectory(newFile2);
		File mylayoutfile = new File(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SAS\\"+
		"Layouts\\SAS_COMRESET_OutSpec.rpl");
		getLayoutChooser().getJFileChooser().setCurrentDirectory(mylayoutfile);
		getLayoutChooser().setInitialDirPath(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SAS\\"+
		"Layouts\\SAS_COMRESET_OutSpec.rpl");
		SDAApp.getApplication().getReportInterface().setLayoutFileName(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SAS\\"+
		"Layouts\\SAS_COMRESET_OutSpec.rpl");
		
		getReportChooser().textFieldSetText(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SAS\\"+
		"Layouts\\SAS_COMRESET_OutSpec.rpl");
		File newFile3 = new File(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SAS\\"+
		"Layouts\\SAS_COMRESET_OutSpec.rpl");
		tekFileValidation.createDirectory(newFile3);
		File myreportfile = new File(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SAS\\"+
		"Layouts\\SAS_COMRESET_OutSpec.rpl");
		getReportChooser().getJFileChooser().setCurrentDirectory(myreportfile);
		getReportChooser().setInitialDirPath(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SAS\\"+
		"Layouts\\SAS_COMRESET_OutSpec.rpl");
		SDAApp.getApplication().getReportInterface().setReportFileName(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SAS\\"+
		"Layouts\\SAS_COMRESET_OutSpec.rpl");
		}catch(Exception e)
		{e.printStackTrace();}
	}

	/**
	 * Targets SAS_COMWAKE_InSpec.rpl.
	 */
	public void pointSASFileChooserForComWakeInspec() {
		
		getLayoutChooser().textFieldSetText(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SAS\\"+
		"Layouts\\SAS_COMWAKE_InSpec.rpl");
						
		File newFile2 = new File(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SAS\\"+
		"Layouts\\SAS_COMWAKE_InSpec.rpl");
		tekFileValidation.createDirectory(newFile2);
		File mylayoutfile = new File(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SAS\\"+
		"Layouts\\SAS_COMWAKE_InSpec.rpl");
		getLayoutChooser().getJFileChooser().setCurrentDirectory(mylayoutfile);
		getLayoutChooser().setInitialDirPath(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SAS\\"+
		"Layouts\\SAS_COMWAKE_InSpec.rpl");
		SDAApp.getApplication().getReportInterface().setLayoutFileName(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SAS\\"+
		"Layouts\\SAS_COMWAKE_InSpec.rpl");
		
		getReportChooser().textFieldSetText(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SAS\\"+
		"Layouts\\SAS_COMWAKE_InSpec.rpl");
		File newFile3 = new File(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SAS\\"+
		"Layouts\\SAS_COMWAKE_InSpec.rpl");
		tekFileValidation.createDirectory(newFile3);
		File myreportfile = new File(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SAS\\"+
		"Layouts\\SAS_COMWAKE_InSpec.rpl");
		getReportChooser().getJFileChooser().setCurrentDirectory(myreportfile);
		getReportChooser().setInitialDirPath(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SAS\\"+
		"Layouts\\SAS_COMWAKE_InSpec.rpl");
		SDAApp.getApplication().getReportInterface().setReportFileName(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SAS\\"+
		"Layouts\\SAS_COMWAKE_InSpec.rpl");
	}

	/**
	 * Targets SAS_COMWAKE_InterBurst.rpl.
	 */
	public void pointSASFileChooserForComWakeInterBurst() {
		
		getLayoutChooser().textFieldSetText(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SAS\\"+
		"Layouts\\SAS_COMWAKE_InterBurst.rpl");
						
		File newFile2 = new File(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SAS\\"+
		"Layouts\\SAS_COMWAKE_InterBurst.rpl");
		tekFileValidation.createDirectory(newFile2);
		File mylayoutfile = new File(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SAS\\"+
		"Layouts\\SAS_COMWAKE_InterBurst.rpl");
		getLayoutChooser().getJFileChooser().setCurrentDirectory(mylayoutfile);
		getLayoutChooser().setInitialDirPath(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SAS\\"+
		"Layouts\\SAS_COMWAKE_InterBurst.rpl");
		SDAApp.getApplication().getReportInterface().setLayoutFileName(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SAS\\"+
		"Layouts\\SAS_COMWAKE_InterBurst.rpl");
		
		getReportChooser().textFieldSetText(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SAS\\"+
		"Layouts\\SAS_COMWAKE_InterBurst.rpl");
		File newFile3 = new File(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SAS\\"+
		"Layouts\\SAS_COMWAKE_InterBurst.rpl");
		tekFileValidation.createDirectory(newFile3);
		File myreportfile = new File(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SAS\\"+
		"Layouts\\SAS_COMWAKE_InterBurst.rpl");
		getReportChooser().getJFileChooser().setCurrentDirectory(myreportfile);
		getReportChooser().setInitialDirPath(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SAS\\"+
		"Layouts\\SAS_COMWAKE_InterBurst.rpl");
		SDAApp.getApplication().getReportInterface().setReportFileName(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SAS\\"+
		"Layouts\\SAS_COMWAKE_InterBurst.rpl");
	}

	/**
	 * Targets SAS_COMWAKE_OutSpec.rpl. It has no try block, so exceptions reach the caller.
	 */
	public void pointSASFileChooserForComWakeOutSpec() {
		
		getLayoutChooser().textFieldSetText(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SAS\\"+
		"Layouts\\SAS_COMWAKE_OutSpec.rpl");
						
		File newFile2 = new File(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SAS\\"+
		"Layouts\\SAS_COMWAKE_OutSpec.rpl");
		tekFileValidation.createDirectory(newFile2);
		File mylayoutfile = new File(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SAS\\"+
		"Layouts\\SAS_COMWAKE_OutSpec.rpl");
		getLayoutChooser().getJFileChooser().setCurrentDirectory(mylayoutfile);
		getLayoutChooser().setInitialDirPath(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SAS\\"+
		"Layouts\\SAS_COMWAKE_OutSpec.rpl");
		SDAApp.getApplication().getReportInterface().setLayoutFileName(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SAS\\"+
		"Layouts\\SAS_COMWAKE_OutSpec.rpl");
		
		getReportChooser().textFieldSetText(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SAS\\"+
		"Layouts\\SAS_COMWAKE_OutSpec.rpl");
		File newFile3 = new File(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SAS\\"+
		"Layouts\\SAS_COMWAKE_OutSpec.rpl");
		tekFileValidation.createDirectory(newFile3);
		File myreportfile = new File(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SAS\\"+
		"Layouts\\SAS_COMWAKE_OutSpec.rpl");
		getReportChooser().getJFileChooser().setCurrentDirectory(myreportfile);
		getReportChooser().setInitialDirPath(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SAS\\"+
		"Layouts\\SAS_COMWAKE_OutSpec.rpl");
		SDAApp.getApplication().getReportInterface().setReportFileName(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\SAS\\"+
		"Layouts\\SAS_COMWAKE_OutSpec.rpl");
	}
	/**
	 * Targets IBA_Cable.rpl in the InfiniBand Layouts folder, using the same layout-then-report
	 * sequence.
	 */
	public void pointIBAFileChoosersForCable() {
		getLayoutChooser().textFieldSetText(
						"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
						"modules\\InfiniBand\\"+
						"Layouts\\IBA_Cable.rpl");
						
		File newFile2 = new File(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\InfiniBand\\"+
		"Layouts\\IBA_Cable.rpl");
		tekFileValidation.createDirectory(newFile2);
		File mylayoutfile = new File(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\InfiniBand\\"+
		"Layouts\\IBA_Cable.rpl");
		getLayoutChooser().getJFileChooser().setCurrentDirectory(mylayoutfile);
		getLayoutChooser().setInitialDirPath(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\InfiniBand\\"+
		"Layouts\\IBA_Cable.rpl");
		// This literal is split at a different point than the chooser text, but it joins to the
		// same full path.
		SDAApp.getApplication().getReportInterface().setLayoutFileName(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\InfiniBand\\Layouts\\IBA_Cable.rpl");
		
		getReportChooser().textFieldSetText(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\InfiniBand\\"+
		"Layouts\\IBA_Cable.rpl");
		File newFile3 = new File(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\InfiniBand\\"+
		"Layouts\\IBA_Cable.rpl");
		tekFileValidation.createDirectory(newFile3);
		File myreportfile = new File(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\InfiniBand\\"+
		"Layouts\\IBA_Cable.rpl");
		getReportChooser().getJFileChooser().setCurrentDirectory(myreportfile);
		// Split differently again, but it joins to the same path as the report chooser text.
		getReportChooser().setInitialDirPath(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\InfiniBand\\Layouts\\IBA_Cable.rpl");
		SDAApp.getApplication().getReportInterface().setReportFileName(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\InfiniBand\\Layouts\\IBA_Cable.rpl");
	}
	/**
	 * Targets IBA_Receiver.rpl. The path literals are split the same way as in the cable method.
	 */
	public void pointIBAFileChoosersForReceiver() {
		getLayoutChooser().textFieldSetText(
						"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
						"modules\\InfiniBand\\"+
						"Layouts\\IBA_Receiver.rpl");
						
		File newFile2 = new File(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\InfiniBand\\"+
		"Layouts\\IBA_Receiver.rpl");
		tekFileValidation.createDirectory(newFile2);
		File mylayoutfile = new File(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\InfiniBand\\"+
		"Layouts\\IBA_Receiver.rpl");
		getLayoutChooser().getJFileChooser().setCurrentDirectory(mylayoutfile);
		getLayoutChooser().setInitialDirPath(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\InfiniBand\\"+
		"Layouts\\IBA_Receiver.rpl");
		SDAApp.getApplication().getReportInterface().setLayoutFileName(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\InfiniBand\\Layouts\\IBA_Receiver.rpl");
		
		getReportChooser().textFieldSetText(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\InfiniBand\\"+
		"Layouts\\IBA_Receiver.rpl");
		File newFile3 = new File(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\InfiniBand\\"+
		"Layouts\\IBA_Receiver.rpl");
		tekFileValidation.createDirectory(newFile3);
		File myreportfile = new File(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\InfiniBand\\"+
		"Layouts\\IBA_Receiver.rpl");
		getReportChooser().getJFileChooser().setCurrentDirectory(myreportfile);
		getReportChooser().setInitialDirPath(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\InfiniBand\\Layouts\\IBA_Receiver.rpl");
		SDAApp.getApplication().getReportInterface().setReportFileName(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\InfiniBand\\Layouts\\IBA_Receiver.rpl");
	}
	/**
	 * Targets IBA_Driver.rpl, the InfiniBand module's default remembered layout and report path.
	 */
	public void pointIBAFileChoosersForDriver() {
		getLayoutChooser().textFieldSetText(
						"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
						"modules\\InfiniBand\\"+
						"Layouts\\IBA_Driver.rpl");
						
		File newFile2 = new File(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\InfiniBand\\"+
		"Layouts\\IBA_Driver.rpl");
		tekFileValidation.createDirectory(newFile2);
		File mylayoutfile = new File(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\InfiniBand\\"+
		"Layouts\\IBA_Driver.rpl");
		getLayoutChooser().getJFileChooser().setCurrentDirectory(mylayoutfile);
		getLayoutChooser().setInitialDirPath(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\InfiniBand\\"+
		"Layouts\\IBA_Driver.rpl");
		SDAApp.getApplication().getReportInterface().setLayoutFileName(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\InfiniBand\\Layouts\\IBA_Driver.rpl");
		
		getReportChooser().textFieldSetText(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\InfiniBand\\"+
		"Layouts\\IBA_Driver.rpl");
		File newFile3 = new File(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\InfiniBand\\"+
		"Layouts\\IBA_Driver.rpl");
		tekFileValidation.createDirectory(newFile3);
		File myreportfile = new File(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\InfiniBand\\"+
		"Layouts\\IBA_Driver.rpl");
		getReportChooser().getJFileChooser().setCurrentDirectory(myreportfile);
		getReportChooser().setInitialDirPath(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\InfiniBand\\Layouts\\IBA_Driver.rpl");
		SDAApp.getApplication().getReportInterface().setReportFileName(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\InfiniBand\\Layouts\\IBA_Driver.rpl");
	}
	/**
	 * Targets PCE_Receiver_Summary.rpl in the PCIExpress Layouts folder.
	 */
	public void pointPXPFileChoosersForReceiver() {
		getLayoutChooser().textFieldSetText(
						"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
						"modules\\PCIExpress\\"+
						"Layouts\\PCE_Receiver_Summary.rpl");
						
		File newFile2 = new File(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\PCIExpress\\"+
		"Layouts\\PCE_Receiver_Summary.rpl");
		tekFileValidation.createDirectory(newFile2);
		File mylayoutfile = new File(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\PCIExpress\\"+
		"Layouts\\PCE_Receiver_Summary.rpl");
		getLayoutChooser().getJFileChooser().setCurrentDirectory(mylayoutfile);
		getLayoutChooser().setInitialDirPath(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\PCIExpress\\"+
		"Layouts\\PCE_Receiver_Summary.rpl");
		SDAApp.getApplication().getReportInterface().setLayoutFileName(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\PCIExpress\\Layouts\\PCE_Receiver_Summary.rpl");
		
		getReportChooser().textFieldSetText(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\PCIExpress\\"+
		"Layouts\\PCE_Receiver_Summary.rpl");
		File newFile3 = new File(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\PCIExpress\\"+
		"Layouts\\PCE_Receiver_Summary.rpl");
		tekFileValidation.createDirectory(newFile3);
		File myreportfile = new File(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\PCIExpress\\"+
		"Layouts\\PCE_Receiver_Summary.rpl");
		getReportChooser().getJFileChooser().setCurrentDirectory(myreportfile);
		getReportChooser().setInitialDirPath(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\PCIExpress\\Layouts\\PCE_Receiver_Summary.rpl");
		SDAApp.getApplication().getReportInterface().setReportFileName(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\PCIExpress\\Layouts\\PCE_Receiver_Summary.rpl");
	}
	/**
	 * Targets PCE_Driver_Summary.rpl.
	 */
	public void pointPXPFileChoosersForDriver() {
		
		getLayoutChooser().textFieldSetText(
						"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
						"modules\\PCIExpress\\"+
						"Layouts\\PCE_Driver_Summary.rpl");
						
		File newFile2 = new File(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\PCIExpress\\"+
		"Layouts\\PCE_Driver_Summary.rpl");
		tekFileValidation.createDirectory(newFile2);
		File mylayoutfile = new File(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\PCIExpress\\"+
		"Layouts\\PCE_Driver_Summary.rpl");
		getLayoutChooser().getJFileChooser().setCurrentDirectory(mylayoutfile);
		getLayoutChooser().setInitialDirPath(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\PCIExpress\\"+
		"Layouts\\PCE_Driver_Summary.rpl");
		SDAApp.getApplication().getReportInterface().setLayoutFileName(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\PCIExpress\\Layouts\\PCE_Driver_Summary.rpl");
		
		getReportChooser().textFieldSetText(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\PCIExpress\\"+
		"Layouts\\PCE_Driver_Summary.rpl");
		File newFile3 = new File(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\PCIExpress\\"+
		"Layouts\\PCE_Driver_Summary.rpl");
		tekFileValidation.createDirectory(newFile3);
		File myreportfile = new File(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\PCIExpress\\"+
		"Layouts\\PCE_Driver_Summary.rpl");
		getReportChooser().getJFileChooser().setCurrentDirectory(myreportfile);
		getReportChooser().setInitialDirPath(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\PCIExpress\\Layouts\\PCE_Driver_Summary.rpl");
		SDAApp.getApplication().getReportInterface().setReportFileName(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\PCIExpress\\Layouts\\PCE_Driver_Summary.rpl");
	}
	/**
	 * Targets PCE_Others_Summary.rpl, the PCIExpress module's default remembered layout and report
	 * path.
	 */
	public void pointPXPFileChoosersForOthers() {
		getLayoutChooser().textFieldSetText(
						"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
						"modules\\PCIExpress\\"+
						"Layouts\\PCE_Others_Summary.rpl");
						
		File newFile2 = new File(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\PCIExpress\\"+
		"Layouts\\PCE_Others_Summary.rpl");
		tekFileValidation.createDirectory(newFile2);
		File mylayoutfile = new File(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\PCIExpress\\"+
		"Layouts\\PCE_Others_Summary.rpl");
		getLayoutChooser().getJFileChooser().setCurrentDirectory(mylayoutfile);
		getLayoutChooser().setInitialDirPath(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\PCIExpress\\"+
		"Layouts\\PCE_Others_Summary.rpl");
		SDAApp.getApplication().getReportInterface().setLayoutFileName(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\PCIExpress\\Layouts\\PCE_Others_Summary.rpl");
		
		getReportChooser().textFieldSetText(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\PCIExpress\\"+
		"Layouts\\PCE_Others_Summary.rpl");
		File newFile3 = new File(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\PCIExpress\\"+
		"Layouts\\PCE_Others_Summary.rpl");
		tekFileValidation.createDirectory(newFile3);
		File myreportfile = new File(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\PCIExpress\\"+
		"Layouts\\PCE_Others_Summary.rpl");
		getReportChooser().getJFileChooser().setCurrentDirectory(myreportfile);
		getReportChooser().setInitialDirPath(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\PCIExpress\\Layouts\\PCE_Others_Summary.rpl");
		SDAApp.getApplication().getReportInterface().setReportFileName(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\PCIExpress\\Layouts\\PCE_Others_Summary.rpl");
	}
	/**
	 * Points at the same PCE_Others_Summary.rpl file as pointPXPFileChoosersForOthers, so the two
	 * methods leave identical chooser and report-interface state.
	 */
	public void pointPXPFileChoosersForSystem() {
		getLayoutChooser().textFieldSetText(
						"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
						"modules\\PCIExpress\\"+
						"Layouts\\PCE_Others_Summary.rpl");
						
		File newFile2 = new File(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\PCIExpress\\"+
		"Layouts\\PCE_Others_Summary.rpl");
		tekFileValidation.createDirectory(newFile2);
		File mylayoutfile = new File(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\PCIExpress\\"+
		"Layouts\\PCE_Others_Summary.rpl");
		getLayoutChooser().getJFileChooser().setCurrentDirectory(mylayoutfile);
		getLayoutChooser().setInitialDirPath(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\PCIExpress\\"+
		"Layouts\\PCE_Others_Summary.rpl");
		SDAApp.getApplication().getReportInterface().setLayoutFileName(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\PCIExpress\\Layouts\\PCE_Others_Summary.rpl");
		
		getReportChooser().textFieldSetText(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\PCIExpress\\"+
		"Layouts\\PCE_Others_Summary.rpl");
		File newFile3 = new File(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\PCIExpress\\"+
		"Layouts\\PCE_Others_Summary.rpl");
		tekFileValidation.createDirectory(newFile3);
		File myreportfile = new File(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\PCIExpress\\"+
		"Layouts\\PCE_Others_Summary.rpl");
		getReportChooser().getJFileChooser().setCurrentDirectory(myreportfile);
		getReportChooser().setInitialDirPath(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\PCIExpress\\Layouts\\PCE_Others_Summary.rpl");
		SDAApp.getApplication().getReportInterface().setReportFileName(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\PCIExpress\\Layouts\\PCE_Others_Summary.rpl");
	}
	/**
	 * Targets PCE_RefClock_Summary.rpl.
	 */
	public void pointPXPFileChoosersForRefClk() {
		getLayoutChooser().textFieldSetText(
						"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
						"modules\\PCIExpress\\"+
						"Layouts\\PCE_RefClock_Summary.rpl");
						
		File newFile2 = new File(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\PCIExpress\\"+
		"Layouts\\PCE_RefClock_Summary.rpl");
		tekFileValidation.createDirectory(newFile2);
		File mylayoutfile = new File(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\PCIExpress\\"+
		"Layouts\\PCE_RefClock_Summary.rpl");
		getLayoutChooser().getJFileChooser().setCurrentDirectory(mylayoutfile);
		getLayoutChooser().setInitialDirPath(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\PCIExpress\\"+
		"Layouts\\PCE_RefClock_Summary.rpl");
		SDAApp.getApplication().getReportInterface().setLayoutFileName(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\PCIExpress\\Layouts\\PCE_RefClock_Summary.rpl");
		
		getReportChooser().textFieldSetText(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\PCIExpress\\"+
		"Layouts\\PCE_RefClock_Summary.rpl");
		File newFile3 = new File(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\PCIExpress\\"+
		"Layouts\\PCE_RefClock_Summary.rpl");
		tekFileValidation.createDirectory(newFile3);
		File myreportfile = new File(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\PCIExpress\\"+
		"Layouts\\PCE_RefClock_Summary.rpl");
		getReportChooser().getJFileChooser().setCurrentDirectory(myreportfile);
		getReportChooser().setInitialDirPath(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\PCIExpress\\Layouts\\PCE_RefClock_Summary.rpl");
		SDAApp.getApplication().getReportInterface().setReportFileName(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\PCIExpress\\Layouts\\PCE_RefClock_Summary.rpl");
	}
	/**
	 * Targets FBDIMM_Receiver_Summary.rpl, the FBDIMM module's default remembered layout and
	 * report path.
	 */
	public void pointFBDIMMFileChoosersForReceiver() {
		getLayoutChooser().textFieldSetText(
						"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
						"modules\\FBDIMM\\"+
						"Layouts\\FBDIMM_Receiver_Summary.rpl");
						
		File newFile2 = new File(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\FBDIMM\\"+
		"Layouts\\FBDIMM_Receiver_Summary.rpl");
		tekFileValidation.createDirectory(newFile2);
		File mylayoutfile = new File(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\FBDIMM\\"+
		"Layouts\\FBDIMM_Receiver_Summary.rpl");
		getLayoutChooser().getJFileChooser().setCurrentDirectory(mylayoutfile);
		getLayoutChooser().setInitialDirPath(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\FBDIMM\\"+
		"Layouts\\FBDIMM_Receiver_Summary.rpl");
		SDAApp.getApplication().getReportInterface().setLayoutFileName(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\FBDIMM\\Layouts\\FBDIMM_Receiver_Summary.rpl");
		
		getReportChooser().textFieldSetText(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\FBDIMM\\"+
		"Layouts\\FBDIMM_Receiver_Summary.rpl");
		File newFile3 = new File(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\FBDIMM\\"+
		"Layouts\\FBDIMM_Receiver_Summary.rpl");
		tekFileValidation.createDirectory(newFile3);
		File myreportfile = new File(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\FBDIMM\\"+
		"Layouts\\FBDIMM_Receiver_Summary.rpl");
		getReportChooser().getJFileChooser().setCurrentDirectory(myreportfile);
		getReportChooser().setInitialDirPath(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\FBDIMM\\Layouts\\FBDIMM_Receiver_Summary.rpl");
		SDAApp.getApplication().getReportInterface().setReportFileName(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\FBDIMM\\Layouts\\FBDIMM_Receiver_Summary.rpl");
	}
	/**
	 * Targets FBDIMM_RefClock_Summary.rpl.
	 */
	public void pointFBDIMMFileChoosersForRefClock() {
		getLayoutChooser().textFieldSetText(
						"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
						"modules\\FBDIMM\\"+
						"Layouts\\FBDIMM_RefClock_Summary.rpl");
						
		File newFile2 = new File(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\FBDIMM\\"+
		"Layouts\\FBDIMM_RefClock_Summary.rpl");
		tekFileValidation.createDirectory(newFile2);
		File mylayoutfile = new File(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\FBDIMM\\"+
		"Layouts\\FBDIMM_RefClock_Summary.rpl");
		getLayoutChooser().getJFileChooser().setCurrentDirectory(mylayoutfile);
		getLayoutChooser().setInitialDirPath(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\FBDIMM\\"+
		"Layouts\\FBDIMM_RefClock_Summary.rpl");
		SDAApp.getApplication().getReportInterface().setLayoutFileName(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\FBDIMM\\Layouts\\FBDIMM_RefClock_Summary.rpl");
		
		getReportChooser().textFieldSetText(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\FBDIMM\\"+
		"Layouts\\FBDIMM_RefClock_Summary.rpl");
		File newFile3 = new File(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\FBDIMM\\"+
		"Layouts\\FBDIMM_RefClock_Summary.rpl");
		tekFileValidation.createDirectory(newFile3);
		File myreportfile = new File(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\FBDIMM\\"+
		"Layouts\\FBDIMM_RefClock_Summary.rpl");
		getReportChooser().getJFileChooser().setCurrentDirectory(myreportfile);
		getReportChooser().setInitialDirPath(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\FBDIMM\\Layouts\\FBDIMM_RefClock_Summary.rpl");
		SDAApp.getApplication().getReportInterface().setReportFileName(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\FBDIMM\\Layouts\\FBDIMM_RefClock_Summary.rpl");
	}
	/**
	 * Targets FBDIMM_Transmitter_Summary.rpl, the last of these pointer methods.
	 */
	public void pointFBDIMMFileChoosersForTransmitter() {
		getLayoutChooser().textFieldSetText(
						"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
						"modules\\FBDIMM\\"+
						"Layouts\\FBDIMM_Transmitter_Summary.rpl");
						
		File newFile2 = new File(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\FBDIMM\\"+
		"Layouts\\FBDIMM_Transmitter_Summary.rpl");
		tekFileValidation.createDirectory(newFile2);
		File mylayoutfile = new File(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\FBDIMM\\"+
		"Layouts\\FBDIMM_Transmitter_Summary.rpl");
		getLayoutChooser().getJFileChooser().setCurrentDirectory(mylayoutfile);
		getLayoutChooser().setInitialDirPath(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\FBDIMM\\"+
		"Layouts\\FBDIMM_Transmitter_Summary.rpl");
		SDAApp.getApplication().getReportInterface().setLayoutFileName(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\FBDIMM\\Layouts\\FBDIMM_Transmitter_Summary.rpl");
		
		getReportChooser().textFieldSetText(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\FBDIMM\\"+
		"Layouts\\FBDIMM_Transmitter_Summary.rpl");
		File newFile3 = new File(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\FBDIMM\\"+
		"Layouts\\FBDIMM_Transmitter_Summary.rpl");
		tekFileValidation.createDirectory(newFile3);
		File myreportfile = new File(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\FBDIMM\\"+
		"Layouts\\FBDIMM_Transmitter_Summary.rpl");
		getReportChooser().getJFileChooser().setCurrentDirectory(myreportfile);
		getReportChooser().setInitialDirPath(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\FBDIMM\\Layouts\\FBDIMM_Transmitter_Summary.rpl");
		SDAApp.getApplication().getReportInterface().setReportFileName(
		"C:\\TekApplications\\tdsrt-eye\\ReportGenerator\\"+
		"modules\\FBDIMM\\Layouts\\FBDIMM_Transmitter_Summary.rpl");
	}

	/**
	 * Stores a chooser edit as the active module's remembered path. A choser value of 1 writes the
	 * template field, 2 the layout field, and any other value the report field. For example, with
	 * SATA active, choser 2 and path P, SATA_RECENT_LAYOUT becomes P, and adjustFileChosers puts P
	 * back the next time SATA becomes active. A module name outside the six constants stores
	 * nothing.
	 */
	private void updateRecentFiles(String selectedFileName, int choser) {		
		if (SDAApp.getApplication().getActiveModule().getModuleName().equals(SA)) {	
			// Any value other than 1 or 2 falls through to the report field, so callers must pass
			// exactly 1 for template and 2 for layout.
			if(choser == 1)
				SA_RECENT_TEMPLATE = selectedFileName;
			else if(choser == 2)
				SA_RECENT_LAYOUT = selectedFileName;
			else
				SA_RECENT_REPORT = selectedFileName;
		}else if (SDAApp.getApplication().getActiveModule().getModuleName().equals(PXP)) {	
			// The PCIExpress fields are updated with the same choser mapping.
			if(choser == 1)
				PXP_RECENT_TEMPLATE = selectedFileName;
			else if(choser == 2)
				PXP_RECENT_LAYOUT = selectedFileName;
			else
				PXP_RECENT_REPORT = selectedFileName;
		}else if (SDAApp.getApplication().getActiveModule().getModuleName().equals(FBDIMM)) {	
			// The FBDIMM fields are updated in the same way.
			if(choser == 1)
				FBDIMM_RECENT_TEMPLATE = selectedFileName;
			else if(choser == 2)
				FBDIMM_RECENT_LAYOUT = selectedFileName;
			else
				FBDIMM_RECENT_REPORT = selectedFileName;
		}else if (SDAApp.getApplication().getActiveModule().getModuleName().equals(IBA)) {	
			// The InfiniBand fields are updated in the same way.
			if(choser == 1)
				IBA_RECENT_TEMPLATE = selectedFileName;
			else if(choser == 2)
				IBA_RECENT_LAYOUT = selectedFileName;
			else
				IBA_RECENT_REPORT = selectedFileName;
		}else if (SDAApp.getApplication().getActiveModule().getModuleName().equals(SATA)) {	
			// The SATA fields are updated in the same way.
			if(choser == 1)
				SATA_RECENT_TEMPLATE = selectedFileName;
			else if(choser == 2)
				SATA_RECENT_LAYOUT = selectedFileName;
			else
				SATA_RECENT_REPORT = selectedFileName;
		}else if (SDAApp.getApplication().getActiveModule().getModuleName().equals(SAS)) {	
			// The SAS fields are updated in the same way. No else branch follows, so other module
			// names are ignored.
			if(choser == 1)
				SAS_RECENT_TEMPLATE = selectedFileName;
			else if(choser == 2)
				SAS_RECENT_LAYOUT = selectedFileName;
			else
				SAS_RECENT_REPORT = selectedFileName;
		}
		
		
	}

	/**
	 * Part of Programmable: names reportGen as the single property this panel offers for remote
	 * access. A new Vector is built on each call.
	 */
	public Vector submitPropertyNames() {
		Vector propertyNames = new Vector();
		propertyNames.addElement("reportGen");
		return(propertyNames);
	}
	/**
	 * Read by generateReport to choose option byte 5 over 4.
	 */
	public boolean isReportThruGPIB() {
		return reportThruGPIB;
	}
	
	/**
	 * Map specific VGA width, heights, and locations with XGA once
	 * when panel is loaded if it is running on xga display. 
	 */    
	private void mapToXGA ( ) {
		// Rescales bounds for XGA displays. It reads the component fields directly, so it must run
		// after the getters have created them, as initialize does.
		DisplaySizeMapper dsMapper = DisplaySizeMapper.getDisplaySizeMapper();
		
		// Containers and the label go through the panel mapping, starting with this panel itself.
		dsMapper.mapPanelBoundsVGAToXGA(this);
		dsMapper.mapPanelBoundsVGAToXGA(ivjRGTabbedPane);
		dsMapper.mapPanelBoundsVGAToXGA(ivjDefineLayoutPage);
		dsMapper.mapPanelBoundsVGAToXGA(ivjDefineReportPage);
		dsMapper.mapPanelBoundsVGAToXGA(ivjDesignTemplatePage);
		dsMapper.mapPanelBoundsVGAToXGA(ivjEditReportPanel);		
		dsMapper.mapPanelBoundsVGAToXGA(ivjRGLabel);
		dsMapper.mapPanelBoundsVGAToXGA(ivjEditTemplatePanel);
		
		// Buttons go through the button mapping rather than the panel mapping.
		dsMapper.mapButtonBoundsVGAToXGA(ivjEditLayoutButton);
		dsMapper.mapButtonBoundsVGAToXGA(ivjEditTemplateButton);
		dsMapper.mapButtonBoundsVGAToXGA(ivjGenerateButton);
		dsMapper.mapButtonBoundsVGAToXGA(ivjNewLayoutButton);
		dsMapper.mapButtonBoundsVGAToXGA(ivjNewTemplateButton);
		dsMapper.mapButtonBoundsVGAToXGA(ivjPrintButton);
		dsMapper.mapButtonBoundsVGAToXGA(ivjViewButton);
		
	}
	
}
