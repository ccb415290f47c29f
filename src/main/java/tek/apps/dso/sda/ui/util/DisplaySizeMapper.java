package tek.apps.dso.sda.ui.util;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JComponent;

/**
 * Utility class for resizing user interface components
 * 
 */

public class DisplaySizeMapper {

    /** Scale factor from VGA to XGA along the X-axis */
    public static final double XGA_FACTOR = 1.6;

    /** Scale factor from VGA to XGA along the Y-axis */
    public static final double XGA_Y_FACTOR = 1.3;

    /**
     * Singleton instance of this class
     * 
     */
    private static DisplaySizeMapper displaySizeMapper = null;



    /**
     * Hide constructor to prevent other classes from creating instances of
     * this class.
     */
    private DisplaySizeMapper() {
         
    }

    /**
     * Obtain instance of the Display Size Mapper.
     * 
     * @return Display Size Mapper 
     */
    public static DisplaySizeMapper getDisplaySizeMapper() {
        // Created on first call and reused afterwards. The mapper holds no state, so every call
        // gives the same result for the same input.
        if(null == displaySizeMapper) {
            displaySizeMapper = new DisplaySizeMapper();
        }
        return displaySizeMapper;
    }



    /**
     * Map the bounds to XGA and apply them to the specified component which are
     * presumed to have been laid out for a VGA display.
     * 
     * @param component used
     *            to lay out the panel.
     */
    public void mapPanelBoundsVGAToXGA(Component component) {

        // Reads the current bounds, so call only once per component, since each call multiplies
        // again. x and width use 1.6, y and height use 1.3: (100,50,200,40) becomes
        // (160,65,320,52). The casts truncate toward zero, so 45*1.3=58.5 gives 58.
        component.setBounds((int)(component.getX() * XGA_FACTOR),
            (int)(component.getY() * XGA_Y_FACTOR),
            (int)(component.getWidth() * XGA_FACTOR),
            (int)(component.getHeight() * XGA_Y_FACTOR));
    }
    /**
     * Map the bounds to XGA and apply them to the specified component which are
     * presumed to have been laid out for a VGA display.
     * This should only be used for panels that are added to the panelmodification jar.
     * 
     * @param component used
     *            to lay out the panel.
     */
    public void mapBoundsVGAToXGAPanelModification(Component component) {

        // Unlike mapPanelBoundsVGAToXGA, y is scaled by 1.6 while height stays at 1.3, so
        // (100,50,200,40) becomes (160,80,320,52). It also reads the current bounds, so repeated
        // calls compound.
        component.setBounds((int)(component.getX() * XGA_FACTOR),
            (int)(component.getY() * XGA_FACTOR),
            (int)(component.getWidth() * XGA_FACTOR),
            (int)(component.getHeight() * XGA_Y_FACTOR));
    }

    /**
     * Map the bounds to XGA and apply them to the specified component which are
     * presumed to have been laid out for a VGA  display.
     * 
     * @param component used
     *            to lay out the panel.
     */
    public void mapPanelBoundsVGAToXGA(Component component, int vgax, int vgay,
        int vgawidth, int vgaheight) {

        // Takes the VGA bounds as arguments, so repeating the call with the same values gives the
        // same bounds. The factors match the one-argument form.
        component.setBounds((int)(vgax * XGA_FACTOR),
            (int)(vgay * XGA_Y_FACTOR), (int)(vgawidth * XGA_FACTOR),
            (int)(vgaheight * XGA_Y_FACTOR));
    }

    /**
     * Map the bounds to XGA and apply them to the specified component which are
     * presumed to have been laid out for a VGA display.
     * This should only be used for panels that are added to the panelmodification jar.
     * 
     * @param component used
     *            to lay out the panel.
     */
    public void mapBoundsVGAToXGAPanelModification(Component component, int vgax, int vgay,
        int vgawidth, int vgaheight) {

        // Argument form of the panel-modification mapping: y by 1.6, height by 1.3.
        component.setBounds((int)(vgax * XGA_FACTOR),
            (int)(vgay * XGA_FACTOR), (int)(vgawidth * XGA_FACTOR),
            (int)(vgaheight * XGA_Y_FACTOR));
    }

    /**
     * Map the bounds to XGA and apply them to the specified component which are
     * presumed to have been laid out for a VGA display.
     * 
     * @param component used
     *            to lay out the panel.
     */
    public void mapPanelBoundsVGAToXGA(JComponent component, int vgax, int vgay,
        int vgawidth, int vgaheight) {

        // Same arithmetic as the Component overload. Java picks this one whenever the argument's
        // declared type is JComponent.
        component.setBounds((int)(vgax * XGA_FACTOR),
            (int)(vgay * XGA_Y_FACTOR), (int)(vgawidth * XGA_FACTOR),
            (int)(vgaheight * XGA_Y_FACTOR));
    }
    /**
     * Map the bounds to XGA and apply them to the specified component which are
     * presumed to have been laid out for a VGA display.
     * 
     * @param component used
     *            to lay out the panel.
     */
    public void mappBoundsVGAToXGA(JComponent component, int vgax, int vgay,
        int vgawidth, int vgaheight) {

        // Here width is scaled by 1.3, not 1.6, so (100,50,200,40) becomes (160,65,260,52).
        component.setBounds((int)(vgax * XGA_FACTOR),
            (int)(vgay * XGA_Y_FACTOR), (int)(vgawidth * XGA_Y_FACTOR),
            (int)(vgaheight * XGA_Y_FACTOR));
    }
    /**
     * Map the bounds to XGA and apply them to the specified component which are
     * presumed to have been laid out for a VGA display.
     * This should only be used for panels that are added to the panelmodification jar.
     * 
     * @param component used
     *            to lay out the panel.
     */
    public void mapBoundsVGAToXGAPanelModification(JComponent component, int vgax, int vgay,
        int vgawidth, int vgaheight) {

        // JComponent overload of the panel-modification mapping, with the same factors as the
        // Component form.
        component.setBounds((int)(vgax * XGA_FACTOR),
            (int)(vgay * XGA_FACTOR), (int)(vgawidth * XGA_FACTOR),
            (int)(vgaheight * XGA_Y_FACTOR));
    }

    /**
     * Map the bounds to XGA and apply them to the specified component which are
     * presumed to have been laid out for a VGA display.
     * This should only be used for components that are full module heights.
     * 
     * @param component used
     *            to lay out the panel.
     */
    public void mappBoundsVGAToXGAPanelModification(JComponent component, int vgax, int vgay,
        int vgawidth, int vgaheight) {

        // All four values use 1.6, so heights keep the same proportion as widths: (0,0,400,300)
        // becomes (0,0,640,480).
        component.setBounds((int)(vgax * XGA_FACTOR),
            (int)(vgay * XGA_FACTOR), (int)(vgawidth * XGA_FACTOR),
            (int)(vgaheight * XGA_FACTOR));
    }
    
    /**
     * Map the location to XGA for the specified component.
     * @param component Component to relocate.
     * @param vgaX horizontal location.
     * @param vgaY vertical location.
     */
    public void mapLocationVGAToXGA(Component component, int vgaX, int vgaY) {
        // Only the location changes and the size is left as it is. (10,10) becomes (16,13).
        component.setLocation((int)(vgaX * XGA_FACTOR),
            (int)(vgaY * XGA_Y_FACTOR));
    }

    /**
     * Map the location to XGA for the specified component.
     * 
     * @param component Component to relocate.
     * @param vgaX horizontal location.
     * @param vgaY vertical location.
     */
    public void mapLocationVGAToXGA(JComponent component, int vgaX, int vgaY) {
        component.setLocation((int)(vgaX * XGA_FACTOR),
            (int)(vgaY * XGA_Y_FACTOR));
    }
    /**
     * Map the location to XGA for the specified component. This should only 
     * be used for panels that are added to the panelmodification jar.
     * 
     * @param component Component to relocate.
     * @param vgaX horizontal location.
     * @param vgaY vertical location.
     */
    public void mapLocationVGAToXGAPanelModification(Component component, int vgaX, int vgaY) {
        // Both coordinates use 1.6, so (10,10) becomes (16,16). Mixing this with
        // mapLocationVGAToXGA in one container changes the vertical spacing between components.
        component.setLocation((int)(vgaX * XGA_FACTOR),
            (int)(vgaY * XGA_FACTOR));
    }

    /**
     * Map the location to XGA for the specified component. This should only 
     * be used for panels that are added to the panelmodification jar.
     * 
     * @param component Component to relocate.
     * @param vgaX horizontal location.
     * @param vgaY vertical location.
     */
    public void mapLocationVGAToXGAPanelModification(JComponent component, int vgaX, int vgaY) {
        component.setLocation((int)(vgaX * XGA_FACTOR),
            (int)(vgaY * XGA_FACTOR));
    }

    /**
     * Map the maximum size to XGA for the specified component.
     * 
     * @param component Component in question.
     * @param width horizontal size.
     * @param height vertical size.
     */
    public void mapPanelMaximumSizeVGAToXGA(JComponent component, int width,
        int height) {
        // The limit comes from the arguments, not the component's current size. 100x40 gives
        // 160x52.
        component.setMaximumSize(new Dimension((int)(width * XGA_FACTOR),
                (int)(height * XGA_Y_FACTOR)));
    }

    /**
     * Map the minimum size to XGA for the specified component.
     * 
     * @param component Component in question.
     * @param width horizontal size.
     * @param height vertical size.
     */
    public void mapPanelMinimumSizeVGAToXGA(JComponent component, int width,
        int height) {
        component.setMinimumSize(new Dimension((int)(width * XGA_FACTOR),
                (int)(height * XGA_Y_FACTOR)));

    }

    /**
     * Map the preferred size to XGA for the specified component.
     * 
     * @param component Component in question.
     */
    public void mapPanelPreferredSizeVGAToXGA(JComponent component) {
        // The preferred size is derived from the current width and height. These are 0 until
        // bounds or a layout have sized the component, which gives 0x0. The current size itself is
        // not changed.
        int width = component.getWidth();
        int height = component.getHeight();
        component.setPreferredSize(new Dimension((int)(width * XGA_FACTOR),
                (int)(height * XGA_Y_FACTOR)));
    }

    /**
     * Map the preferred size to XGA for the specified component.
     * 
     * @param component Component in question.
     * @param vgawidth horizontal size.
     * @param vgaheight vertical size.
     */
    public void mapPanelPreferredSizeVGAToXGA(JComponent component, int vgawidth,
        int vgaheight) {
        component.setPreferredSize(new Dimension((int)(vgawidth * XGA_FACTOR),
                (int)(vgaheight * XGA_Y_FACTOR)));
    }
    /**
     * Map the preferred size to XGA for the specified component.
     * 
     * @param component Component in question.
     * @param vgawidth horizontal size.
     * @param vgaheight vertical size.
     */
    public void mappPreferredSizeVGAToXGA(JComponent component, int vgawidth,
        int vgaheight) {
        // Both dimensions use 1.3, so 100x40 gives 130x52.
        component.setPreferredSize(new Dimension((int)(vgawidth * XGA_Y_FACTOR),
                (int)(vgaheight * XGA_Y_FACTOR)));
    }

    /**
     * Map the the specified size to XGA for the specified component.
     * 
     * @param component Component in question.
     * @param vgawidth horizontal size.
     * @param vgaheight vertical size.
     */
    public void mapPanelSizeVGAToXGA(Component component, int vgawidth, int vgaheight) {
        // Changes the size only; the location is untouched. 345x260 gives 552x338.
        component.setSize((int)(vgawidth * XGA_FACTOR),
            (int)(vgaheight * XGA_Y_FACTOR));
    }
    /**
     * Map the the specified size to XGA for the specified component. This 
     * method should only be used for panels that match the module's
     * y height. 
     * 
     * @param component Component in question.
     * @param vgawidth horizontal size.
     * @param vgaheight vertical size.
     */
    public void mappSizeVGAToXGA(Component component, int vgawidth, int vgaheight) {
        // Height uses 1.6 as well. A full 640x480 area becomes 1024x768 here, but 1024x624 with
        // mapPanelSizeVGAToXGA.
        component.setSize((int)(vgawidth * XGA_FACTOR),
            (int)(vgaheight * XGA_FACTOR));
    }

    /**
     * Map the size to XGA for the specified component.
     * 
     * @param component Component in question.
     */
    public void mapPanelSizeVGAToXGA(Component component) {
        // Scales the current size, so a second call compounds: 345 wide becomes 552, then 883.
        component.setSize((int)(component.getWidth() * XGA_FACTOR),
            (int)(component.getHeight() * XGA_Y_FACTOR));
    }

    /**
     * Map the size to XGA for the specified component.
     * 
     * @param component Component in question.
     */
    public void mapPanelSizeVGAToXGA(JComponent component) {
        // Same arithmetic as the Component overload, chosen when the declared type is JComponent.
        component.setSize((int)(component.getWidth() * XGA_FACTOR),
            (int)(component.getHeight() * XGA_Y_FACTOR));
    }

    /**
     * Map the the specified size to XGA for the specified component.
     * 
     * @param component Component in question.
     * @param vgawidth horizontal size.
     * @param vgaheight vertical size.
     */
    public void mapPanelSizeVGAToXGA(JComponent component, int vgawidth, int vgaheight) {
        component.setSize((int)(vgawidth * XGA_FACTOR),
            (int)(vgaheight * XGA_Y_FACTOR));
    }

    /**
     * Map the the specified size to XGA for the specified component. This
     * method should be used only for components the size of the module. 
     * 
     * @param component Component in question.
     * @param vgawidth horizontal size.
     * @param vgaheight vertical size.
     */
    public void mappSizeVGAToXGA(JComponent component, int vgawidth, int vgaheight) {
        component.setSize((int)(vgawidth * XGA_FACTOR),
            (int)(vgaheight * XGA_FACTOR));
    }    


      /**
     * Map the bounds to XGA and apply them to the specified component which are
     * presumed to have been laid out for a VGA display. This should only be
     * used for TekButtons and TekLabels.
     * 
     * @param component used
     *            to lay out the panel.
     */
    public void mapButtonBoundsVGAToXGA(Component component) {

        // Position uses 1.6 on both axes but size only 1.3, so buttons and labels grow less than
        // the gaps around them: (171,191,60,30) becomes (273,305,78,39). Reads the current bounds,
        // so map each component once.
        component.setBounds((int)(component.getX() * XGA_FACTOR),
            (int)(component.getY() * XGA_FACTOR),
            (int)(component.getWidth() * XGA_Y_FACTOR),
            (int)(component.getHeight() * XGA_Y_FACTOR));
    }

    /**
     * Map the bounds to XGA and apply them to the specified component which are
     * presumed to have been laid out for a VGA display. This should only be
     * used for TekButtons and TekLabels.
     * 
     * @param component used
     *            to lay out the panel.
     */
    public void mapButtonBoundsVGAToXGA(Component component, int vgax, int vgay,
        int vgawidth, int vgaheight) {

        // Argument form, so repeating the call with the same values gives the same bounds.
        component.setBounds((int)(vgax * XGA_FACTOR),
            (int)(vgay * XGA_FACTOR), (int)(vgawidth * XGA_Y_FACTOR),
            (int)(vgaheight * XGA_Y_FACTOR));
    }

    /**
     * Map the bounds to XGA and apply them to the specified component which are
     * presumed to have been laid out for a VGA display. This should only be
     * used for TekButtons and TekLabels.
     * 
     * @param component used
     *            to lay out the panel.
     */
    public void mapButtonBoundsVGAToXGA(JComponent component, int vgax, int vgay,
        int vgawidth, int vgaheight) {

        component.setBounds((int)(vgax * XGA_FACTOR),
            (int)(vgay * XGA_FACTOR), (int)(vgawidth * XGA_Y_FACTOR),
            (int)(vgaheight * XGA_Y_FACTOR));
    }

    /**
     * Map the bounds to XGA and apply them to the specified component which are
     * presumed to have been laid out for a VGA display. This should only be
     * used for TekButtons and TekLabels.
     * 
     * @param component used
     *            to lay out the panel.
     */
    public void mappBoundsVGAToXGAForButton(JComponent component, int vgax, int vgay,
        int vgawidth, int vgaheight) {

        // Unlike mapButtonBoundsVGAToXGA, the size here also uses 1.6, so (171,191,60,30) becomes
        // (273,305,96,48).
        component.setBounds((int)(vgax * XGA_FACTOR),
            (int)(vgay * XGA_FACTOR), (int)(vgawidth * XGA_FACTOR),
            (int)(vgaheight * XGA_FACTOR));
    }

    /**
     * Map the maximum size to XGA for the specified component. This should
     * only be used for TekButtons and TekLabels.
     * 
     * @param component Component in question.
     * @param width horizontal size.
     * @param height vertical size.
     */
    public void mapButtonMaximumSizeVGAToXGA(JComponent component, int width,
        int height) {
        // Both limits use 1.3, matching the other button mappings. 60x30 gives 78x39.
        component.setMaximumSize(new Dimension((int)(width * XGA_Y_FACTOR),
                (int)(height * XGA_Y_FACTOR)));
    }

    /**
     * Map the minimum size to XGA for the specified component. This should
     * only be used for TekButtons and TekLabels.
     * 
     * @param component Component in question.
     * @param width horizontal size.
     * @param height vertical size.
     */
    public void mapButtonMinimumSizeVGAToXGA(JComponent component, int width,
        int height) {
        component.setMinimumSize(new Dimension((int)(width * XGA_Y_FACTOR),
                (int)(height * XGA_Y_FACTOR)));

    }

    /**
     * Map the preferred size to XGA for the specified component. This should
     * only be used for TekButtons and TekLabels.
     * 
     * @param component Component in question.
     */
    public void mapButtonPreferredSizeVGAToXGA(JComponent component) {
        // Derived from the current size, which is 0x0 until the component has been sized.
        int width = component.getWidth();
        int height = component.getHeight();
        component.setPreferredSize(new Dimension((int)(width * XGA_Y_FACTOR),
                (int)(height * XGA_Y_FACTOR)));
    }

    /**
     * Map the preferred size to XGA for the specified component. This should
     * only be used for TekButtons and TekLabels.
     * 
     * @param component Component in question.
     * @param vgawidth horizontal size.
     * @param vgaheight vertical size.
     */
    public void mapButtonPreferredSizeVGAToXGA(JComponent component, int vgawidth,
        int vgaheight) {
        component.setPreferredSize(new Dimension((int)(vgawidth * XGA_Y_FACTOR),
                (int)(vgaheight * XGA_Y_FACTOR)));
    }

    /**
     * Map the the specified size to XGA for the specified component. This
     * should only be used for TekButtons and TekLabels.
     * 
     * @param component Component in question.
     * @param vgawidth horizontal size.
     * @param vgaheight vertical size.
     */
    public void mapButtonSizeVGAToXGA(Component component, int vgawidth, int vgaheight) {
        // Both dimensions use 1.3, so 60x30 gives 78x39.
        component.setSize((int)(vgawidth * XGA_Y_FACTOR),
            (int)(vgaheight * XGA_Y_FACTOR));
    }

    /**
     * Map the size to XGA for the specified component. This should only be
     * used for TekButtons and TekLabels.
     * 
     * @param component Component in question.
     */
    public void mapButtonSizeVGAToXGA(Component component) {
        // Scales the current size, so repeated calls compound.
        component.setSize((int)(component.getWidth() * XGA_Y_FACTOR),
            (int)(component.getHeight() * XGA_Y_FACTOR));
    }

    /**
     * Map the size to XGA for the specified component. This should only be
     * used for TekButtons and TekLabels.
     * 
     * @param component Component in question.
     */
    public void mapButtonSizeVGAToXGA(JComponent component) {
        component.setSize((int)(component.getWidth() * XGA_Y_FACTOR),
            (int)(component.getHeight() * XGA_Y_FACTOR));
    }

    /**
     * Map the the specified size to XGA for the specified component. This
     * should only be used for TekButtons and TekLabels.
     * 
     * @param component Component in question.
     * @param vgawidth horizontal size.
     * @param vgaheight vertical size.
     */
    public void mapButtonSizeVGAToXGA(JComponent component, int vgawidth, int vgaheight) {
        component.setSize((int)(vgawidth * XGA_Y_FACTOR),
            (int)(vgaheight * XGA_Y_FACTOR));
    }

    /**
     * Map the bounds to XGA and apply them to the specified component which are
     * presumed to have been laid out for a VGA display. This should only be
     * used for modulehelper dialogs.
     * 
     * @param component used
     *            to lay out the panel.
     */
    public void mapBoundsVGAToXGAForDialog(Component component) {

        // Same factors as mapPanelBoundsVGAToXGA: 1.6 horizontally, 1.3 vertically. Reads the
        // current bounds, so call once per component.
        component.setBounds((int)(component.getX() * XGA_FACTOR),
            (int)(component.getY() * XGA_Y_FACTOR),
            (int)(component.getWidth() * XGA_FACTOR),
            (int)(component.getHeight() * XGA_Y_FACTOR));
    }

    /**
     * Map the bounds to XGA and apply them to the specified component which are
     * presumed to have been laid out for a VGA display. This should only be
     * used for modulehelper dialogs.
     * 
     * @param component used
     *            to lay out the panel.
     */
    public void mapBoundsVGAToXGAForDialog(Component component, int vgax, int vgay,
        int vgawidth, int vgaheight) {

        // Argument form, so repeating the call with the same values gives the same bounds.
        component.setBounds((int)(vgax * XGA_FACTOR),
            (int)(vgay * XGA_Y_FACTOR), (int)(vgawidth * XGA_FACTOR),
            (int)(vgaheight * XGA_Y_FACTOR));
    }

    /**
     * Map the bounds to XGA and apply them to the specified component which are
     * presumed to have been laid out for a VGA display. This should only be
     * used for modulehelper dialogs.
     * 
     * @param component used
     *            to lay out the panel.
     */
    public void mapBoundsVGAToXGAForDialog(JComponent component, int vgax, int vgay,
        int vgawidth, int vgaheight) {

        component.setBounds((int)(vgax * XGA_FACTOR),
            (int)(vgay * XGA_Y_FACTOR), (int)(vgawidth * XGA_FACTOR),
            (int)(vgaheight * XGA_Y_FACTOR));
    }

    /**
     * Map the maximum size to XGA for the specified component. This should
     * only be used for modulehelper dialogs.
     * 
     * @param component Component in question.
     * @param vgawidth horizontal size.
     * @param vgaheight vertical size.
     */
    public void mapMaximumSizeVGAToXGAForDialog(JComponent component, int vgawidth,
        int vgaheight) {
        // Built from the arguments, so 300x200 gives 480x260.
        component.setMaximumSize(new Dimension((int)(vgawidth * XGA_FACTOR),
                (int)(vgaheight * XGA_Y_FACTOR)));
    }

    /**
     * Map the minimum size to XGA for the specified component. This should
     * only be used for modulehelper dialogs.
     * 
     * @param component Component in question.
     * @param vgawidth horizontal size.
     * @param vgaheight vertical size.
     */
    public void mapMinimumSizeVGAToXGAForDialog(JComponent component, int vgawidth,
        int vgaheight) {
        component.setMinimumSize(new Dimension((int)(vgawidth * XGA_FACTOR),
                (int)(vgaheight * XGA_Y_FACTOR)));
    }

    /**
     * Map the preferred size to XGA for the specified component. This should
     * only be used for modulehelper dialogs.
     * 
     * @param component Component in question.
     */
    public void mapPreferredSizeVGAToXGAForDialog(JComponent component) {
        // The result is 0x0 if the component has not been sized yet.
        int width = component.getWidth();
        int height = component.getHeight();
        component.setPreferredSize(new Dimension((int)(width * XGA_FACTOR),
                (int)(height * XGA_Y_FACTOR)));
    }

    /**
     * Map the preferred size to XGA for the specified component. This should
     * only be used for modulehelper dialogs.
     * 
     * @param component Component in question.
     */
    public void mapPreferredSizeVGAToXGAForDialog(JComponent component, int vgawidth,
        int vgaheight) {
        component.setPreferredSize(new Dimension((int)(vgawidth * XGA_FACTOR),
                (int)(vgaheight * XGA_Y_FACTOR)));
    }

    /**
     * Map the the specified size to XGA for the specified component. This
     * should only be used for modulehelper dialogs.
     * 
     * @param component Component in question.
     * @param vgawidth horizontal size.
     * @param vgaheight vertical size.
     */
    public void mapSizeVGAToXGAForDialog(Component component, int vgawidth, int vgaheight) {
        component.setSize((int)(vgawidth * XGA_FACTOR),
            (int)(vgaheight * XGA_Y_FACTOR));
    }

    /**
     * Map the size to XGA for the specified component. This should only be
     * used for modulehelper dialogs.
     * 
     * @param component Component in question.
     */
    public void mapSizeVGAToXGAForDialog(Component component) {
        // Based on the current size, so repeated calls compound.
        component.setSize((int)(component.getWidth() * XGA_FACTOR),
            (int)(component.getHeight() * XGA_Y_FACTOR));
    }

    /**
     * Map the size to XGA for the specified component. This should only be
     * used for modulehelper dialogs.
     * 
     * @param component Component in question.
     */
    public void mapSizeVGAToXGAForDialog(JComponent component) {
        component.setSize((int)(component.getWidth() * XGA_FACTOR),
            (int)(component.getHeight() * XGA_Y_FACTOR));
    }

    /**
     * Map the the specified size to XGA for the specified component. This
     * should only be used for modulehelper dialogs.
     * 
     * @param component Component in question.
     * @param vgawidth horizontal size.
     * @param vgaheight vertical size.
     */
    public void mapSizeVGAToXGAForDialog(JComponent component, int vgawidth, int vgaheight) {
        component.setSize((int)(vgawidth * XGA_FACTOR),
            (int)(vgaheight * XGA_Y_FACTOR));
    }
}
