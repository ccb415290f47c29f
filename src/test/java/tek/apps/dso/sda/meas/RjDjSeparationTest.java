package tek.apps.dso.sda.meas;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import tek.apps.dso.sda.RtEyeTestSupport;

import tekjava2matlab.TekJava2MATLAB;

/**
 * RjDjSeparation's results as its callers read them: each is a field of the MATLAB struct that
 * setRjDjResultNameInMatlab names.
 */
public class RjDjSeparationTest
{
	@Test
	public void resultIsReadFromItsStructInMatlab() throws Exception
	{
		RtEyeTestSupport.startApplication();
		TekJava2MATLAB engine = TekJava2MATLAB.getInstance();
		engine.engOpen();
		engine.engEvalString("rjDjTest.RJ = 2.5e-12;");
		RjDjSeparation separation = new RjDjSeparation(SdaMeasurement.getInstance());
		separation.setRjDjResultNameInMatlab("rjDjTest");

		assertEquals(2.5e-12, separation.getResultValueFor("RJ"), 0);
	}
}
