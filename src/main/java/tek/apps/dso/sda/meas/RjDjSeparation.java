/*
 * Wraps a jitter separation that runs entirely in MATLAB: the object holds the shared MATLAB
 * engine and the name of a result struct (default rjDj) in the MATLAB workspace, and every value
 * is computed and read there. An execute call runs the separation into that struct. It then builds
 * a bathtub curve and copies its CDF fields into the struct. Finally it evaluates TJ and eye width
 * at the current BER and stores them, and the BER, as struct fields. getResultValueFor reads any
 * scalar field back, and a new BER set through setBer only applies once updateTjAtBer and
 * updateEyeWidthAtBer run again. main runs a self-test on synthetic data.
 */
package tek.apps.dso.sda.meas;

import tek.dso.meas.AbstractMeasurement;

import tekjava2matlab.TekJava2MATLAB;

public class RjDjSeparation extends OneChannelAlgorithm {

    // ****************************************************************************************
    //                               CLASS CONSTANTS
    // ****************************************************************************************

    public static final String NAME = "Jitter @ BER";
    /**
     * Returned by getMatlabMeasName, so SdaAlgorithm.algoExist checks that this function exists
     * and its run and init commands call it.
     */
    private static final String MATLAB_MEAS_NAME = "measJitterCore";

    /**
     * Names of the results, in the order they are reported.
     */
    private static final String[] RESULT_NAMES = {
    		"Eye Opening","TJ: Total", "  RJ: Random", "  DJ: Determaistic",
    		"    DDJ: Data Dep","    DCD: Duty Cycle","    PJ: Periodic"
			};


    // ****************************************************************************************
    //                               INSTANCE VARIABLES
    // ****************************************************************************************

    private TekJava2MATLAB eng = null;
    /**
     * Written as text into the tjFromRjDj and eyeWidthFromRjDj calls and copied into the struct's
     * ber field.
     */
    private double ber = 1E-12;
    /**
     * Every MATLAB command is built by string concatenation with this name, so it must be a valid
     * MATLAB identifier. If it changes after an execute, later reads look at a different struct.
     */
    private String rjDjResultNameInMatlab = "rjDj";
    /**
     * Stays empty until eyeWidthBathtubCurveCalc derives it from the result struct name.
     */
    private String eyeWidthBathtubCurveNameInMatlab = "";

	/**
	 * Returned by getPlotNameArray in place of the null that SdaAlgorithm returns.
	 */
	public static final String[] PLOT_TYPE_ARRAY = new String[] {
		"Bathtub Curve"	};


    // ****************************************************************************************
    //                              INSTANCE METHODS
    // ****************************************************************************************

    public RjDjSeparation(AbstractMeasurement meas) {
        super(meas);
        try {
            // The engine must be obtained first, because every later method dereferences eng. If
            // this throws, eng stays null and the error is only printed.
            eng = TekJava2MATLAB.getInstance();
            // Replaces the results object set up by the superclass with the seven RESULT_NAMES
            // entries, in seconds.
            newResults(RESULT_NAMES, "s");
            WaveformCrossings VDiff = getVdiff();
            // Asks the shared Vdiff crossing list to require both mid-level negative and positive
            // crossings.
            VDiff.setMidNegCrossRequired(true);
            VDiff.setMidPosCrossRequired(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getName() {
        return NAME;
    }
    public String getMatlabMeasName() {
        return MATLAB_MEAS_NAME;
    }
    public final String getDisplayName() {
		return NAME;
	}

	public String[] getPlotNameArray() {
		return PLOT_TYPE_ARRAY;
	}

    // ****************************************************************************************
    //                              TESTING METHOD
    // ****************************************************************************************

    public static void main(String[] args) {
        try {
            RjDjSeparation jRjDjSeparation = new RjDjSeparation(null);
            jRjDjSeparation.setDataForTestRjDjSeparation();
            jRjDjSeparation.testRjDjSeparation();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Depends on setDataForTestRjDjSeparation having first put jitterTrain, clockPeriod,
     * patternLength and interpolationTag into the MATLAB workspace.
     */
    private void testRjDjSeparation() {

        // call MATLAB function
        eng.engEvalString("figure(1)");

        // The arguments are MATLAB variable names spliced into the command, not values.
        this.executeRjDjSeparation("jitterTrain","clockPeriod","patternLength","interpolationTag");
        // A zero err field means the separation returned results. Any other value falls through to
        // printing the message ID.
        if (this.getResultValueFor("err")==0) {
            if (this.getResultValueFor("msgID")==5100) {
                System.out.println("\n"+this.getClass()+": msg ID = "+this.getResultValueFor("msgID")+"\n");
            }
            // Plots the cdfX and cdfY fields that eyeWidthBathtubCurveCalc copied into the result
            // struct.
            eng.engEvalString("figure(2); plot("+this.getRjDjResultNameInMatlab()+".cdfX,"+this.getRjDjResultNameInMatlab()+".cdfY)");
            eng.engEvalString("title('Bathtub Curve')");
            double RJ = this.getResultValueFor("RJ");
            double PJ = this.getResultValueFor("PJ");
            System.out.println("\nRJ = "+RJ+"\nPJ = "+PJ+"\n");
            System.out.println("TJ = "+this.getResultValueFor("TJ")+"  eyeWidth = "+this.getResultValueFor("eyeWidth")+"  @ ber= "+this.getResultValueFor("ber")+"\n");
            // Recomputes TJ and eye width at a looser BER without rerunning the separation, to
            // show both results moving with BER.
            this.setBer(1E-6);
            this.updateTjAtBer();
            this.updateEyeWidthAtBer();
            System.out.println("TJ = "+this.getResultValueFor("TJ")+"  eyeWidth = "+this.getResultValueFor("eyeWidth")+"  @ ber= "+this.getResultValueFor("ber")+"\n");
            } else {
                System.out.println("\n"+this.getClass()+": msg ID = "+this.getResultValueFor("msgID")+"\n");
            }
    }

    private void setDataForTestRjDjSeparation() {

        // data setting
        int N = 1000;
        double clockFrequency = 17.136;
        double timeMultiplier = 1e6;
        // clockFrequency becomes 17.136e6, so timeMultiplier/clockFrequency is 1/17.136, and the
        // sine in the loop repeats about every 17.136 samples.
        clockFrequency *= timeMultiplier;
        double [] jitterNoiseTrail = new double[N];
        // The same array object as jitterNoiseTrail, so the loop below fills both.
        double [] jitterTrain = jitterNoiseTrail;
        double clockPeriod = 1;
        double [] tag = new double[N];
        double patternLength = 10;

        double acNoise = 0.02;
        double Rj = 0.1;

        for (int i=0; i<N; i++) {
            // Each sample is a sine of amplitude Rj = 0.1 plus uniform noise in [0, 0.02).
            jitterNoiseTrail[i] = Rj*Math.sin(2 *Math.PI *i * (timeMultiplier/clockFrequency)) + acNoise*Math.random();
            tag[i] = 1;
        }
        // Every tag is 1 except these two samples, which set the interpolation tag to 0.
        tag[300] = 0;
        tag[802] = 0;

        try {
            eng.engPut1DDoubleArray("jitterTrain", jitterTrain);
            eng.engPutScalarDouble("clockPeriod", clockPeriod);
            eng.engPutScalarDouble("patternLength", patternLength);
            eng.engPut1DDoubleArray("interpolationTag", tag);
        } catch(Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * The order of steps matters: the bathtub curve, TJ and eye width all read fields of the
     * struct that the first command creates. Any failure is printed, not thrown, so callers should
     * check the struct's err field.
     */
    public void executeRjDjSeparation(String jitterTrainameInMatlab, String clockPeriodnameInMatlab, String patternLengthnameInMatlab, String interpolationTagNameInMatlab) {

        try {
            eng.engEvalString(this.getRjDjResultNameInMatlab()+"= dataRjDjSeparation("+jitterTrainameInMatlab+","+clockPeriodnameInMatlab+","+patternLengthnameInMatlab+","+interpolationTagNameInMatlab+")");
            eyeWidthBathtubCurveCalc();
            this.updateTjAtBer();
            this.updateEyeWidthAtBer();
            // for java class use
            eng.engEvalString(this.getRjDjResultNameInMatlab()+".ber = "+this.getBer());
        } catch(Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Same sequence as the four-argument variant, but it calls clockRjDjSeparation, which takes no
     * interpolation tag.
     */
    public void executeRjDjSeparation(String jitterTrainameInMatlab, String clockPeriodnameInMatlab, String patternLengthnameInMatlab) {
        try {
            eng.engEvalString(this.getRjDjResultNameInMatlab()+"= clockRjDjSeparation("+jitterTrainameInMatlab+","+clockPeriodnameInMatlab+","+patternLengthnameInMatlab+")");
            eyeWidthBathtubCurveCalc();
            this.updateTjAtBer();
            this.updateEyeWidthAtBer();
            // for java class use
            eng.engEvalString(this.getRjDjResultNameInMatlab()+".ber = "+this.getBer());
        } catch(Throwable t) {
            t.printStackTrace();
        }
    }

    private void eyeWidthBathtubCurveCalc() {
        try {
            // The temporary struct name is derived from the result name, for example
            // "rjDjEyeWidthBathtubCurve" for the default.
            this.setEyeWidthBathtubCurveNameInMatlab(this.getRjDjResultNameInMatlab()+"EyeWidthBathtubCurve");
            eng.engEvalString(this.getEyeWidthBathtubCurveNameInMatlab()+"= eyeWidthBathtub("+this.getRjDjResultNameInMatlab()+")");
            // for java class use
            eng.engEvalString(this.getRjDjResultNameInMatlab()+".leftCdfX = "+this.getEyeWidthBathtubCurveNameInMatlab()+".leftCdfX ");
            eng.engEvalString(this.getRjDjResultNameInMatlab()+".leftCdfY = "+this.getEyeWidthBathtubCurveNameInMatlab()+".leftCdfY ");
            eng.engEvalString(this.getRjDjResultNameInMatlab()+".rightCdfX = "+this.getEyeWidthBathtubCurveNameInMatlab()+".rightCdfX ");
            eng.engEvalString(this.getRjDjResultNameInMatlab()+".rightCdfY = "+this.getEyeWidthBathtubCurveNameInMatlab()+".rightCdfY ");
            eng.engEvalString(this.getRjDjResultNameInMatlab()+".cdfX = "+        this.getEyeWidthBathtubCurveNameInMatlab()+".cdfX ");
            eng.engEvalString(this.getRjDjResultNameInMatlab()+".cdfY = "+        this.getEyeWidthBathtubCurveNameInMatlab()+".cdfY ");
            // Removes the temporary struct so that only the result struct stays in the workspace.
            eng.engEvalString("clear "+ this.getEyeWidthBathtubCurveNameInMatlab());

            } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Writes TJ and the BER into the result struct, then reads TJ back through getResultValueFor.
     * It returns NaN if that read fails.
     */
    public double updateTjAtBer() {
        try{
            // this.ber goes through Java's double-to-text conversion, for example 1.0E-12, which
            // MATLAB parses as the same number.
            eng.engEvalString("TJ = tjFromRjDj("+this.getRjDjResultNameInMatlab()+","+this.ber+")");
            // The top-level TJ variable is cleared once it is copied, so it cannot shadow later
            // uses.
            eng.engEvalString(this.getRjDjResultNameInMatlab()+".TJ = TJ; clear TJ;");
            eng.engEvalString(this.getRjDjResultNameInMatlab()+".ber = "+this.getBer());
        } catch(Throwable t) {
            t.printStackTrace();
        }
        return getResultValueFor("TJ");

    }
    /**
     * Same pattern as updateTjAtBer, but for eye width. The BER is written again so that the
     * struct holds the BER that both values used.
     */
    public double updateEyeWidthAtBer() {
        try{
            eng.engEvalString("eyeWidth = eyeWidthFromRjDj("+this.getRjDjResultNameInMatlab()+","+this.ber+")");
            eng.engEvalString(this.getRjDjResultNameInMatlab()+".eyeWidth = eyeWidth ; clear eyeWidth;");
            eng.engEvalString(this.getRjDjResultNameInMatlab()+".ber = "+this.getBer());
        } catch(Throwable t) {
            t.printStackTrace();
        }
        return getResultValueFor("eyeWidth");
    }

    /**
     * Copies the named field into a top-level variable of the same name, reads it as a scalar,
     * then clears it. If the field is missing or the read throws, the method prints the error and
     * returns NaN.
     */
    public double getResultValueFor(String varName) {
        double value = Double.NaN;
        try {
            eng.engEvalString(varName+"="+this.getRjDjResultNameInMatlab()+"."+varName);
            value = eng.engGetScalarDouble(varName);
            eng.engEvalString("clear "+varName);
        } catch(Throwable t) {
            t.printStackTrace();
        }
       return value;
    }

    public String getRjDjResultNameInMatlab() {
        return rjDjResultNameInMatlab;
    }

    /**
     * Later execute, update and read calls all use the new name, and nothing is copied from the
     * old struct.
     */
    public void setRjDjResultNameInMatlab(String rjDjResultNameInMatlab) {
        this.rjDjResultNameInMatlab = rjDjResultNameInMatlab;
    }

    private String getEyeWidthBathtubCurveNameInMatlab() {
        return eyeWidthBathtubCurveNameInMatlab;
    }

    private void setEyeWidthBathtubCurveNameInMatlab(String eyeWidthBathtubCurveNameInMatlab) {
        this.eyeWidthBathtubCurveNameInMatlab = eyeWidthBathtubCurveNameInMatlab;
    }

    public double getBer() {
        return ber;
    }

    /**
     * Only stores the value; TJ and eye width keep their old BER until the update methods are
     * called.
     */
    public void setBer(double ber) {
        this.ber = ber;
    }


    }
