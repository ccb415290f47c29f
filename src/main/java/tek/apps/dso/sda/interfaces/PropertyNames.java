package tek.apps.dso.sda.interfaces;

public interface PropertyNames
{
    /**String constants for property names
    * used inside Resources property file. In the property file
    * these keys are followed by file path descriptions for generating
    * appropriate .rpl layouts in ReportGenerator
    */
    static final String TEMPLATE_FILE_NAME = "Template File Name";
    static final String REPORT_FILE_NAME = "Report File Name";
    static final String LAYOUT_FILE_NAME = "Layout File Name";
}
