/*
 * Contract for the plot set: turn plots on or off, refresh, update or clear them, edit a table of
 * plot cells by row and column, and toggle rendering. The ACTION_* strings are lower-case action
 * names, distinct from the capitalized On/Off labels in Constants.
 */
package tek.apps.dso.sda.interfaces;

public interface PlotsInterface extends RTEPropertySupportInterface {
  String ACTION_ON = "on";
  String ACTION_OFF = "off";
  String ACTION_REFRESH = "refresh";
  String ACTION_UPDATE = "update";
  String ACTION_CLEAR = "clear";
  String ACTION_CLEARALL = "clearall";
    /**
     * The rendering actions come as a general name plus explicit on and off variants;
     * setRepRendering takes a boolean.
     */
    String  ACTION_SET_REP_RENDERING = "setRepRendering";
    String ACTION_SET_REP_RENDERING_ON = "setRepRenderingOn";
    String ACTION_SET_REP_RENDERING_OFF = "setRepRenderingOff";

  void    setPlotsState(String plotsOnOff);
  String    getPlotsState();
  void    refreshPlots();
  void    updatePlots();
  void    clearPlots();
  void    setPlotTableItemAt(String item, int row, int column);
  String    getPlotTableItemAt(int row, int column);
  String    getPlotList();
  void    bringToFront();
    void setRepRendering(boolean activate);
    boolean isRepRendering();
}
