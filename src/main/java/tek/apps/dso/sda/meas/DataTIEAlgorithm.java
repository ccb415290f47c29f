/*
 * Defines the TIE jitter measurement: results in seconds, three plot types, and mid-level
 * crossings in both directions requested from getVdiff(). algoSetup checks through the
 * TekJava2MATLAB engine that clkRecov exists, then sends three clkRecov 'set' commands in a fixed
 * order and reads MATLAB's err after each one. The first NaN or nonzero err stops setup with a
 * MATLABException.
 */
package tek.apps.dso.sda.meas;

import tek.apps.dso.sda.util.MATLABException;
import tek.dso.meas.AbstractMeasurement;

import tekjava2matlab.TekJava2MATLAB;

/**
 * 
 * <p>
 * Title: DataTIEAlgorithm
 * </p>
 * 
 */

abstract public class DataTIEAlgorithm extends SdaAlgorithm {

    public static final String NAME = "TIE Jitter";

    public static final String DISPLAY_NAME = "TIE Jitter";

    private static final String MATLAB_MEAS_NAME = "measTIE";

    public static final String[] PLOT_TYPE_ARRAY = { "Time Trend", "Histogram",
            "Spectrum" };

    public DataTIEAlgorithm(AbstractMeasurement meas) {
        super(meas);
        try {
            // newResults runs inside the try, so if it throws, the crossing requests below are
            // skipped as well.
            newResults("s");
            WaveformCrossings vdiff = getVdiff();
            vdiff.setMidNegCrossRequired(true);
            vdiff.setMidPosCrossRequired(true);
        } catch (Exception ex) {
            ex.printStackTrace();
        }//try...catch
    }

    public String getName() {
        return NAME;
    }

    public String getDisplayName() {
        return DISPLAY_NAME;
    }

    /**
     * returns the names of the plots
     */
    public String[] getPlotNameArray() {
        return PLOT_TYPE_ARRAY;
    }

    public String getMatlabMeasName() {
        return MATLAB_MEAS_NAME;
    }

    /**
     * Checks that clkRecov exists in MATLAB and configures it; throws a
     * MATLABException if it is missing or a setting fails.
     */
    public void algoSetup(TekJava2MATLAB tjm) throws MATLABException {
        double errVal;
        try {
            // exists is cleared first, so a failed assignment reads as undefined (NaN here) rather
            // than as a value left from an earlier call.
            tjm
                    .engEvalString("clear exists; exists = exist('clkRecov')");
            double exists = tjm.engGetScalarDouble("exists");

            if (Double.isNaN(exists)) {
                throw new MATLABException(
                        "MATLAB: Undefined variable 'exists'");
            } else if ((1 >= exists) || (7 <= exists)) {
                throw new MATLABException(
                        "MATLAB: Undefined function 'clkRecov'");
            }
            // Set the clock recover method: synchronous only (CCR = Constant
            // Clock Recovery).
            // command
            tjm.engEvalString("clear err;");
            String command = "[err] = clkRecov('set', " + "'cRMethod','CCR');";
            tjm.engEvalString(command);
            System.out.println("MATLAB COMMAND: " + command);
            errVal = tjm.engGetScalarDouble("err");
            // NaN is taken to mean err was never set, and any nonzero value aborts setup. When
            // setup aborts here, nomBaud and loopBW are never sent.
            if (Double.isNaN(errVal)) {
                throw new MATLABException(
                        "MATLAB: Undefined variable 'err'");
            } else if (0.0 != errVal) {
                throw new MATLABException("MATLAB: Error " + errVal
                        + " occured while executing " + command);
            }
            // Set nominal baud rate. Out of band.
            tjm.engEvalString("clear err;");
            // Nominal baud is set to 0, and the same err check follows.
            command = "[err] = clkRecov('set', " + "'nomBaud', 0);";
            tjm.engEvalString(command);
            System.out.println("MATLAB COMMAND: " + command);
            errVal = tjm.engGetScalarDouble("err");
            if (Double.isNaN(errVal)) {
                throw new MATLABException(
                        "MATLAB: Undefined variable 'err'");
            } else if (0.0 != errVal) {
                throw new MATLABException("MATLAB: Error " + errVal
                        + " occured while executing " + command);
            }
            // Set PLL loop bandwidth (to 0 = out of band). command
            tjm.engEvalString("clear err;");
            // Loop bandwidth is set to 0 last, so it is applied only if both earlier settings
            // returned err = 0.
            command = "[err] = clkRecov('set', " + "'loopBW', 0);";
            tjm.engEvalString(command);
            System.out.println("MATLAB COMMAND: " + command);
            errVal = tjm.engGetScalarDouble("err");
            if (Double.isNaN(errVal)) {
                throw new MATLABException(
                        "MATLAB: Undefined variable 'err'");
            } else if (0.0 != errVal) {
                throw new MATLABException("MATLAB: Error " + errVal
                        + " occured while executing " + command);
            }
        } catch (MATLABException e) {
            throw e;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (IncompatibleClassChangeError ice) {
            ice.printStackTrace();
        }//try...catch
    }//algoSetup()

    public void execute() {
        super.execute();
    }//execute()

    public void reset() {
        super.reset();
    }

}
