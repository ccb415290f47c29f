/*
 * Contract for a report generator that keeps template, layout and output file names and produces
 * the report on request, plus six fixed identifier strings.
 */
package tek.apps.dso.sda.rg;

public interface ReportInterface
{
	public static final String PCIEXPRESS = "PCIExpress";
	public static final String INFINIBAND = "InfiniBand";
	public static final String SERIALANALYSIS = "SerialAnalysis";
	public static final String SATA = "SATA";
	public static final String SAS = "SAS";
	public static final String FBDIMM = "FBDIMM";
	
	public String getTemplateFileName();
	public String getLayoutFileName();
	public String getReportFileName();
	public void setTemplateFileName(String fileName);
	public void setLayoutFileName(String fileName);
	public void setReportFileName(String fileName);
	public void generateReport();
}
