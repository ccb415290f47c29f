/*
 * Abstract frame that shows a module's current limits file, standard and version, with Change and
 * OK buttons whose handling, along with isValid, each subclass supplies. The constructor places
 * every component at fixed VGA coordinates in a layout-free content pane, then on an XVGA scope
 * display scales them and the frame through the shared DisplaySizeMapper. Callers then fill the
 * three values with setFileStandardVersion, which only sets the shown text.
 */
package tek.apps.dso.sda.ui.util;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.HeadlessException;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;

import tek.swing.support.ScopeInfo;
import tek.swing.support.TekBlueWindowControlPushButton;
import tek.swing.support.TekLabel;
import tek.swing.support.TekPushButton;

public abstract class ComplianceLimitsDialog extends JFrame {
    private TekLabel StatementLabel = new TekLabel();
    private TekLabel FileNameLabel = new TekLabel();
    private TekLabel StandardLabel = new TekLabel();
    private TekLabel VersionLabel = new TekLabel();
    private TekPushButton OKButton = new TekPushButton();
    private TekBlueWindowControlPushButton ChangeButton = new TekBlueWindowControlPushButton();
    /**
     * Read-only area that wraps a long file name at word boundaries over several lines of its 206
     * by 78 box.
     */
    private JTextArea FileNameDisplayTextArea = new JTextArea();
    private TekLabel StandardDisplayLabel = new TekLabel();
    private TekLabel VersionDisplayLabel = new TekLabel();

    public ComplianceLimitsDialog()
        throws HeadlessException {
        // Any exception while building the components is printed and swallowed, so the frame is
        // still created with only part of its layout in place.
        try {
            jbInit();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }
    
    private void jbInit() throws Exception
    {
        StatementLabel.setHorizontalAlignment(SwingConstants.LEFT);
        StatementLabel.setText("Current settings for this module:");
        StatementLabel.setBounds(new Rectangle(11, 20, 210, 16));
        // With no layout manager, the setBounds calls decide every position and size; a layout
        // manager would replace them.
        this.getContentPane().setLayout(null);
        FileNameLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        FileNameLabel.setText("Limits File: ");
        FileNameLabel.setBounds(new Rectangle(30, 45, 76, 16));
        StandardLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        StandardLabel.setText("Standard: ");
        StandardLabel.setBounds(new Rectangle(28, 129, 76, 16));
        VersionLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        VersionLabel.setText("Version: ");
        VersionLabel.setBounds(new Rectangle(28, 157, 76, 16));
        OKButton.setBounds(new Rectangle(171, 191, 60, 30));
        OKButton.setText("OK");
        // Both listeners only forward the event to the abstract handlers, so what OK and Change do
        // is decided entirely by the subclass.
        OKButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                OKButton_actionPerformed(e);
            }
        });
        ChangeButton.setText("Change");
        ChangeButton.setBounds(new Rectangle(93, 191, 60, 30));
        ChangeButton.setText("Change");
        ChangeButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                ChangeButton_actionPerformed(e);
            }
        });
        this.setSize(new Dimension(345, 260));
        this.setTitle("Limits");
        FileNameDisplayTextArea.setBackground(getBackground());
        FileNameDisplayTextArea.setEditable(false);
        // Selection colours equal the normal text and background colours, so selecting the file
        // name shows no visible highlight.
        FileNameDisplayTextArea.setSelectedTextColor(new Color(226, 226, 226));
        FileNameDisplayTextArea.setLineWrap(true);
        FileNameDisplayTextArea.setWrapStyleWord(true);
        FileNameDisplayTextArea.setBackground(new Color(125, 162, 197));
        FileNameDisplayTextArea.setForeground(new Color(226, 226, 226));
        FileNameDisplayTextArea.setSelectionColor(new Color(125, 162, 197));
        FileNameDisplayTextArea.setBounds(new Rectangle(120, 45, 206, 78));
        StandardDisplayLabel.setBackground(new Color(125, 162, 197));
        StandardDisplayLabel.setHorizontalAlignment(SwingConstants.LEFT);
        StandardDisplayLabel.setBounds(new Rectangle(118, 129, 94, 16));
        VersionDisplayLabel.setBackground(new Color(125, 162, 197));
        VersionDisplayLabel.setHorizontalAlignment(SwingConstants.LEFT);
        VersionDisplayLabel.setBounds(new Rectangle(118, 157, 94, 16));
        this.getContentPane().add(StatementLabel, null);
        this.getContentPane().add(FileNameDisplayTextArea, null);
        this.getContentPane().add(FileNameLabel, null);
        this.getContentPane().add(StandardLabel, null);
        this.getContentPane().add(StandardDisplayLabel, null);
        this.getContentPane().add(VersionLabel, null);
        this.getContentPane().add(VersionDisplayLabel, null);
        this.getContentPane().add(ChangeButton, null);
        this.getContentPane().add(OKButton, null);
        
        // This must stay after every setBounds and setSize call, because mapToXGA multiplies the
        // current bounds; running it twice would enlarge everything again.
        if (ScopeInfo.getScopeInfo().isXVGADisplay())
        {
            mapToXGA();
        }        
    }
    
    /**
     * Redeclares Component.isValid as abstract, so each concrete subclass must implement it; AWT's
     * validation checks call this same method on the frame.
     */
    public abstract boolean isValid();
    
    public void setFileStandardVersion(String filename, String standard, String version)
    {
        FileNameDisplayTextArea.setText(filename);
        StandardDisplayLabel.setText(standard);
        VersionDisplayLabel.setText(version);
    }
    
    public abstract void ChangeButton_actionPerformed(ActionEvent e);

    public abstract void OKButton_actionPerformed(ActionEvent e);

    /**
     * Panels and labels scale x and width by 1.6 and y and height by 1.3, while buttons scale x
     * and y by 1.6 and width and height by 1.3, each result truncated. For example the OK button
     * at (171, 191, 60, 30) becomes (273, 305, 78, 39), the file name label at (30, 45, 76, 16)
     * becomes (48, 58, 121, 20), and the 345 by 260 frame becomes 552 by 338.
     */
    private void mapToXGA()
    {
        DisplaySizeMapper dsm = DisplaySizeMapper.getDisplaySizeMapper();

        dsm.mapPanelSizeVGAToXGA(this);
        dsm.mapButtonBoundsVGAToXGA(ChangeButton);
        dsm.mapPanelBoundsVGAToXGA(FileNameDisplayTextArea);
        dsm.mapPanelBoundsVGAToXGA(FileNameLabel);
        dsm.mapButtonBoundsVGAToXGA(OKButton);
        dsm.mapPanelBoundsVGAToXGA(StandardDisplayLabel);
        dsm.mapPanelBoundsVGAToXGA(StandardLabel);
        dsm.mapPanelBoundsVGAToXGA(StatementLabel);
        dsm.mapPanelBoundsVGAToXGA(VersionDisplayLabel);
        dsm.mapPanelBoundsVGAToXGA(VersionLabel);
    }    
}
